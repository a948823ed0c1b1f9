/*
 * Keeps the flight number being edited. It is seeded from RentalManager at construction, with null
 * turned into an empty string, and is written back only on submit or clear. The apply button is
 * enabled once the text has more than two characters, so "AB1" enables it and "AB" does not. View
 * calls assume a listener is attached.
 */
package com.renmefen.rental.presentation.ui.module.flight;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

public class FlightNumberPresenter extends NotificationBroadcaster<FlightNumberPresenter.FlightNumberView> {

    private RentalManager store;
    private String flightNumber = "";

    @Inject
    public FlightNumberPresenter(Application application, RentalManager store) {
        super(application);
        this.store = store;

        flightNumber = store.getFlightNumber() != null ? store.getFlightNumber() : "";
    }

    public void loadFlightNumber() {
        updateApplyButton();
        getListener().showFlightNumber(flightNumber);
    }

    public void onFlightNumberChanged(CharSequence text) {
        this.flightNumber = text.toString();
        updateApplyButton();
    }

    private void updateApplyButton() {
        getListener().setApplyEnabled(flightNumber.length() > 2);
    }

    public void submitFlightNumber() {
        store.withFlightNumber(this.flightNumber);
        getListener().closeScreen();
    }

    public void clearFlightNumber() {
        // The watcher in the activity sees the emptied field, which resets the local copy to ""
        // and disables apply.
        store.withFlightNumber(null);
        getListener().showFlightNumber("");
    }

    interface FlightNumberView extends NotificationCallback {
        void showFlightNumber(String flightNumber);

        void closeScreen();

        void setApplyEnabled(boolean applyEnabled);
    }
}
