package com.renmefen.rental.presentation.di.module;

import android.app.Activity;

import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.dialog.DialogFactoryImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Bindings of one activity: the activity itself and the dialogs shown over it.
 */
@Module
public class ActivityModule {
    /**
     * Every request for Activity returns this same instance.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }

    @Provides
    DialogFactory provideDialogFactory() {
        // This binding is unscoped, so each injection gets its own DialogFactoryImpl bound to this
        // activity.
        return new DialogFactoryImpl(activity);
    }
}
