package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.renmefen.bipi.R;
import com.renmefen.rental.data.api.model.TimeRange;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Calendar screen for the rental dates and the delivery and return times. The presenter decides
 * what each tap means; this view draws the selection and offers the times between the booking
 * open and close hours.
 */
public class SelectDatesActivity extends BaseActivity implements DeliveryPickupPresenter.DeliveryPickupView {

    public static final Companion companion = new Companion();

    @Inject
    DeliveryPickupPresenter presenter;

    @Inject
    DialogFactory dialogManager;

    private Toolbar toolbar;
    private TypefaceTextView tvToolbarTitle;
    private MaterialCalendarView calendarView;
    private TextView tvDeliveryDate;
    private TextView tvDeliveryTime;
    private TextView tvReturnDate;
    private TextView tvReturnTime;
    private TextView tvPrice;
    private TypefaceButton btnConfirm;
    private MenuItem clearItem;

    private int openHour;
    private int openMinute;
    private int closeHour;
    private int closeMinute;
    private int intervalMinutes;
    private String timeZone;
    private Calendar firstAvailable;
    private Calendar minReturnDate;
    private boolean clearEnabled;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, SelectDatesActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_dates;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        presenter.setListener(this);
        presenter.refreshCalendar();
    }

    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        calendarView = findViewById(R.id.cv_calendar);
        tvDeliveryDate = findViewById(R.id.tv_delivery_date);
        tvDeliveryTime = findViewById(R.id.tv_delivery_time);
        tvReturnDate = findViewById(R.id.tv_return_date);
        tvReturnTime = findViewById(R.id.tv_return_time);
        tvPrice = findViewById(R.id.tv_price);
        btnConfirm = findViewById(R.id.btn_confirm);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.select_dates));
        toolbar.setNavigationOnClickListener(view -> finish());

        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
        // only the user's selections: the calendar also reports the days it unselects itself
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (selected) {
                presenter.onDateSelected(date);
            }
        });
        calendarView.setOnRangeSelectedListener((widget, dates) -> presenter.onDatesSelected(dates));
        tvDeliveryTime.setOnClickListener(view -> pickTime(true));
        tvReturnTime.setOnClickListener(view -> pickTime(false));
        btnConfirm.setOnClickListener(view -> presenter.confirmBooking());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_delivery_return, menu);
        clearItem = menu.findItem(R.id.menu_item_clear);
        TextView menuItemTitle = clearItem.getActionView().findViewById(R.id.menu_item_title);
        menuItemTitle.setText(getString(R.string.clear));
        clearItem.getActionView().setOnClickListener(view -> onOptionsItemSelected(clearItem));
        clearItem.setVisible(clearEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_clear) {
            presenter.resetSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers the times from the opening to the closing hour in interval steps, leaving out those
     * before the earliest allowed time of the chosen day.
     */
    private void pickTime(boolean delivery) {
        Calendar min = delivery ? firstAvailable : minReturnDate;
        int step = intervalMinutes > 0 ? intervalMinutes : 30;
        int minMinutes = min != null ? min.get(Calendar.HOUR_OF_DAY) * 60 + min.get(Calendar.MINUTE) : 0;
        List<Integer> times = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int minutes = openHour * 60 + openMinute; minutes <= closeHour * 60 + closeMinute; minutes += step) {
            if (minutes >= minMinutes) {
                times.add(minutes);
                labels.add(String.format("%02d:%02d", minutes / 60, minutes % 60));
            }
        }
        if (times.isEmpty()) {
            showOutOfHours();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(delivery ? R.string.delivery : R.string.return_))
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
                    calendar.set(Calendar.HOUR_OF_DAY, times.get(which) / 60);
                    calendar.set(Calendar.MINUTE, times.get(which) % 60);
                    if (delivery) {
                        presenter.setDeliveryTime(calendar);
                    } else {
                        presenter.setReturnTime(calendar);
                    }
                })
                .show();
    }

    private void showMessageDialog(String title, String description) {
        dialogManager.showDialog(R.drawable.ic_oops, title, description, getString(R.string.ok), null);
    }

    @Override
    public void showAdvanceDays(int days) {
        showMessageDialog(getString(R.string.oops), getString(R.string.advance_days_error, days));
    }

    @Override
    public void setTimeRange(int openHour, int openMinute, int closeHour, int closeMinute, int intervalMinutes, String timeZone) {
        this.openHour = openHour;
        this.openMinute = openMinute;
        this.closeHour = closeHour;
        this.closeMinute = closeMinute;
        this.intervalMinutes = intervalMinutes;
        this.timeZone = timeZone;
    }

    @Override
    public void showSelectedDate(CalendarDay day) {
        calendarView.clearSelection();
        calendarView.setDateSelected(day, true);
    }

    @Override
    public void showPrice(Double price) {
        if (price == null) {
            tvPrice.setVisibility(View.GONE);
        } else {
            tvPrice.setText(getString(R.string.currency_format, CommonExtensionsKt.formatDecimal(price)));
            tvPrice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDay(Calendar calendar) {
        calendarView.state().edit().setMaximumDate(calendar).commit();
    }

    @Override
    public void showDateRange(Calendar delivery, Calendar pickup) {
        calendarView.setCurrentDate(delivery);
        showPeriod(delivery.getTime(), pickup.getTime(), timeZone);
    }

    @Override
    public void showExtraCharge(Date date, double amount) {
        tvPrice.setText(getString(R.string.extension_price_format,
                DateExtensionsKt.formatWeekdayDateTime(date, timeZone), CommonExtensionsKt.formatDecimal(amount)));
        tvPrice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPeriod(Date delivery, Date pickup, String timeZone) {
        tvDeliveryDate.setText(DateExtensionsKt.formatDayAndMonth(delivery, timeZone));
        tvReturnDate.setText(DateExtensionsKt.formatDayAndMonth(pickup, timeZone));
    }

    @Override
    public void showSelectedDates(List<CalendarDay> dates) {
        markDates(dates);
    }

    @Override
    public void showInvalidHours(List<TimeRange> hours, String operation, Date date) {
        String dialogueType = "DELIVERY".equals(operation) ? getString(R.string.delivery) : getString(R.string.return_);
        StringBuilder hoursString = new StringBuilder();
        for (TimeRange range : hours) {
            if (hoursString.length() > 0) {
                hoursString.append(", ");
            }
            hoursString.append(String.format("%02d:00-%02d:00", range.getStartHour(), range.getEndHour()));
        }
        dialogManager.showDialog(R.drawable.ic_oops,
                getString(R.string.HoursInvalidError, dialogueType),
                getString(R.string.hours_invalid_error_description,
                        DateExtensionsKt.formatWeekdayDateTime(date, timeZone), "\n" + hoursString),
                getString(R.string.change_hours), null);
    }

    @Override
    public void showMaxDays(int days) {
        showMessageDialog(getString(R.string.oops), getString(R.string.max_days_error, days));
    }

    /**
     * The presenter passes the vehicle's time zone when it differs from the device's one.
     */
    @Override
    public void showError(String message) {
        showToast(getString(R.string.time_zone_warning, message));
    }

    @Override
    public void setMinDate(Calendar calendar) {
        calendarView.state().edit().setMinimumDate(calendar).commit();
    }

    @Override
    public void setSelectedRange(Calendar start, Calendar end) {
        tvDeliveryTime.setText(DateExtensionsKt.formatHour(start.getTime(), timeZone));
        tvReturnTime.setText(DateExtensionsKt.formatHour(end.getTime(), timeZone));
    }

    @Override
    public void showTimes(Date delivery, Date pickup, String timeZone) {
        if (delivery != null) {
            tvDeliveryTime.setText(DateExtensionsKt.formatHour(delivery, timeZone));
        }
        if (pickup != null) {
            tvReturnTime.setText(DateExtensionsKt.formatHour(pickup, timeZone));
        }
    }

    @Override
    public void markDates(List<CalendarDay> dates) {
        calendarView.clearSelection();
        for (CalendarDay day : dates) {
            calendarView.setDateSelected(day, true);
        }
    }

    /**
     * True while the ends of an existing selection are being moved: taps then adjust the range
     * one day at a time. False waits for a second tap that completes a new range.
     */
    @Override
    public void setLoading(boolean loading) {
        calendarView.setSelectionMode(loading ? MaterialCalendarView.SELECTION_MODE_MULTIPLE
                : MaterialCalendarView.SELECTION_MODE_RANGE);
    }

    @Override
    public void showMessage(String message) {
        showMessageDialog(getString(R.string.error_generic), message);
    }

    @Override
    public void setFirstAvailable(Calendar calendar) {
        this.firstAvailable = calendar;
    }

    @Override
    public void setDeliveryEnabled(boolean enabled) {
        tvDeliveryTime.setEnabled(enabled);
        btnConfirm.setEnabled(enabled);
    }

    @Override
    public void setMinReturnDate(Calendar calendar) {
        this.minReturnDate = calendar;
    }

    @Override
    public void setReturnEnabled(boolean enabled) {
        tvReturnTime.setEnabled(enabled);
    }

    @Override
    public void setClearEnabled(boolean enabled) {
        this.clearEnabled = enabled;
        if (clearItem != null) {
            clearItem.setVisible(enabled);
        }
    }

    @Override
    public void resetCalendar() {
        calendarView.clearSelection();
    }

    @Override
    public void showProgress() {
        btnConfirm.setLoading(true);
    }

    @Override
    public void hideProgress() {
        btnConfirm.setLoading(false);
    }

    @Override
    public void goToNextStep() {
        startActivity(SelectDeliveryReturnActivity.companion.createIntent(this));
        finish();
    }

    /**
     * The rental is complete: back to the screen that asked for the dates.
     */
    @Override
    public void closeScreen() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void clearCalendar() {
        calendarView.clearSelection();
        tvDeliveryDate.setText("");
        tvDeliveryTime.setText("");
        tvReturnDate.setText("");
        tvReturnTime.setText("");
    }

    @Override
    public void notifyDatesChanged() {
        calendarView.invalidateDecorators();
    }

    @Override
    public void showOutOfHours() {
        showMessageDialog(getString(R.string.oops), getString(R.string.out_of_hours_error));
    }

    @Override
    public void showPriceUnavailable() {
        tvPrice.setVisibility(View.GONE);
    }

    @Override
    public void showGenericError() {
        showMessageDialog(getString(R.string.oops), getString(R.string.error_generic));
    }

    @Override
    public void onNotificationStart() {
        btnConfirm.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnConfirm.setLoading(false);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Activity activity) {
            return SelectDatesActivity.createIntent(activity);
        }
    }
}
