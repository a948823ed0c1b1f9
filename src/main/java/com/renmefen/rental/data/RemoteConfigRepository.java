/*
 * Wraps the shared FirebaseRemoteConfig instance behind RemoteConfig. The constructor loads
 * defaults from an XML resource, turns developer mode off and starts an immediate fetch with no
 * callback. Each fetch attaches a completion listener that runs handleFetchResult, which activates
 * the fetched values before any callback runs. It also attaches a failure listener that logs to
 * Crashlytics. Getters read the active values, and keys without activated values fall back to the
 * XML defaults.
 */
package com.renmefen.rental.data;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.renmefen.bipi.R;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoteConfigRepository implements com.renmefen.rental.data.RemoteConfig {
    private final FirebaseRemoteConfig remoteConfig;

    @Inject
    public RemoteConfigRepository() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        this.remoteConfig = instance;
        // Defaults are set before the first fetch, so getters have values even if that fetch
        // fails.
        this.remoteConfig.setDefaults(R.xml.remote_config_default);
        this.remoteConfig.setConfigSettings(new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false)
                .build());
        // Mask 2 marks the callback as omitted, so this amounts to fetch(true, null), with an
        // expiration of zero that treats any cached values as expired.
        RemoteConfig.DefaultImpls.fetch$default(this, true, null, 2, null);
    }

    @Override
    public String getString(String paramKey) {
        String value = this.remoteConfig.getString(paramKey);
        return value;
    }

    @Override
    public int getInt(String paramKey) {
        // The value is read as a double and cast, which truncates toward zero: 2.9 becomes 2 and
        // -2.9 becomes -2.
        return (int) this.remoteConfig.getDouble(paramKey);
    }

    @Override
    public long getLong(String paramKey) {
        return this.remoteConfig.getLong(paramKey);
    }

    @Override
    public boolean getBoolean(String paramKey) {
        return this.remoteConfig.getBoolean(paramKey);
    }

    @Override
    public void fetch(boolean oneTime, Function0<Unit> callback) {
        // oneTime selects a zero expiration; otherwise cached values younger than cacheInterval
        // can be reused. Both paths share handleFetchResult and differ only in their failure
        // listener.
        if (oneTime) {
            this.remoteConfig.fetch(0L).addOnCompleteListener(new OnCompleteListener<Void>() {
                                         @Override
                                         public final void onComplete(Task<Void> task) {
                                             RemoteConfigRepository.this.handleFetchResult(callback, task);
                                         }
                                     }
            ).addOnFailureListener(FetchFailureListener.INSTANCE);
        } else {
            this.remoteConfig.fetch(RemoteConfigConstants.cacheInterval).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                                         @Override
                                                                                         public final void onComplete(Task<Void> task) {
                                                                                             RemoteConfigRepository.this.handleFetchResult(callback, task);
                                                                                         }
                                                                                     }
            ).addOnFailureListener(DefaultFetchFailureListener.INSTANCE);
        }
    }

    // Activates fetched values and notifies the callback; otherwise logs the task's exception
    private final void handleFetchResult(Function0<Unit> callback, Task<Void> task) {
        // result stays null unless a callback runs, so a successful fetch without a callback goes
        // on to the exception check, where getException() is null and nothing is logged.
        Unit result = null;
        if ((task.isSuccessful() ? task : null) != null) {
            this.remoteConfig.activateFetched();
            if (callback != null) {
                result = callback.invoke();
            }
            if (result != null) {
                return;
            }
        }
        Exception e = task.getException();
        if (e != null) {
            Crashlytics.logException(e);
            Unit unit = Unit.INSTANCE;
        }
    }
}
