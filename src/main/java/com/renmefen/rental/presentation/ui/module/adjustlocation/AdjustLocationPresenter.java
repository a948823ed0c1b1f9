/*
 * Holds the place and rental zones that the activity passes in, and pushes them to the view on
 * request. It draws the zones before the marker. Confirmation simply tells the view the location
 * was adjusted.
 */
package com.renmefen.rental.presentation.ui.module.adjustlocation;

import android.app.Application;

import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.util.List;

import javax.inject.Inject;

public class AdjustLocationPresenter extends NotificationBroadcaster<AdjustLocationPresenter.AdjustLocationView> {

    private RentalManager locationManager;
    private PlaceSuggestion2 location;
    private List<RentalZone> polygons;

    @Inject
    public AdjustLocationPresenter(Application application, RentalManager locationManager) {
        super(application);
        this.locationManager = locationManager;
    }

    /**
     * setPolygons and setLocation must have been called first. A null location throws here, and a
     * null polygon list fails in the view's loop.
     */
    public void showLocation() {
        getListener().showPolygons(polygons);
        getListener().showMarker(location.getCoordinates());
    }

    public void setPolygons(List<RentalZone> polygons) {
        this.polygons = polygons;
    }

    public void setLocation(PlaceSuggestion2 location) {
        this.location = location;
    }

    public void confirmLocation() {
        // No validation or saving happens here; the view just finishes with a success result.
        getListener().onLocationAdjusted();
    }

    interface AdjustLocationView extends NotificationCallback {

        void showPolygons(List<RentalZone> polygons);

        void showMarker(Double[] coordinates);

        void onLocationAdjusted();
    }
}
