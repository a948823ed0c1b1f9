/*
 * Shows a chosen place on a Google map with the rental zones drawn as polygons, and lets the user
 * confirm it. The place and zones arrive as intent extras built by createIntent and are handed to
 * the presenter in onCreate. Once the map is ready, the presenter calls back showPolygons and
 * showMarker. Those two need the map field set, which holds because showLocation is triggered only
 * from onMapReady. Confirming sets RESULT_OK and finishes with a slide-out transition.
 */
package com.renmefen.rental.presentation.ui.module.adjustlocation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.data.geojson.GeoJsonPolygon;
import com.mikepenz.iconics.utils.Utils;
import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AdjustLocationActivity extends BaseActivity implements OnMapReadyCallback, AdjustLocationPresenter.AdjustLocationView {

    @Inject DialogFactory dialogManager;
    @Inject AdjustLocationPresenter adjustLocationPresenter;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title) TypefaceTextView tvToolbarTitle;
    @BindView(R.id.btn_adjust) TypefaceButton btnAdjust;
    @BindView(R.id.ll_info_container) LinearLayout llInfoContainer;

    /**
     * Null until onMapReady runs.
     */
    private GoogleMap map;
    private PlaceSuggestion2 location;
    private List<RentalZone> polygons;

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Fills the @Inject fields through an activity component created from the user component.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_adjust_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation; finish() applies the matching exit animation.
        overridePendingTransition(R.anim.slide_in, android.R.anim.fade_out);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map loads asynchronously and reports back through onMapReady.
        mapFragment.getMapAsync(this);

        // The keys must match those written in createIntent. "extra_title" carries the whole
        // place, not just a title.
        location = (PlaceSuggestion2) getIntent().getSerializableExtra("extra_title");
        polygons = (List<RentalZone>) getIntent().getSerializableExtra("extra_polygon");

        initToolbar();
        // The listener and data are set here, before onMapReady can ask the presenter to show
        // anything.
        adjustLocationPresenter.setListener(this);
        adjustLocationPresenter.setPolygons(polygons);
        adjustLocationPresenter.setLocation(location);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The location extra must be present; a null location throws here.
        tvToolbarTitle.setText(location.getMainLine());
        toolbar.setNavigationOnClickListener((view) -> AdjustLocationActivity.this.onNavigationClicked(view));
    }

    private void onNavigationClicked(View view) {
        finish();
    }

    /**
     * Each RentalZone's boundary lists become LatLng rings, and GeoJsonPolygon splits them into an
     * outer ring and inner rings. The inner rings are added as holes so they are left unfilled.
     */
    @Override
    public void showPolygons(List<RentalZone> polygons) {
        for (RentalZone polygon : polygons) {
            List<ArrayList<LatLng>> outlines = new ArrayList<>();
            for (List coordinates : polygon.getBoundaries()) {
                ArrayList<LatLng> outline = new ArrayList<>();
                // stored coordinates are [longitude, latitude]
                for (Double[] coordinate : (List<Double[]>) coordinates) {
                    // Swaps the order for LatLng; for example, a stored [13.4, 52.5] becomes
                    // LatLng(52.5, 13.4).
                    outline.add(new LatLng(coordinate[1], coordinate[0]));
                }
                outlines.add(outline);
            }
            GeoJsonPolygon converter = new GeoJsonPolygon(outlines);
            ArrayList<ArrayList<LatLng>> inners = converter.getInnerBoundaryCoordinates();
            // Stroke width is 2dp converted to pixels for the device density.
            PolygonOptions options = new PolygonOptions()
                    .addAll(converter.getOuterBoundaryCoordinates())
                    .strokeWidth((float) Utils.convertDpToPx(this, 2))
                    .strokeColor(ContextCompat.getColor(this, R.color.colorButtons))
                    .fillColor(ContextCompat.getColor(this, R.color.colorButtons30));
            for (ArrayList<LatLng> innerBoundaries : inners) {
                options.addHole(innerBoundaries);
            }
            map.addPolygon(options);
        }
    }

    @Override
    public void showMarker(Double[] coordinates) {
        // Unlike the polygon points, these coordinates are read as [latitude, longitude].
        LatLng latLng = new LatLng(coordinates[0], coordinates[1]);
        map.addMarker(new MarkerOptions().position(latLng));
        // Zoom level 7 centers the camera on the marker.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 7);
        map.moveCamera(cameraUpdate);
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its reference to this activity before the activity is destroyed.
        adjustLocationPresenter.clearListener();
        super.onDestroy();
    }

    @OnClick(R.id.btn_adjust)
    public void onAdjustLocationClicked() {
        adjustLocationPresenter.confirmLocation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        int padding = Utils.convertDpToPx(this, 16);
        // The bottom padding equals the info container's measured height so map content is not
        // placed under that panel. The height is 0 if the panel has not been measured yet.
        map.setPadding(padding, padding, padding, llInfoContainer.getMeasuredHeight());
        adjustLocationPresenter.showLocation();
    }

    public static Intent createIntent(Context context, PlaceSuggestion2 location, List<RentalZone> polygons) {
        Intent intent = new Intent(context, AdjustLocationActivity.class);
        intent.putExtra("extra_title", location);
        // The cast throws ClassCastException if the list implementation is not Serializable.
        intent.putExtra("extra_polygon", (Serializable) polygons);
        return intent;
    }

    @Override
    public void onLocationAdjusted() {
        // Only signals success; no result data is attached.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the exit animation on every close, including the toolbar back
        // arrow.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out);
    }

    /**
     * These notification hooks are left empty on this screen.
     */
    @Override
    public void onNotificationStart() {

    }

    @Override
    public void onNotificationStop() {

    }
}
