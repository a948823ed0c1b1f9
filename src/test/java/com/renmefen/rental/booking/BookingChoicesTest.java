/*
 * Drives the booking draft's screens: places, dates, zone map, flight number, expense id,
 * additional driver and documentation. Results are read back from the app's RentalManager
 * singleton and from the backend stub's state. The static helpers build on each other:
 * selectRental opens home and taps rental, places adds a searched delivery address, pickPeriod
 * taps two calendar days and two times, and completeDraft chains them into a full draft. Screens
 * are mostly checked through concatenated view texts, dialog texts or AppRun.screen dumps. The
 * PlatformFilter shadow is installed for the whole class so that Places lookups can finish.
 */
package com.renmefen.rental.booking;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.maps.ShadowSupportMapFragment;
import com.renmefen.rental.presentation.di.component.AppComponentImpl;
import com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity;
import com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity;
import com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity;
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity;
import com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity;
import com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import stubs.backend.BackendState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The booking draft's choices: places, dates, zone map, flight, expense id, additional driver, documents. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingChoicesTest.PlatformFilter.class)
public class BookingChoicesTest {

    /**
     * Filters run as on the platform (worker thread, results posted to the main thread); Robolectric's own
     * shadow filters on the main thread, where the Places lookup, which answers there, would wait forever.
     */
    @Implements(Filter.class)
    public static class PlatformFilter {
    }

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    // ---- helpers shared with BookingTest ----

    /** The app's own booking draft (the RentalManager singleton of the component). */
    @SuppressWarnings("unchecked")
    static RentalManager draft(AppRun run) {
        try {
            // Reads the component's private provider field by name and asks it for the instance;
            // any reflection failure becomes an AssertionError that fails the test.
            Field field = AppComponentImpl.class.getDeclaredField("provideDataRepositoryProvider");
            field.setAccessible(true);
            return ((Provider<RentalManager>) field.get(RenmefenApplication.Companion.get(run.app).getAppComponent())).get();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Concatenates the text of every TextView in the tree, depth first, each followed by '|'. For
     * example, a layout whose children are a title "Hi" and a button "OK" gives "Hi|OK|".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The texts of the dialog showing last ("" when none). */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog also gives "", so callers see only what is on screen.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * Returns the first direct child whose texts contain the given text, or null; the tests use it
     * to find search results in a list.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Starts the activity that the app started last, keeping its controller (for pause and resume). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(AppRun run, Class<T> type) {
        Intent[] started = new Intent[1];
        run.waitFor(() -> (started[0] = shadowOf(run.app).getNextStartedActivity()) != null);
        // Fails if the started activity is of another class. setup() takes the new activity
        // through create, start and resume before settling.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started[0]).setup();
        run.settle();
        return controller;
    }

    /** Home with the vehicle type of the given page, then its rental button. */
    static void selectRental(AppRun run, int vehiclePage) {
        MainActivity main = run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
        ViewPager cars = main.findViewById(R.id.vp_cars);
        // Home is usable only once its pager's adapter holds four vehicle types.
        run.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getCount() == 4);
        cars.setCurrentItem(vehiclePage);
        main.findViewById(R.id.btn_select_rental).performClick();
    }

    /** Home with the vehicle type of the given page, then "choose dates and places", then a searched delivery address. */
    static SelectDeliveryReturnActivity places(AppRun run, int vehiclePage, String query, String place) {
        selectRental(run, vehiclePage);
        SelectDeliveryReturnActivity places = run.next(SelectDeliveryReturnActivity.class);
        // Opens the delivery search, and typing the query starts the lookup. Results arrive
        // asynchronously, so the wanted row is waited for.
        places.findViewById(R.id.tv_delivery_address).performClick();
        ((EditText) places.findViewById(R.id.et_search_location)).setText(query);
        RecyclerView list = places.findViewById(R.id.rv_friendly_points);
        run.waitFor(() -> row(list, place) != null);
        // Taps the first matching row; settle lets the app's response to the choice finish.
        row(list, place).performClick();
        run.settle();
        return places;
    }

    /** The Places result for Puerta del Sol (Ana's saved address of the same name is listed too). */
    static final String SOL = "Puerta del Sol, 28013 Madrid, España";

    /**
     * Today plus the given number of days, at the current time of day, in the default time zone.
     */
    static Calendar inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        return day;
    }

    private static View dayView(View view, Calendar day) throws ReflectiveOperationException {
        // Matches the calendar's day cells by simple class name and reads their date through
        // reflection. Only enabled, visible cells count, so a greyed or hidden cell with the same
        // date is skipped.
        if (view.getClass().getSimpleName().equals("DayView") && view.isEnabled() && view.getVisibility() == View.VISIBLE) {
            Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            if (CalendarDay.from(day).equals(date.invoke(view))) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps two days on the calendar, then picks the delivery and return times from their lists. 10:00 to 9:00
     * keeps three days of quote whether or not a clock change falls in between.
     */
    static void pickPeriod(AppRun run, SelectDatesActivity dates, Calendar from, Calendar to) throws Exception {
        for (Calendar day : new Calendar[]{from, to}) {
            dayView(dates.findViewById(R.id.cv_calendar), day).performClick();
            // Settling after each tap lets the second tap see the first selection.
            run.settle();
        }
        int[] fields = {R.id.tv_delivery_time, R.id.tv_return_time};
        String[] times = {"10:00", "09:00"};
        // For each time field, opens its list dialog and taps every item whose text equals the
        // wanted time.
        for (int field = 0; field < 2; field++) {
            dates.findViewById(fields[field]).performClick();
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            for (int i = 0; i < list.getCount(); i++) {
                if (times[field].equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(list.getChildAt(i), i, i);
                }
            }
        }
    }

    /** A complete draft: Puerta del Sol (Madrid Centro), 10:00 in five days to 9:00 in eight days. */
    static SelectDatesActivity completeDraft(AppRun run, int vehiclePage) throws Exception {
        // Searches for Sol, confirms the places, picks the period and confirms it. The wait ends
        // when the dates screen finishes, which the confirm does only for a complete draft.
        SelectDeliveryReturnActivity places = places(run, vehiclePage, "Sol", SOL);
        places.findViewById(R.id.btn_search).performClick();
        SelectDatesActivity dates = run.next(SelectDatesActivity.class);
        pickPeriod(run, dates, inDays(5), inDays(8));
        dates.findViewById(R.id.btn_confirm).performClick();
        run.waitFor(dates::isFinishing);
        return dates;
    }

    // ---- tests ----

    @Test
    public void deliveryAddressInsideAZoneIsStoredWithItsZoneThenTheDatesFollow() {
        run.signIn();
        SelectDeliveryReturnActivity places = places(run, 0, "Sol", SOL);
        String screen = AppRun.screen(places);
        // The dump lists view ids with their texts; the delivery line shows the place name
        // followed by its address.
        assertTrue(screen, screen.contains("tv_delivery_address: Puerta del Sol, Puerta del Sol, 28013 Madrid"));
        assertTrue(screen, screen.contains("tv_return_address: " + places.getString(R.string.same_as_delivery)));
        assertTrue(places.findViewById(R.id.btn_search).isEnabled());

        places.findViewById(R.id.btn_search).performClick();
        // The point lies in the Madrid Centro polygon (outside its Retiro hole); the return reuses it.
        RentalManager draft = draft(run);
        // The delivery zone's id is what the draft reports as its vehicle id and as its return
        // vehicle's id.
        assertEquals("zone-mad-centro", draft.getVehicleId());
        assertEquals("zone-mad-centro", draft.getReturnVehicle().getId());
        // With no return address chosen, the return service is the pickup one.
        assertEquals(draft.getPickupService(), draft.getReturnService());
        run.next(SelectDatesActivity.class);
    }

    @Test
    public void thePlacesScreenTurnedWithItsSearchOpenComesBackWithOneSearch() {
        run.signIn();
        selectRental(run, 0);
        // Kept as a controller so that the activity can be recreated.
        ActivityController<SelectDeliveryReturnActivity> places = next(run, SelectDeliveryReturnActivity.class);
        places.get().findViewById(R.id.tv_delivery_address).performClick();
        run.settle();
        // Recreated with the search open, the screen must come back with a single fragment, not a
        // second search.
        places.recreate();
        run.settle();
        assertEquals(1, places.get().getSupportFragmentManager().getFragments().size());
        places.get().findViewById(R.id.tv_delivery_address).performClick();
        ((EditText) places.get().findViewById(R.id.et_search_location)).setText("Sol");
        RecyclerView list = places.get().findViewById(R.id.rv_friendly_points);
        // The restored search still answers a query.
        run.waitFor(() -> row(list, SOL) != null);
    }

    @Test
    public void returnPickedFromTheSearchIsTheDraftsReturn() {
        run.signIn();
        // Delivery at Atocha in the centre zone; the return is then searched separately, at the
        // Barajas T4 result.
        SelectDeliveryReturnActivity places = places(run, 0, "Atocha", "Puerta de Atocha");
        places.findViewById(R.id.tv_return_address).performClick();
        ((EditText) places.findViewById(R.id.et_search_location)).setText("Barajas");
        RecyclerView list = places.findViewById(R.id.rv_friendly_points);
        run.waitFor(() -> row(list, "T4") != null);
        row(list, "T4").performClick();
        run.settle();
        places.findViewById(R.id.btn_search).performClick();
        RentalManager draft = draft(run);
        assertEquals("zone-mad-centro", draft.getVehicleId());
        // The return lands in the airport zone while the delivery stays in the centre zone.
        assertEquals("zone-mad-airport", draft.getReturnVehicle().getId());
        assertTrue(String.valueOf(draft.getReturnService()), String.valueOf(draft.getReturnService()).contains("T4"));
    }

    @Test
    public void addressFarFromEveryZoneShowsTheCitiesServed() {
        run.signIn();
        SelectDeliveryReturnActivity places = places(run, 0, "Sevilla", "Santa Justa");
        // The refusal dialog lists the cities served; the search stays disabled and no zone enters
        // the draft.
        assertTrue(dialog(), dialog().contains(places.getString(R.string.city_error, "Madrid, Barcelona, Valencia")));
        assertFalse(places.findViewById(R.id.btn_search).isEnabled());
        assertNull(draft(run).getVehicle());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void addressNearZonesOpensTheZoneMapWhoseConfirmSearchesAgain() {
        run.signIn();
        SelectDeliveryReturnActivity places = places(run, 0, "Chamart", "Chamartín");
        AdjustLocationActivity adjust = run.next(AdjustLocationActivity.class);
        // Outside every polygon, within reach of both Madrid zones: the map draws both, as (lat, lng) from the
        // zones' [lng, lat] boundaries, the inner ring as a hole, and the marker at the place.
        List<String> zones = new ArrayList<>();
        // The zones travel serialized in the map screen's intent, in the order the map draws them.
        for (RentalZone zone : (List<RentalZone>) adjust.getIntent().getSerializableExtra("extra_polygon")) {
            zones.add(zone.getName());
        }
        assertEquals(List.of("Madrid Centro", "Aeropuerto Madrid-Barajas"), zones);
        // Reads what the map fragment's shadow recorded: polygons, markers and camera.
        ShadowSupportMapFragment.DrawnMap map = ((ShadowSupportMapFragment) Shadow.extract(
                adjust.getSupportFragmentManager().findFragmentById(R.id.map))).map();
        assertEquals(2, map.polygons.size());
        PolygonOptions centro = map.polygons.get(0);
        // The ring is closed: the first corner comes again as the last, so a rectangle has five
        // points.
        assertEquals(List.of(new LatLng(40.38, -3.75), new LatLng(40.38, -3.65), new LatLng(40.46, -3.65),
                new LatLng(40.46, -3.75), new LatLng(40.38, -3.75)), centro.getPoints());
        assertEquals(1, centro.getHoles().size());
        // First point of the centre zone's hole; the airport polygon has none.
        assertEquals(new LatLng(40.41, -3.69), centro.getHoles().get(0).get(0));
        assertEquals(0, map.polygons.get(1).getHoles().size());
        assertEquals(new LatLng(40.4722, -3.6825), map.markers.get(0).getPosition());
        assertEquals(map.markers.get(0).getPosition(), map.cameraTarget);
        // The camera centres on the marker at zoom 7.
        assertEquals(7f, map.cameraZoom, 0f);
        assertTrue(AppRun.screen(adjust).contains("tv_toolbar_title: Estación de Madrid Chamartín"));

        // Confirming the map finishes it with RESULT_OK.
        adjust.findViewById(R.id.btn_adjust).performClick();
        assertTrue(adjust.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(adjust).getResultCode());
        // While the map is open, the places screen's search fragment is hidden.
        Fragment search = places.getSupportFragmentManager().findFragmentById(R.id.fl_search_container);
        assertTrue(search.isHidden());
        // Delivers the map's result to the places screen, with the map's own intent as the data.
        shadowOf(places).receiveResult(adjust.getIntent(), Activity.RESULT_OK, null);
        run.settle();
        // Back from the map, the delivery search opens again with the address, to be searched once more.
        assertFalse(search.isHidden());
        assertTrue(((EditText) places.findViewById(R.id.et_search_location)).getText().toString().contains("Chamartín"));
        // No zone is stored until the address is searched once more.
        assertNull(draft(run).getVehicle());
    }

    @Test
    public void periodPickedOnTheCalendarGoesIntoTheDraftAndClosesTheDates() throws Exception {
        run.signIn();
        // With its places chosen, the confirmed period completes the rental: the dates close back to home.
        SelectDatesActivity dates = completeDraft(run, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        RentalManager draft = draft(run);
        Calendar start = draft.getStartDate();
        Calendar end = draft.getEndDate();
        // Day and hour are checked field by field instead of as whole instants.
        assertEquals(inDays(5).get(Calendar.DAY_OF_MONTH), start.get(Calendar.DAY_OF_MONTH));
        assertEquals(inDays(8).get(Calendar.DAY_OF_MONTH), end.get(Calendar.DAY_OF_MONTH));
        assertEquals(10, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(9, end.get(Calendar.HOUR_OF_DAY));
        // The stored calendars use Europe/Madrid.
        assertEquals("Europe/Madrid", start.getTimeZone().getID());
        assertTrue(draft.isReadyToSubmit());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void periodLongerThanTheZoneAllowsIsRefused() throws Exception {
        // Reaches into the stub's private zones list and caps the first zone at three rental days
        // before any screen asks for zones.
        Field zones = BackendState.class.getDeclaredField("zones");
        zones.setAccessible(true);
        ((List<Map<String, Object>>) zones.get(run.backend.state())).get(0).put("rentalMaxDays", 3);
        run.signIn();
        SelectDeliveryReturnActivity places = places(run, 0, "Sol", SOL);
        places.findViewById(R.id.btn_search).performClick();
        SelectDatesActivity dates = run.next(SelectDatesActivity.class);
        // Four calendar days, counted inclusively, against a limit of three.
        pickPeriod(run, dates, inDays(5), inDays(8));
        // Only times within the booking hours (remote config 8:00 to 21:00, every 30 minutes) are offered.
        dates.findViewById(R.id.tv_delivery_time).performClick();
        AlertDialog hours = (AlertDialog) ShadowDialog.getLatestDialog();
        // 8:00 to 21:00 in 30-minute steps is 13 hours times 2, so 26 steps plus the first slot:
        // 27 items, indexes 0 to 26.
        assertEquals(27, hours.getListView().getCount());
        assertEquals("08:00", hours.getListView().getAdapter().getItem(0));
        assertEquals("21:00", hours.getListView().getAdapter().getItem(26));
        // Closes the list without a choice, so the times picked earlier stand.
        hours.dismiss();
        dates.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        assertTrue(dialog(), dialog().contains(dates.getString(R.string.max_days_error, 3)));
        // Refused: the screen stays open and the draft gets no start date.
        assertFalse(dates.isFinishing());
        assertNull(draft(run).getStartDate());
    }

    @Test
    public void clearAfterARefusedPeriodLeavesTheDatesUsableWithNoneChosen() throws Exception {
        run.signIn();
        SelectDeliveryReturnActivity places = places(run, 0, "Catalunya", "Plaça de Catalunya");
        places.findViewById(R.id.btn_search).performClick();
        SelectDatesActivity dates = run.next(SelectDatesActivity.class);
        MaterialCalendarView calendar = dates.findViewById(R.id.cv_calendar);
        // 75 days in the Barcelona zone, which allows 60
        for (Calendar day : new Calendar[]{inDays(6), inDays(80)}) {
            // Moves the calendar to each day's month first, since a day 80 days ahead is on a
            // later page; settling lets the page draw.
            calendar.setCurrentDate(day);
            run.settle();
            dayView(calendar, day).performClick();
            run.settle();
        }
        dates.findViewById(R.id.btn_confirm).performClick();
        run.settle();
        assertTrue(dialog(), dialog().contains(dates.getString(R.string.max_days_error, 60)));
        // Closes the refusal before the clear action.
        ShadowDialog.getLatestDialog().dismiss();

        // The clear menu item empties the selection and leaves the draft without a start date.
        shadowOf(dates).clickMenuItem(R.id.menu_item_clear);
        run.settle();
        assertTrue(calendar.getSelectedDates().isEmpty());
        assertNull(draft(run).getStartDate());
        // Back to the page holding day 5, after the calendar was moved forward.
        calendar.setCurrentDate(inDays(5));
        run.settle();
        pickPeriod(run, dates, inDays(5), inDays(8));
        dates.findViewById(R.id.btn_confirm).performClick();
        // Finishing shows that the dates screen still works after the clear.
        run.waitFor(dates::isFinishing);
    }

    @Test
    public void flightNumberAndExpenseIdNeedThreeCharactersAndGoIntoTheDraft() {
        run.signIn();
        FlightNumberActivity flight = run.launch(FlightNumberActivity.class, FlightNumberActivity.createIntent(run.app));
        ((EditText) flight.findViewById(R.id.et_flight_number)).setText("IB");
        // Two characters keep apply disabled; the six-character value below enables it.
        assertFalse(flight.findViewById(R.id.btn_apply).isEnabled());
        ((EditText) flight.findViewById(R.id.et_flight_number)).setText("IB3456");
        flight.findViewById(R.id.btn_apply).performClick();
        assertTrue(flight.isFinishing());

        ExpenseIDActivity expense = run.launch(ExpenseIDActivity.class, ExpenseIDActivity.newIntent(run.app));
        ((EditText) expense.findViewById(R.id.et_expense_id)).setText("CC");
        assertFalse(expense.findViewById(R.id.btn_apply).isEnabled());
        ((EditText) expense.findViewById(R.id.et_expense_id)).setText("CC-2041");
        expense.findViewById(R.id.btn_apply).performClick();
        assertTrue(expense.isFinishing());

        assertEquals("IB3456", draft(run).getFlightNumber());
        assertEquals("CC-2041", draft(run).getExpenseId());

        // Each screen's clear action (in its toolbar) takes the value out of the draft at once.
        flight = run.launch(FlightNumberActivity.class, FlightNumberActivity.createIntent(run.app));
        assertEquals("IB3456", ((EditText) flight.findViewById(R.id.et_flight_number)).getText().toString());
        ((View) flight.findViewById(R.id.menu_item_title).getParent()).performClick();
        // Cleared means null or empty; either passes.
        assertTrue(draft(run).getFlightNumber() == null || draft(run).getFlightNumber().isEmpty());
        assertFalse(flight.findViewById(R.id.btn_apply).isEnabled());
        expense = run.launch(ExpenseIDActivity.class, ExpenseIDActivity.newIntent(run.app));
        ((View) expense.findViewById(R.id.menu_item_title).getParent()).performClick();
        assertTrue(draft(run).getExpenseId() == null || draft(run).getExpenseId().isEmpty());
    }

    /** Lets the camera's preview surface come up, then takes the front and the back picture, confirming each. */
    private void captureBothSides(CaptureActivity capture) {
        // Fires surfaceChanged at 480 by 640, as a ready surface would, so the preview starts. The
        // callbacks are iterated over a copy in case a callback changes the list.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        // For each side, the indicator shows 1/2 and then 2/2, capture reveals the confirm
        // buttons, and OK moves on.
        for (String step : new String[]{"1/2", "2/2"}) {
            assertTrue(AppRun.screen(capture).contains("tv_step_indicator: " + step));
            assertEquals(View.GONE, capture.findViewById(R.id.ll_buttons_container).getVisibility());
            capture.findViewById(R.id.btn_capture).performClick();
            run.settle();
            assertEquals(View.VISIBLE, capture.findViewById(R.id.ll_buttons_container).getVisibility());
            capture.findViewById(R.id.btn_ok).performClick();
            run.settle();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void additionalDriverIsSavedOnceBothLicencePhotosAreTaken() {
        // The camera permission is granted up front, so the capture screen opens without a prompt.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        run.signIn();
        ActivityController<AdditionalDriverActivity> form =
                Robolectric.buildActivity(AdditionalDriverActivity.class, AdditionalDriverActivity.createIntent(run.app)).setup();
        AdditionalDriverActivity driver = form.get();
        ((EditText) driver.findViewById(R.id.et_first_name)).setText("Marta");
        ((EditText) driver.findViewById(R.id.et_last_name)).setText("Ruiz");
        assertFalse(driver.findViewById(R.id.btn_save).isEnabled());
        assertEquals(View.VISIBLE, driver.findViewById(R.id.ll_license_scan_container).getVisibility());

        driver.findViewById(R.id.ll_driver_license_container).performClick();
        // Paused while the camera is on top, and resumed after it finishes so that the form picks
        // up the photos.
        form.pause();
        ActivityController<CaptureActivity> camera = next(run, CaptureActivity.class);
        captureBothSides(camera.get());
        assertTrue(camera.get().isFinishing());
        form.resume();
        run.settle();
        assertEquals(View.VISIBLE, driver.findViewById(R.id.ll_license_check_container).getVisibility());
        assertTrue(driver.findViewById(R.id.btn_save).isEnabled());

        driver.findViewById(R.id.btn_save).performClick();
        run.waitFor(driver::isFinishing);
        // The stub stores additional drivers under the signed-in user as a list of maps.
        List<Map<String, Object>> saved = (List<Map<String, Object>>) run.backend.state().user("ana@example.com").get("additionalDrivers");
        assertEquals(1, saved.size());
        assertEquals("Marta", saved.get(0).get("name"));
        assertEquals("Ruiz", saved.get(0).get("lastName"));
        assertTrue(draft(run).hasAdditionalDriver());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void documentationShowsTheStatusesAndUploadsACapturedLicence() {
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        // Signs in as a second stub user; the assertions below expect both documents to start out
        // not yet added.
        run.signIn("luis@example.com", "secret456");
        ActivityController<DocumentationActivity> screen = Robolectric.buildActivity(DocumentationActivity.class,
                DocumentationActivity.companion.createIntent(run.app)).setup();
        DocumentationActivity documentation = screen.get();
        run.settle();
        String add = documentation.getString(R.string.add);
        assertTrue(AppRun.screen(documentation).contains("tv_license_action: " + add));
        assertTrue(AppRun.screen(documentation).contains("tv_documentation_action: " + add));
        assertEquals(View.GONE, documentation.findViewById(R.id.ll_license_states_container).getVisibility());

        documentation.findViewById(R.id.license_container).performClick();
        screen.pause();
        ActivityController<CaptureActivity> camera = next(run, CaptureActivity.class);
        captureBothSides(camera.get());
        // Here the camera screen finishes only after the upload, so the test waits instead of
        // asserting at once.
        run.waitFor(camera.get()::isFinishing);
        Map<String, Object> luis = run.backend.state().user("luis@example.com");
        // Status UPLOADED, with both sides present in the stub's uploads.
        assertEquals("UPLOADED", luis.get("licenseStatus"));
        assertTrue(String.valueOf(luis.get("uploads")), ((Map<String, Object>) luis.get("uploads")).keySet()
                .containsAll(List.of("license_front", "license_back")));

        screen.resume();
        run.settle();
        // Back on top, the screen offers Update and shows the in-revision state.
        assertTrue(AppRun.screen(documentation).contains("tv_license_action: " + documentation.getString(R.string.update)));
        assertEquals(View.VISIBLE, documentation.findViewById(R.id.license_in_revision_activated).getVisibility());
        assertEquals(View.GONE, documentation.findViewById(R.id.license_approved_activated).getVisibility());
    }
}
