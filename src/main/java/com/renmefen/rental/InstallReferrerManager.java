/*
 * Reads the install referrer and records it until one send succeeds. requestAttribution checks a
 * stored flag, connects to the referrer service, stores the raw string and its campaign parameters
 * in preferences, then sends the raw string through TrackAttribution. The timestamp and the sent
 * flag are written only in the success callback, so a failed connection or send leaves the flag
 * unset and a later call tries again. Setup failures go to ReportSink, and disconnects are only
 * logged.
 */
package com.renmefen.rental;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.renmefen.rental.domain.usecase2.TrackAttribution;
import com.renmefen.rental.logging.LogLevel;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.PreferencesManager;
import com.renmefen.rental.reporting.ReportSink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallReferrerManager {
   private final ReportSink reporter;
   private final PreferencesManager preferencesUtils;
   private final InstallReferrerClient installReferrerClient;
   private final TrackAttribution sendAttribution;
   private final LogSink logger;

   public final void requestAttribution() {
      // The default of false means a fresh install, with no stored key, goes ahead.
      if (!this.preferencesUtils.get("isAttributionSent", Boolean.class, Boolean.valueOf(false)).booleanValue()) {
         this.startReferrerConnection(new Function1<ReferrerDetails, Unit>() {
            @Override
            public Unit invoke(ReferrerDetails it) {
               Intrinsics.checkParameterIsNotNull(it, "it");
               // Local processing runs before the send, so the parameters are stored even if the
               // send later fails.
               String referrerString = it.getInstallReferrer();
               Intrinsics.checkExpressionValueIsNotNull(referrerString, "referrerString");
               InstallReferrerManager.this.processRawAttribution(referrerString);
               InstallReferrerManager.this.sendAttributionAsync(referrerString, new Function1<Unit, Unit>() {
                  @Override
                  public Unit invoke(Unit result) {
                     Intrinsics.checkParameterIsNotNull(result, "it");
                     // Writing the flag is what stops later calls; the timestamp is written just
                     // before it.
                     InstallReferrerManager.this.preferencesUtils.put("attributionUpdated", Long.valueOf(System.currentTimeMillis()));
                     InstallReferrerManager.this.preferencesUtils.put("isAttributionSent", Boolean.valueOf(true));
                     return Unit.INSTANCE;
                  }
               });
               return Unit.INSTANCE;
            }
         });
      }
   }

   private final void startReferrerConnection(final Function1<? super ReferrerDetails, Unit> callback) {
      this.installReferrerClient.startConnection(new InstallReferrerStateListener() {
         @Override
         public void onInstallReferrerSetupFinished(int responseCode) {
            // Only code 0 goes on to read the details; each other listed code is reported with an
            // IllegalStateException, and any unlisted code falls through silently.
            switch(responseCode) {
            case -1:
               // Mask 8 leaves the fourth report argument at its default.
               ReportSink.DefaultImpls.report$default(InstallReferrerManager.this.reporter, "Failed to start ReferrerClient", "InstallReferrer", (Throwable)(new IllegalStateException("SERVICE_DISCONNECTED")), null, 8, (Object)null);
               break;
            case 0:
               // An exception here escapes the listener before endConnection runs.
               ReferrerDetails details = InstallReferrerManager.this.getReferrerDetails();
               Intrinsics.checkExpressionValueIsNotNull(details, "getReferrerDetails()");
               callback.invoke(details);
               break;
            case 1:
               ReportSink.DefaultImpls.report$default(InstallReferrerManager.this.reporter, "Failed to start ReferrerClient", "InstallReferrer", (Throwable)(new IllegalStateException("SERVICE_UNAVAILABLE")), null, 8, (Object)null);
               break;
            case 2:
               ReportSink.DefaultImpls.report$default(InstallReferrerManager.this.reporter, "Failed to start ReferrerClient", "InstallReferrer", (Throwable)(new IllegalStateException("FEATURE_NOT_SUPPORTED")), null, 8, (Object)null);
               break;
            case 3:
               ReportSink.DefaultImpls.report$default(InstallReferrerManager.this.reporter, "Failed to start ReferrerClient", "InstallReferrer", (Throwable)(new IllegalStateException("FEATURE_NOT_SUPPORTED")), null, 8, (Object)null);
            }

            // The connection is closed after each setup result, so every request opens a fresh
            // one.
            if (InstallReferrerManager.this.installReferrerClient.isReady()) {
               InstallReferrerManager.this.installReferrerClient.endConnection();
            }

         }

         @Override
         public void onInstallReferrerServiceDisconnected() {
            // Only logged; no reconnect is attempted.
            LogSink.DefaultImpls.log$default(InstallReferrerManager.this.logger, "InstallReferrer", "Service disconnected", (LogLevel)null, 4, (Object)null);
         }
      });
   }

   private final ReferrerDetails getReferrerDetails() {
      try {
         // getInstallReferrer declares the checked RemoteException, which rethrow lets escape
         // without wrapping.
         return this.installReferrerClient.getInstallReferrer();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable unchanged without declaring checked exceptions.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased at runtime, so the original throwable is thrown with its
      // own type.
      throw (T) thrown;
   }

   private final void processRawAttribution(String rawAttribution) {
      // The raw string is stored on every successful read and overwrites any earlier value.
      this.preferencesUtils.put("rawAttribution", rawAttribution);
      // "utm_source=ads&utm_medium=cpc&flag" splits into three pieces; "flag" has no '=' and
      // "a=b=c" splits into three parts, so both are dropped by the size check.
      List<String> parameters = StringsKt.split(rawAttribution, new String[]{"&"}, false, 0);
      Collection<Pair<String, String>> pairs = new ArrayList<>();
      for (String parameter : parameters) {
         List<String> keyValue = StringsKt.split(parameter, new String[]{"="}, false, 0);
         if (keyValue.size() == 2) {
            pairs.add(TuplesKt.to(keyValue.get(0), keyValue.get(1)));
         }
      }

      // Only the first value seen for each key is stored
      for (Pair<String, String> pair : pairs) {
         String key = pair.getFirst();
         String value = pair.getSecond();
         // Keys outside these six are ignored, and values are stored without URL decoding;
         // utm_source is saved as "channel" and gclid as "cid".
         switch (key) {
         case "utm_content":
            // A value saved by an earlier run is kept rather than replaced.
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("content", String.class, null))) {
               this.preferencesUtils.put("content", value);
            }
            break;
         case "utm_campaign":
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("campaign", String.class, null))) {
               this.preferencesUtils.put("campaign", value);
            }
            break;
         case "gclid":
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("cid", String.class, null))) {
               this.preferencesUtils.put("cid", value);
            }
            break;
         case "utm_term":
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("term", String.class, null))) {
               this.preferencesUtils.put("term", value);
            }
            break;
         case "utm_medium":
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("medium", String.class, null))) {
               this.preferencesUtils.put("medium", value);
            }
            break;
         case "utm_source":
            if (CommonExtensionsKt.isNull(this.preferencesUtils.get("channel", String.class, null))) {
               this.preferencesUtils.put("channel", value);
            }
            break;
         default:
            break;
         }
      }
   }

   private final void sendAttributionAsync(String attribution, Function1<? super Unit, Unit> callback) {
      // The endpoint comes from preferences and falls back to a built-in default when that key is
      // unset.
      this.sendAttribution.sendAttributionAsync(attribution, this.preferencesUtils.get("attribution_endpoint_key", String.class, "https://functions.example/app-attribution"), (Function1)(new AttributionReceiverWrapper(callback)));
   }

   public InstallReferrerManager(Context context, PreferencesManager preferencesUtils, TrackAttribution sendAttribution, ReportSink reporter, LogSink logger) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(preferencesUtils, "preferencesUtils");
      Intrinsics.checkParameterIsNotNull(sendAttribution, "sendAttribution");
      Intrinsics.checkParameterIsNotNull(reporter, "reporter");
      Intrinsics.checkParameterIsNotNull(logger, "logger");
      this.preferencesUtils = preferencesUtils;
      this.sendAttribution = sendAttribution;
      this.reporter = reporter;
      this.logger = logger;
      // The client is only built here; it is not connected until requestAttribution runs.
      InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
      Intrinsics.checkExpressionValueIsNotNull(client, "InstallReferrerClient.newBuilder(context).build()");
      this.installReferrerClient = client;
   }
}
