/*
 * Renders a booking's progress as a RecyclerView timeline with one row per step label. setStatus
 * must run first. It stores the ServiceRecord, picks a string-array resource of labels from the
 * record's state (and, for a delivered car, from its extension request), then refreshes the list.
 * Each row's view type is the layout resource to inflate, so the first and last rows get their own
 * layouts. Binding resets a row's visibility, then styles it as passed, current or not yet reached
 * against a step index chosen per state. For some states it also adds address, date or extension
 * details.
 */
package com.renmefen.rental.presentation.ui.module.status;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.rental.domain.entity.AccessRequest;
import com.renmefen.rental.domain.entity.AccessRequest.RequestStatus;
import com.renmefen.rental.domain.entity.AccessRequest.RequestStatus.ApprovedStatus;
import com.renmefen.rental.domain.entity.AccessRequest.RequestStatus.DeniedStatus;
import com.renmefen.rental.domain.entity.AccessRequest.RequestStatus.PendingStatus;
import com.renmefen.rental.domain.entity.AddressDetails;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.RentalDetails;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.ui.widget.CustomTypefaceSpan;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CalendarUtil;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.android.extensions.LayoutContainer;

/**
 * The record and the label list are assigned together in setStatus and read by every bind, so the
 * labels shown always come from the stored record's state.
 */
public final class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    /**
     * Source of colours, strings, drawables and the label arrays, both at bind time and when
     * labels are loaded.
     */
    private final Application appContext;
    /**
     * Bold face given to the current step's label and to highlighted dates.
     */
    private final Typeface currentTypeface;
    /**
     * Regular face for passed rows and for rows not yet reached.
     */
    private final Typeface defaultTypeface;
    /**
     * Null until setStatus runs. The bind methods read it without a check and are reached only
     * after setStatus, because the label list is empty before then.
     */
    private ServiceRecord serviceStatus;
    /**
     * One entry per row. Its size is the item count and decides which row gets the last-row
     * layout.
     */
    private List<String> statusLabels;

    // Step labels for a delivered car depend on the state of a pending extension request.
    private int resolveStepsArrayId() {
        int array;
        ServiceRecord pendingService = this.serviceStatus;
        AccessRequest detail = pendingService.getDetail();
        // A missing request, or a status of another kind, falls back to the plain delivered steps.
        // Example: a DeniedStatus request selects the denied variant.
        if (detail != null) {
            ServiceRecord pendingService2 = this.serviceStatus;
            AccessRequest detail2 = pendingService2.getDetail();
            RequestStatus status = detail2 != null ? detail2.getStatus() : null;
            if (status instanceof PendingStatus) {
                array = R.array.booking_steeps_car_delivered_extension_pending;
            } else if (status instanceof ApprovedStatus) {
                array = R.array.booking_steeps_car_delivered_extension_approved;
            } else if (status instanceof DeniedStatus) {
                array = R.array.booking_steeps_car_delivered_extension_denied;
            } else {
                array = R.array.booking_steeps_car_delivered;
            }
        } else {
            array = R.array.booking_steeps_car_delivered;
        }
        return array;
    }

    @Inject
    public StatusAdapter(Application application) {
        // Kept for the adapter's lifetime and used as the Context in every bind.
        this.appContext = application;
        // An empty list makes getItemCount return 0, so no row is bound before setStatus.
        this.statusLabels = new ArrayList();
        // Both faces are read once here, at construction.
        this.currentTypeface = RenmefenApplication.Companion.getBoldTypeface();
        this.defaultTypeface = RenmefenApplication.Companion.getRegularTypeface();
    }

    /**
     * Replaces the whole list: labels are reloaded for the new record and every row is rebound,
     * with no partial update.
     */
    public final void setStatus(ServiceRecord pendingService) {
        this.serviceStatus = pendingService;
        // The record must be stored before the labels load, because for CarDelivered
        // resolveStepsArrayId reads this.serviceStatus, not the argument.
        this.statusLabels = loadStepLabels(pendingService, this.appContext);
        notifyDataSetChanged();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is a layout resource id from getItemViewType and is passed straight on as the
        // layout to inflate.
        return inflateHolder(viewGroup, viewType);
    }

    /**
     * Row holder that finds its child views by id on first use and keeps them in a map for later
     * binds of the same row.
     */
    public final class StatusViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        private final View containerView;
        /**
         * Map from view id to view, created on the first lookup.
         */
        private HashMap viewCache;

        public StatusViewHolder(View view) {
            super(view);
            this.containerView = view;
        }

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Returns the view from the cache, or finds it in the row and caches it. A lookup that
         * finds nothing stores null. The null check above treats that as a miss, so ids absent
         * from a row's layout are searched again on every call.
         */
        public View _$_findCachedViewById(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
            if (cachedView != null) {
                return cachedView;
            }
            View containerView = getContainerView();
            // With no container there is nothing to search; null is returned and the cache is left
            // as it is.
            if (containerView == null) {
                return null;
            }
            View foundView = containerView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), foundView);
            return foundView;
        }
    }

    public StatusViewHolder inflateHolder(ViewGroup viewGroup, int layoutId) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own parameters are applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new StatusViewHolder(inflate);
    }

    /**
     * Binds one row in three steps: label text, a visibility reset, then styling chosen by state.
     * The step index passed to applyStepStyle marks the current row. Example: CarBeingPrepared
     * passes 2 with pending true, so rows 0 and 1 look passed, row 2 is bold with the pending
     * icon, and rows from 3 on look not reached.
     */
    public void bindStep(StatusViewHolder statusViewHolder, int position) {
        Application application = this.appContext;
        // Holders are recycled, so the sub-status line is hidden first. Only the state handlers
        // below show it again.
        TypefaceTextView typefaceTextView = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
        // Plain label text. Row 0's text is replaced in applyStepStyle by the formatted label.
        typefaceTextView.setText(this.statusLabels.get(position));
        TypefaceTextView typefaceTextView2 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
        typefaceTextView2.setVisibility(View.GONE);
        // Label, icon and both connector lines are made visible again because bindDates can hide
        // them for a vehicle service that has no return date.
        typefaceTextView.setVisibility(View.VISIBLE);
        statusViewHolder._$_findCachedViewById(R.id.iv_selected).setVisibility(View.VISIBLE);
        View lineTop = statusViewHolder._$_findCachedViewById(R.id.iv_line_top);
        if (lineTop != null) {
            lineTop.setVisibility(View.VISIBLE);
        }
        View lineBottom = statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom);
        if (lineBottom != null) {
            lineBottom.setVisibility(View.VISIBLE);
        }
        // States are matched by equality with their singleton instances. A state matching no
        // branch keeps only the reset above, with no icon or colour applied.
        ServiceRecord pendingService = this.serviceStatus;
        ServiceRecord.ServiceState state = pendingService.getState();
        if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.VerifyingInformation.INSTANCE)) {
            // The arguments are the current step, pending and failed. Here row 1 is current and
            // still pending.
            applyStepStyle(statusViewHolder, position, application, 1, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.ReservationConfirmed.INSTANCE)) {
            applyStepStyle(statusViewHolder, position, application, 1, false, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.ReservationRejected.INSTANCE)) {
            // failed is true, so row 1 gets the failed icon whatever pending says.
            applyStepStyle(statusViewHolder, position, application, 1, false, true);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.CarBeingPrepared.INSTANCE)) {
            applyStepStyle(statusViewHolder, position, application, 2, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.CarReady.INSTANCE)) {
            // bindSubStatus writes only row 2, so for these three states the address shows on row
            // 2.
            bindSubStatus(statusViewHolder, position, application);
            applyStepStyle(statusViewHolder, position, application, 2, false, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.DeliveryOnTheWay.INSTANCE)) {
            bindSubStatus(statusViewHolder, position, application);
            applyStepStyle(statusViewHolder, position, application, 3, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.DeliveryWaitingForYou.INSTANCE)) {
            bindSubStatus(statusViewHolder, position, application);
            applyStepStyle(statusViewHolder, position, application, 3, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.CarDelivered.INSTANCE)) {
            // applyStepStyle must run first because bindDates overrides its icons, faces and
            // colours for the delivered timeline. Swapping the two calls would undo those
            // overrides.
            applyStepStyle(statusViewHolder, position, application, 0, false, false);
            bindDates(statusViewHolder, position, application);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.ReadyForReturn.INSTANCE)) {
            // The return phase has its own label list, and the count of current steps restarts at
            // row 0.
            applyStepStyle(statusViewHolder, position, application, 0, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.ReturnOnTheWay.INSTANCE)) {
            applyStepStyle(statusViewHolder, position, application, 1, true, false);
        } else if (Intrinsics.areEqual(state, ServiceRecord.ServiceState.ReturnWaitingForYou.INSTANCE)) {
            applyStepStyle(statusViewHolder, position, application, 1, false, false);
        }
    }

    // Steps before the current one are shown as passed, the current one as pending, passed or failed, later ones as not reached yet.
    private final void applyStepStyle(StatusViewHolder statusViewHolder, int position, Context context, int currentStep, boolean pending, boolean failed) {
        // Example with currentStep 1: row 0 takes this branch, row 1 the next one, and rows from 2
        // on the last one.
        if (position < currentStep) {
            ((TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status)).setTextColor(ContextCompat.getColor(context, R.color.textColorGrey85));
            TypefaceTextView typefaceTextView = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
            typefaceTextView.setTypeface(this.defaultTypeface);
            ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_passed);
            if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)) != null) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey85));
            }
            if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)) != null) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey85));
            }
        } else if (position == currentStep) {
            ((TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status)).setTextColor(ContextCompat.getColor(context, R.color.textColorGrey85));
            TypefaceTextView typefaceTextView2 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
            typefaceTextView2.setTypeface(this.currentTypeface);
            // failed is checked before pending, so when both are true the failed icon is shown.
            if (failed) {
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_failed);
            } else if (pending) {
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_pending);
            } else {
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_passed);
                // Only a passed current step colours its bottom line like a passed row. A pending
                // or failed one leaves the bottom line colour untouched.
                if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)) != null) {
                    ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey85));
                }
            }
            if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)) != null) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey85));
            }
        } else {
            ((TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status)).setTextColor(ContextCompat.getColor(context, R.color.textColorGrey141));
            TypefaceTextView typefaceTextView3 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
            typefaceTextView3.setTypeface(this.defaultTypeface);
            ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_uncomplete);
            if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)) != null) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey189));
            }
            if (((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)) != null) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey189));
            }
        }
        // Row 0's label is a format string. Its text is replaced by that label formatted with the
        // vehicle's size and category, overwriting the plain text that bindStep set.
        if (position == 0) {
            ServiceRecord pendingService = this.serviceStatus;
            RentalDetails statusInfo = pendingService.getStatusInfo();
            TypefaceTextView typefaceTextView4 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
            String str = this.statusLabels.get(position);
            // The rental details' reference and notes feed Vehicle.formatSizeAndCategory,
            // producing the single format argument.
            Object[] objArr = {Vehicle.formatSizeAndCategory(context, statusInfo.getReference(), statusInfo.getNotes())};
            // String.format ignores surplus arguments but throws if the label holds more
            // placeholders than the one argument given.
            String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
            typefaceTextView4.setText(format);
        }
    }

    /**
     * Only row 2 gets a sub-status here: an address line built from the pricing details. Other
     * rows keep the sub-status hidden, as reset by bindStep.
     */
    private final void bindSubStatus(StatusViewHolder statusViewHolder, int position, Context context) {
        String str;
        if (position == 2) {
            ServiceRecord pendingService = this.serviceStatus;
            AddressDetails pricing = pendingService.getStatusInfo().getPricing();
            if (pricing != null) {
                // Example: city "X" and street "Y" give "X Y · " followed by frame_format filled
                // with region and postal code.
                str = pricing.getCity() + " " + pricing.getStreet() + " \u00b7 " + context.getString(R.string.frame_format, pricing.getRegion(), pricing.getPostalCode());
            } else {
                str = null;
            }
            // Missing pricing yields an empty sub-status line that is still made visible.
            if (str == null) {
                str = "";
            }
            TypefaceTextView typefaceTextView = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            typefaceTextView.setText(str);
            TypefaceTextView typefaceTextView2 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            typefaceTextView2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reworks the delivered timeline after applyStepStyle. Row 0 shows the pickup date, row 1 the
     * return date and row 2 the extension request. Colours and icons depend on whether pickup is
     * today or later and on the request status. It ends by setting both texts to the passed colour
     * on every row, including rows that applyStepStyle drew as not reached.
     */
    private final void bindDates(StatusViewHolder statusViewHolder, int position, Context context) {
        Date pickupDate;
        Date returnDate;
        ServiceRecord pendingService = this.serviceStatus;
        // Extension request. When it is null, rows 1 and 2 skip all extension styling.
        AccessRequest detail = pendingService.getDetail();
        ServiceRecord pendingService2 = this.serviceStatus;
        DateLocation pickupLocation = pendingService2.getStatusInfo().getPickupLocation();
        if (pickupLocation != null) {
            pickupDate = pickupLocation.getDateTime();
        } else {
            pickupDate = null;
        }
        ServiceRecord pendingService3 = this.serviceStatus;
        DateLocation returnLocation = pendingService3.getStatusInfo().getReturnLocation();
        if (returnLocation != null) {
            returnDate = returnLocation.getDateTime();
        } else {
            returnDate = null;
        }
        CalendarUtil calendarUtil = CalendarUtil.INSTANCE;
        ServiceRecord pendingService4 = this.serviceStatus;
        // Current day, built from the record's note value, as the pickup calendar below is, so the
        // two are compared on the same basis.
        Calendar currentCalendar = calendarUtil.getCalendar(pendingService4.getNote(), false);
        Boolean bool = null;
        Calendar calendarAt = pickupDate != null ? CalendarUtil.INSTANCE.getCalendarAt(this.serviceStatus.getNote(), pickupDate) : null;
        // True when the pickup day is not before the current one.
        boolean pickupTodayOrLater = false;
        if (calendarAt != null) {
            // The year is compared first, then the day within the year. Example: pickup day 40
            // against current day 39 of the same year gives true.
            bool = Boolean.valueOf(calendarAt.get(Calendar.YEAR) > currentCalendar.get(Calendar.YEAR) || (calendarAt.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) && calendarAt.get(Calendar.DAY_OF_YEAR) >= currentCalendar.get(Calendar.DAY_OF_YEAR)));
        }
        // A missing pickup date leaves bool null and the flag false, so the rows are styled as if
        // pickup had already passed.
        if (bool != null) {
            pickupTodayOrLater = bool.booleanValue();
        }
        Drawable pendingIcon = ContextCompat.getDrawable(context, R.drawable.ic_status_pending);
        // mutate gives this drawable its own state, so the tints set below do not change the
        // pending icon elsewhere it is loaded.
        Drawable statusIcon = pendingIcon.mutate();
        if (position == 0) {
            TypefaceTextView typefaceTextView = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            typefaceTextView.setVisibility(View.VISIBLE);
            TypefaceTextView typefaceTextView2 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            ServiceRecord pendingService5 = this.serviceStatus;
            // Row 0's sub-status is the pickup date, formatted with the record's note.
            typefaceTextView2.setText(DateExtensionsKt.formatWeekdayDateTime(pickupDate, pendingService5.getNote()));
            ServiceRecord pendingService6 = this.serviceStatus;
            // For a vehicle service, row 0 reads as the subscription message. It stays bold,
            // marking it current, only while no return date is set.
            if (pendingService6.getServiceType() instanceof ServiceRecord.ServiceType.VehicleService) {
                TypefaceTextView typefaceTextView3 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                typefaceTextView3.setText(context.getString(R.string.enjoy_your_subscription));
                TypefaceTextView typefaceTextView4 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                Typeface typeface = this.currentTypeface;
                if (returnDate != null) {
                    typeface = this.defaultTypeface;
                }
                typefaceTextView4.setTypeface(typeface);
                LinearLayout linearLayout = (LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom);
                // INVISIBLE rather than GONE keeps the line's space in the row when there is no
                // return date.
                linearLayout.setVisibility(returnDate != null ? View.VISIBLE : View.INVISIBLE);
            } else if (!pickupTodayOrLater) {
                TypefaceTextView typefaceTextView5 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                typefaceTextView5.setTypeface(this.defaultTypeface);
            }
        } else if (position == 1) {
            TypefaceTextView typefaceTextView6 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            typefaceTextView6.setVisibility(View.VISIBLE);
            TypefaceTextView typefaceTextView7 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
            ServiceRecord pendingService7 = this.serviceStatus;
            typefaceTextView7.setText(DateExtensionsKt.formatWeekdayDateTime(returnDate, pendingService7.getNote()));
            // Once pickup is past, row 1 becomes the current step: passed colour on the line
            // above, pending icon tinted blue and a bold label. Otherwise row 1 shows the
            // not-reached icon.
            if (!pickupTodayOrLater) {
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.textColorGrey85));
                DrawableCompat.setTint(statusIcon.mutate(), ContextCompat.getColor(context, R.color.textColorBlue));
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageDrawable(statusIcon);
                TypefaceTextView typefaceTextView8 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                typefaceTextView8.setTypeface(this.currentTypeface);
            } else {
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageResource(R.drawable.ic_status_uncomplete);
            }
            ServiceRecord pendingService8 = this.serviceStatus;
            // For a vehicle service the label reads as the scheduled return date. Without a return
            // date, the label, sub-status, icon and both lines of row 1 are collapsed with GONE
            // until bindStep makes them visible again on a later bind.
            if (pendingService8.getServiceType() instanceof ServiceRecord.ServiceType.VehicleService) {
                TypefaceTextView typefaceTextView9 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                typefaceTextView9.setText(context.getString(R.string.scheduled_return_date));
                TypefaceTextView typefaceTextView10 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status);
                boolean hasReturnDate = returnDate != null;
                int bottomLineVisibility = View.GONE;
                typefaceTextView10.setVisibility(hasReturnDate ? View.VISIBLE : View.GONE);
                TypefaceTextView typefaceTextView11 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
                typefaceTextView11.setVisibility(hasReturnDate ? View.VISIBLE : View.GONE);
                ImageView imageView = (ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected);
                imageView.setVisibility(hasReturnDate ? View.VISIBLE : View.GONE);
                LinearLayout linearLayout2 = (LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top);
                linearLayout2.setVisibility(hasReturnDate ? View.VISIBLE : View.GONE);
                LinearLayout linearLayout3 = (LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom);
                if (linearLayout3 != null) {
                    if (returnDate != null) {
                        bottomLineVisibility = View.VISIBLE;
                    }
                    linearLayout3.setVisibility(bottomLineVisibility);
                }
            }
            // The request status colours the line below row 1, toward the extension row: the error
            // colour for denied, orange for pending. An approved request instead rewrites the
            // sub-status.
            if (detail != null) {
                RequestStatus status = detail.getStatus();
                if (status instanceof DeniedStatus) {
                    ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)).setBackgroundColor(ContextCompat.getColor(context, R.color.colorError));
                } else if (status instanceof PendingStatus) {
                    ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_bottom)).setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                } else if (status instanceof ApprovedStatus) {
                    Date startDate = detail.getStartDate();
                    ServiceRecord pendingService9 = this.serviceStatus;
                    CharSequence extendedUntil = DateExtensionsKt.formatWeekdayDateTime(startDate, pendingService9.getNote());
                    String string = context.getString(R.string.rental_extended_until);
                    SpannableString spannableString = new SpannableString(string + " " + extendedUntil);
                    // The span covers only the date at the end, starting at total length minus the
                    // date's length. Example: a 14-character prefix, a space and a 10-character
                    // date give a span from 15 to 25. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                    spannableString.setSpan(new CustomTypefaceSpan(this.currentTypeface), spannableString.length() - extendedUntil.length(), spannableString.length(), 34);
                    TypefaceTextView typefaceTextView12 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
                    typefaceTextView12.setText(spannableString);
                    TypefaceTextView typefaceTextView13 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
                    typefaceTextView13.setVisibility(View.VISIBLE);
                }
            }
        } else if (position == 2 && detail != null) {
            // Row 2 compares the status with the singleton instances, while row 1 uses instanceof.
            // An approved request leaves row 2 as applyStepStyle drew it.
            RequestStatus status2 = detail.getStatus();
            if (Intrinsics.areEqual(status2, DeniedStatus.instance)) {
                DrawableCompat.setTint(statusIcon.mutate(), ContextCompat.getColor(context, R.color.colorError));
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageDrawable(statusIcon);
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.colorError));
            } else if (Intrinsics.areEqual(status2, PendingStatus.instance)) {
                DrawableCompat.setTint(statusIcon.mutate(), ContextCompat.getColor(context, R.color.orange));
                ((ImageView) statusViewHolder._$_findCachedViewById(R.id.iv_selected)).setImageDrawable(statusIcon);
                ((LinearLayout) statusViewHolder._$_findCachedViewById(R.id.iv_line_top)).setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
                Date startDate2 = detail.getStartDate();
                ServiceRecord pendingService10 = this.serviceStatus;
                // new_date_requested takes the formatted requested date as its only argument.
                String string2 = context.getString(R.string.new_date_requested, DateExtensionsKt.formatWeekdayDateTime(startDate2, pendingService10.getNote()));
                CharSequence charSequence = string2;
                // With no colon in the text, indexOf returns -1, so the bold span starts at 0 and
                // covers the whole string.
                SpannableString spannableString2 = new SpannableString(charSequence);
                // Highlight the text after the first colon, i.e. the requested date.
                spannableString2.setSpan(new CustomTypefaceSpan(RenmefenApplication.Companion.getBoldTypeface()), StringsKt.indexOf(charSequence, ":", 0, false) + 1, spannableString2.length(), 34);
                TypefaceTextView typefaceTextView14 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
                typefaceTextView14.setText(spannableString2);
                TypefaceTextView typefaceTextView15 = (TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status);
                typefaceTextView15.setVisibility(View.VISIBLE);
            }
        }
        ((TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_sub_status)).setTextColor(ContextCompat.getColor(context, R.color.textColorGrey85));
        ((TypefaceTextView) statusViewHolder._$_findCachedViewById(R.id.tv_status)).setTextColor(ContextCompat.getColor(context, R.color.textColorGrey85));
    }

    // The view type is the layout resource to inflate for the row.
    @Override
    public int getItemViewType(int position) {
        // Example: with four labels, row 0 uses the first layout, row 3 the last, and rows 1 and 2
        // the middle one. With a single label, the one row gets the first layout.
        return position == 0 ? R.layout.item_status_first : position == this.statusLabels.size() - 1 ? R.layout.item_status_last : R.layout.item_status;
    }

    @Override
    public int getItemCount() {
        // Zero until setStatus supplies labels.
        return this.statusLabels.size();
    }

    @Override
    public void onBindViewHolder(StatusViewHolder statusViewHolder, int position) {
        // All binding goes through bindStep, which reads the stored record, so a bind reflects
        // whatever setStatus last set.
        bindStep(statusViewHolder, position);
    }

    /**
     * Maps the state to a string-array resource of step labels and returns it as a list.
     * ReservationConfirmed and CarBeingPrepared share the preparation steps, and a state of any
     * other kind falls back to the reservation steps. For CarDelivered the choice reads the stored
     * field through resolveStepsArrayId instead of the argument.
     */
    private final List<String> loadStepLabels(ServiceRecord pendingService, Context context) {
        int statusArrayId;
        ServiceRecord.ServiceState state = pendingService.getState();
        if (state instanceof ServiceRecord.ServiceState.VerifyingInformation) {
            statusArrayId = R.array.booking_steeps_reservation;
        } else if (state instanceof ServiceRecord.ServiceState.ReservationConfirmed) {
            statusArrayId = R.array.booking_steeps_preparation;
        } else if (state instanceof ServiceRecord.ServiceState.ReservationRejected) {
            statusArrayId = R.array.booking_steeps_rejected;
        } else if (state instanceof ServiceRecord.ServiceState.CarBeingPrepared) {
            statusArrayId = R.array.booking_steeps_preparation;
        } else if (state instanceof ServiceRecord.ServiceState.CarReady) {
            statusArrayId = R.array.booking_steeps_ready;
        } else if (state instanceof ServiceRecord.ServiceState.DeliveryOnTheWay) {
            statusArrayId = R.array.booking_steeps_agent;
        } else if (state instanceof ServiceRecord.ServiceState.DeliveryWaitingForYou) {
            statusArrayId = R.array.booking_steeps_delivery_waiting;
        } else if (state instanceof ServiceRecord.ServiceState.CarDelivered) {
            statusArrayId = resolveStepsArrayId();
        } else if (state instanceof ServiceRecord.ServiceState.ReadyForReturn) {
            statusArrayId = R.array.booking_steeps_ready_for_return;
        } else if (state instanceof ServiceRecord.ServiceState.ReturnOnTheWay) {
            statusArrayId = R.array.booking_steeps_return_on_the_way;
        } else if (state instanceof ServiceRecord.ServiceState.ReturnWaitingForYou) {
            statusArrayId = R.array.booking_steeps_return_waiting_for_you;
        } else {
            statusArrayId = R.array.booking_steeps_reservation;
        }
        String[] stringArray = context.getResources().getStringArray(statusArrayId);
        // The array becomes the list held in statusLabels, and its length sets the row count.
        return ArraysKt.toList(stringArray);
    }
}
