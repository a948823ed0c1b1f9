/*
 * Sends app events to Firebase Analytics: each track method fills a Bundle with string and double
 * parameters and logs one named event. trackViewTerms can log a second event with the same bundle.
 * Login, sign-up and payment events are tagged with a screen name taken from ActivityTracker's
 * record of the previous activity. The static $default methods null out the optional arguments
 * whose bits are set in an int mask, then delegate to the instance method. The two boolean flags
 * are only written by resetFlags in this class.
 */
package com.renmefen.rental;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
   /**
    * Used only to ask which activity came before the current one, to choose the screen name.
    */
   private final ActivityTracker navigationManager;
   private final FirebaseAnalytics firebaseAnalytics;
   private boolean loginTracked;
   private boolean signUpTracked;

   public final void trackLogin() {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      // Both keys get the same screen name, but it is computed once per key, so the
      // previous-activity checks run twice.
      bundle.putString("method", this.currentScreenName());
      bundle.putString("from_screen_id", this.currentScreenName());
      analytics.logEvent("login", bundle);
   }

   public final void trackSignUp() {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("method", this.currentScreenName());
      bundle.putString("from_screen_id", this.currentScreenName());
      analytics.logEvent("sign_up", bundle);
   }

   public final void trackAddDeliveryAddress(String zoneName, String zoneID) {
      // A null zone name or id throws here, before anything is logged.
      Intrinsics.checkParameterIsNotNull(zoneName, "zoneName");
      Intrinsics.checkParameterIsNotNull(zoneID, "zoneID");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("item_name", zoneName);
      bundle.putString("item_id", zoneID);
      analytics.logEvent("add_delivery_address", bundle);
   }

   public final void trackAddDates(Date startDate, Date endDate) {
      Intrinsics.checkParameterIsNotNull(startDate, "startDate");
      Intrinsics.checkParameterIsNotNull(endDate, "endDate");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      // Dates are sent as ISO 8601 strings from the project extension, so analytics receives text,
      // not numeric timestamps.
      bundle.putString("start_date", DateExtensionsKt.toISO8601(startDate));
      bundle.putString("end_date", DateExtensionsKt.toISO8601(endDate));
      analytics.logEvent("add_dates", bundle);
   }

   public final void trackSelectContent(String id, String content) {
      Intrinsics.checkParameterIsNotNull(id, "id");
      Intrinsics.checkParameterIsNotNull(content, "content");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("item_id", id);
      bundle.putString("content_type", content);
      analytics.logEvent("select_content", bundle);
   }

   // Replaces the bundle with null when bit 2 of the mask is set.
   public static void logEvent$default(AnalyticsTracker tracker, String event, Bundle bundle, int mask, Object marker) {
      if ((mask & 2) != 0) {
         bundle = (Bundle)null;
      }

      // Bit 1 is never checked, so the event name passes through as given and is null-checked in
      // logEvent.
      tracker.logEvent(event, bundle);
   }

   public final void logEvent(String event, Bundle bundle) {
      Intrinsics.checkParameterIsNotNull(event, "event");
      // A null bundle is allowed and logs the event with no parameters.
      this.firebaseAnalytics.logEvent(event, bundle);
   }

   public final void trackFocusVehicleType(String vehicleTypeID) {
      Intrinsics.checkParameterIsNotNull(vehicleTypeID, "vehicleTypeID");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("item_id", vehicleTypeID);
      analytics.logEvent("focus_vehicletype", bundle);
   }

   // Replaces the arguments flagged in the mask with null before delegating.
   public static void trackViewItem$default(AnalyticsTracker tracker, String itemId, String category, String name, Double value, Double extraValue, Double shippingValue, Double insuranceValue, Double permanenceValue, Double coupon, String contentType, String variant, int mask, Object marker) {
      // Each bit matches a parameter position counted from 1: 16 is the fifth (extraValue), 128
      // the eighth (permanenceValue) and 1024 the eleventh (variant); no other argument can be
      // defaulted.
      if ((mask & 16) != 0) {
         extraValue = (Double)null;
      }

      if ((mask & 128) != 0) {
         permanenceValue = (Double)null;
      }

      if ((mask & 1024) != 0) {
         variant = (String)null;
      }

      tracker.trackViewItem(itemId, category, name, value, extraValue, shippingValue, insuranceValue, permanenceValue, coupon, contentType, variant);
   }

   public final void trackViewItem(String itemId, String category, String name, Double value, Double extraValue, Double shippingValue, Double insuranceValue, Double permanenceValue, Double coupon, String contentType, String variant) {
      // Only contentType is null-checked; the other strings may be null and are stored as null.
      Intrinsics.checkParameterIsNotNull(contentType, "contentType");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle $receiver = new Bundle();
      $receiver.putString("item_id", itemId);
      // Concatenation turns a null part into the text "null", so category "Van" and name null give
      // "Van null".
      $receiver.putString("item_name", category + ' ' + name);
      $receiver.putString("item_category", category);
      // A missing value is sent as 0.0, so this key is always present, while the optional amounts
      // below are left out entirely when null.
      $receiver.putDouble("value", value != null ? value.doubleValue() : 0.0D);
      if (extraValue != null) {
         $receiver.putDouble("extra_value", extraValue.doubleValue());
      }

      if (shippingValue != null) {
         $receiver.putDouble("shipping_value", shippingValue.doubleValue());
      }

      if (insuranceValue != null) {
         $receiver.putDouble("insurance_value", insuranceValue.doubleValue());
      }

      if (permanenceValue != null) {
         $receiver.putDouble("permanence_value", permanenceValue.doubleValue());
      }

      if (coupon != null) {
         $receiver.putDouble("coupon", coupon.doubleValue());
      }

      $receiver.putString("content_type", contentType);
      // item_variant is put even when null, unlike the optional amounts.
      $receiver.putString("item_variant", variant);
      analytics.logEvent("view_item", $receiver);
   }

   // Replaces the variant with null when bit 8 of the mask is set.
   public static void trackViewTerms$default(AnalyticsTracker tracker, String itemId, String category, String name, String variant, int mask, Object marker) {
      // Bit 8 is the fourth parameter, variant; the other three are always passed through.
      if ((mask & 8) != 0) {
         variant = (String)null;
      }

      tracker.trackViewTerms(itemId, category, name, variant);
   }

   public final void trackViewTerms(String itemId, String category, String name, String variant) {
      Bundle bundle = new Bundle();
      bundle.putString("item_id", itemId);
      bundle.putString("item_category", category);
      bundle.putString("item_name", category + ' ' + name);
      bundle.putString("item_variant", variant);
      // Without a variant the item is a rental, otherwise a subscription
      boolean noVariant = variant == null || variant.length() == 0;
      bundle.putString("content_type", noVariant ? "rental" : "subscription");
      this.firebaseAnalytics.logEvent("view_terms", bundle);
      // Any non-null variant other than "PARTIAL", including an empty one, logs the full-month
      // event, reusing the bundle already sent as view_terms.
      if (variant != null) {
         if (Intrinsics.areEqual(variant, "PARTIAL")) {
            this.firebaseAnalytics.logEvent("view_subs_partial_terms", bundle);
         } else {
            this.firebaseAnalytics.logEvent("view_subs_fullmonth_terms", bundle);
         }
      }

   }

   public final void trackAddPaymentInfo(String variant) {
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("method", this.currentScreenName());
      bundle.putString("from_screen_id", this.currentScreenName());
      // The variant is stored as given, null included; no content_type is added here.
      bundle.putString("item_variant", variant);
      analytics.logEvent("add_payment_info", bundle);
   }

   /**
    * value and taxInclusiveValue are primitives, so they are always present, while the boxed
    * amounts are optional.
    */
   public final void trackPurchase(String itemId, String category, String name, String transactionID, double value, Double extraValue, double taxInclusiveValue, Double shippingValue, Double insuranceValue, Double permanenceValue, Double coupon, String variant) {
      Intrinsics.checkParameterIsNotNull(transactionID, "transactionID");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle $receiver = new Bundle();
      $receiver.putString("item_id", itemId);
      $receiver.putString("item_category", category);
      $receiver.putString("item_name", category + ' ' + name);
      $receiver.putDouble("value", value);
      if (extraValue != null) {
         $receiver.putDouble("extra_value", extraValue.doubleValue());
      }

      if (shippingValue != null) {
         $receiver.putDouble("shipping_value", shippingValue.doubleValue());
      }

      if (insuranceValue != null) {
         $receiver.putDouble("insurance_value", insuranceValue.doubleValue());
      }

      if (permanenceValue != null) {
         $receiver.putDouble("permanence_value", permanenceValue.doubleValue());
      }

      if (coupon != null) {
         $receiver.putDouble("coupon", coupon.doubleValue());
      }

      // The same rule as in trackViewTerms decides between rental and subscription.
      boolean noVariant = variant == null || variant.length() == 0;

      $receiver.putString("content_type", noVariant ? "rental" : "subscription");
      $receiver.putString("item_variant", variant);
      $receiver.putString("transaction_id", transactionID);
      // Tax share of an amount that includes 21% tax
      $receiver.putDouble("tax", taxInclusiveValue - taxInclusiveValue / 1.21);
      // The currency is fixed and does not depend on any argument.
      $receiver.putString("currency", "EUR");
      analytics.logEvent("ecommerce_purchase", $receiver);
   }

   public final void trackViewVehicleType(String vehicleTypeID, String vehicleTypeName) {
      // Only the name is checked; a null vehicleTypeID is stored as null.
      Intrinsics.checkParameterIsNotNull(vehicleTypeName, "vehicleTypeName");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("item_id", vehicleTypeID);
      bundle.putString("item_name", vehicleTypeName);
      analytics.logEvent("view_vehicletype_info", bundle);
   }

   public final void trackViewDetail(String subscriptionName, String variant) {
      Intrinsics.checkParameterIsNotNull(subscriptionName, "subscriptionName");
      Intrinsics.checkParameterIsNotNull(variant, "variant");
      FirebaseAnalytics analytics = this.firebaseAnalytics;
      Bundle bundle = new Bundle();
      bundle.putString("item_name", subscriptionName);
      bundle.putString("item_variant", variant);
      analytics.logEvent("view_detail", bundle);
   }

   public final void trackHomeReady() {
      // Logged with no parameters at all.
      this.firebaseAnalytics.logEvent("home_ready", (Bundle)null);
   }

   private final String currentScreenName() {
      // The checks run in order and the first match wins; when none of the four activities came
      // before, the result falls back to "Menu".
      String screenName = this.navigationManager.isPreviousActivity(CheckoutActivity.class) ? "RentalCheckout" : (this.navigationManager.isPreviousActivity(SubscriptionCheckoutActivity.class) ? "SubscriptionCheckout" : (this.navigationManager.isPreviousActivity(SubscriptionDetailActivity.class) ? "SubscriptionDetails" : (this.navigationManager.isPreviousActivity(TutorialActivity.class) ? "Tutorial" : "Menu")));
      return screenName;
   }

   /**
    * Both flags return to false so the next session starts untracked.
    */
   public final void resetFlags() {
      this.loginTracked = false;
      this.signUpTracked = false;
   }

   /**
    * The FirebaseAnalytics instance is fetched once from the application context and reused by
    * every later call.
    */
   public AnalyticsTracker(Application application, ActivityTracker navigationManager) {
      Intrinsics.checkParameterIsNotNull(application, "application");
      Intrinsics.checkParameterIsNotNull(navigationManager, "navigationManager");
      this.navigationManager = navigationManager;
      FirebaseAnalytics instance = FirebaseAnalytics.getInstance((Context)application);
      // Throws if getInstance returned null, so firebaseAnalytics is never null after
      // construction.
      Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(application)");
      this.firebaseAnalytics = instance;
   }
}
