/*
 * Drives the order summary screen: it tells its view which order to show, whether to render the
 * short status form or the full breakdown, and what the done button does. Callers must set the
 * order, source and rating through the setters before displaySummary or onDoneClick, since those
 * read the stored values. If they are unset, the source is null and the rating 0, which gives the
 * full summary and no rating prompt. A stored preference flag keeps the rating prompt coming back
 * only until onRated has run.
 */
package com.renmefen.rental.presentation.ui.module.summary;

import android.app.Application;

import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.PreferencesManager;

import javax.inject.Inject;

public class SummaryPresenter extends NotificationBroadcaster<SummaryPresenter.SummaryView> {

    private Application application;
    private PreferencesManager preferences;

    private int rating;

    private RentalOrderDraft order;
    private String source;

    @Inject
    public SummaryPresenter(Application application, PreferencesManager preferences) {
        super(application);
        this.application = application;
        this.preferences = preferences;
    }

    public void displaySummary() {
        getListener().setOrder(order);
        // The constant comes first so that a null source, as when setSource was never called,
        // falls through to the full summary instead of throwing.
        if ("STATUS".equals(source)) {
            getListener().showStatusSummary();
        } else {
            getListener().showFullSummary();
        }
    }

    public void onDoneClick() {
        // A missing key reads as false, so a fresh install counts as not yet rated.
        boolean hasRated = preferences.get("user_has_rated_app", Boolean.class, false);

        // Ask for an app rating only after a five-star rating and only until the user has rated
        if (!hasRated && rating == 5) {
            getListener().showRatingPrompt();
        } else {
            exitToHome();
        }
    }

    public void setOrder(RentalOrderDraft order) {
        this.order = order;
    }

    /**
     * Relies on the injected Application being a RenmefenApplication; any other type makes this cast
     * throw.
     */
    private void exitToHome() {
        RenmefenApplication renmefenApplication = (RenmefenApplication) application;
        renmefenApplication.restartApp();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void onBack() {
        // Only the status form reacts to back; in the full form this method does nothing.
        if ("STATUS".equals(source)) {
            getListener().showStatusHint();
        }
    }

    public void onRated() {
        preferences.put("user_has_rated_app", true);
        getListener().showRatingThanks();
        // Closes only this screen, unlike onClose and the done path, which restart the app through
        // exitToHome.
        getListener().finish();
    }

    public void onClose() {
        exitToHome();
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    interface SummaryView extends NotificationBroadcaster.NotificationCallback {
        void finish();

        void setOrder(RentalOrderDraft order);

        void showFullSummary();

        void showStatusSummary();

        void showRatingPrompt();

        void showRatingThanks();

        void showStatusHint();
    }

}
