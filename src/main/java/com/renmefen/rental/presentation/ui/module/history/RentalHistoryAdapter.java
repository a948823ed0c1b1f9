/*
 * Lists a user's rentals in up to two headed sections: current rentals built from ServiceRecord
 * objects and past bookings built from Booking objects. Section 0 is the current-rentals section
 * only while that list is non-empty; otherwise every section index resolves to history.
 * updateItems replaces both lists and redraws everything, and the count, header and bind callbacks
 * all route through isCurrentRentalsSection. Both kinds of row share one layout and one view
 * holder, which picks the binding method. Tapping a clickable row hands a ServiceRecord to the
 * presenter's showRentalStatus.
 */
package com.renmefen.rental.presentation.ui.module.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Booking;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.ServiceRecord.ServiceState;
import com.renmefen.rental.domain.entity.RentalDetails;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.ui.widget.SectionedAdapter;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlinx.android.extensions.LayoutContainer;

public final class RentalHistoryAdapter extends SectionedAdapter {

    private final HistoryPresenter presenter;
    /**
     * Filled only by updateItems, which copies the caller's elements in, so later changes to the
     * caller's list do not reach the adapter until it is called again.
     */
    private final List<ServiceRecord> currentRentals;
    private final List<Booking> historyItems;

    @Inject
    public RentalHistoryAdapter(final HistoryPresenter presenter) {
        super();
        this.presenter = presenter;
        this.currentRentals = new ArrayList<>();
        this.historyItems = new ArrayList<>();
    }

    /**
     * There is a single item view type, so every row of both sections inflates item_rental and is
     * bound by RentalItemViewHolder.
     */
    @Override
    public ItemViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rental, parent, false);
        return new RentalItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int position) {
        final RentalItemViewHolder itemViewHolder = (RentalItemViewHolder) viewHolder;

        // With no current rentals and three history items, getSectionCount is 1 and section 0
        // fails this check, so itemIndex 0 to 2 reads historyItems.
        if (isCurrentRentalsSection(sectionIndex)) {
            itemViewHolder.bindRental(currentRentals.get(itemIndex));
        } else {
            itemViewHolder.bindHistoryItem(historyItems.get(itemIndex));
        }
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(final ViewGroup parent, final int section) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new SectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final HeaderViewHolder viewHolder, int section, int position) {
        final SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) viewHolder;
        // Index 0 picks the ongoing-bookings title and 1 the finished-bookings title, so the
        // history section keeps its own title even when it sits at section 0.
        final String sectionTitle = headerViewHolder.getContext()
                .getString(SectionTitles.getSectionTitles()[isCurrentRentalsSection(section) ? 0 : 1]);
        headerViewHolder.setHeader(sectionTitle);
    }

    @Override
    public FooterViewHolder onCreateFooterViewHolder(final ViewGroup parent) {
        // The footer is an empty view with wrap-content height.
        final View itemView = new View(parent.getContext());
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(itemView);
    }

    @Override
    public boolean hasHeader(int sectionIndex) {
        // Every section, current or history, is drawn with a header.
        return true;
    }

    @Override
    public int getSectionCount() {
        // Counts one section per non-empty list, giving 0, 1 or 2; with both lists empty nothing
        // is drawn, not even headers.
        int sections = 0;
        if (currentRentals.size() > 0) {
            sections++;
        }
        if (historyItems.size() > 0) {
            sections++;
        }
        return sections;
    }

    @Override
    public int getItemCount(final int section) {
        // Any section that is not the current-rentals section is answered from historyItems, which
        // holds because there are never more than two sections.
        if (isCurrentRentalsSection(section)) {
            return currentRentals.size();
        } else {
            return historyItems.size();
        }
    }

    private boolean isCurrentRentalsSection(final int section) {
        // Both conditions are needed: section 0 belongs to history whenever currentRentals is
        // empty.
        return section == 0 && !currentRentals.isEmpty();
    }

    public void updateItems(final List<ServiceRecord> currentRentals, final List<Booking> historyItems) {
        // Each list is cleared before being refilled, so items from the previous call never
        // linger.
        this.currentRentals.clear();
        this.currentRentals.addAll(currentRentals);

        this.historyItems.clear();
        this.historyItems.addAll(historyItems);

        // A full data-set change is signalled because the number of sections itself can change
        // between calls.
        notifyDataSetChanged();
    }

    public final class RentalItemViewHolder extends ItemViewHolder implements LayoutContainer {

        /**
         * Created on first lookup; maps a view id to the view found inside this row.
         */
        private HashMap<Integer, View> viewCache;
        private final View containerView;

        public RentalItemViewHolder(final View itemView) {
            super(itemView);
            this.containerView = itemView;
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public void bindRental(final ServiceRecord service) {
            // The state drives the status text, the colour of the status ball and nothing else in
            // this row.
            final ServiceState state = service.getState();
            final RentalDetails rentalDetails = service.getStatusInfo();

            ((TypefaceTextView) findCachedViewById(R.id.tv_feature)).setText(Vehicle.translateSize(getContext(), rentalDetails.getReference()) + " "
                + Vehicle.translateCategory(getContext(), rentalDetails.getNotes()));
            ((TypefaceTextView) findCachedViewById(R.id.tv_rental_state)).setText(getStatusText(state, getContext()));

            // Pickup date uses the weekday date-time format, with the service's note passed as its
            // second argument.
            final DateLocation pickup = rentalDetails.getPickupLocation();
            // Pickup fields are cleared when there is no pickup, so a recycled row does not keep
            // the previous item's pickup text.
            if (pickup != null) {
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_location)).setText(pickup.getLocation());
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_date)).setText(
                        DateExtensionsKt.formatWeekdayDateTime(pickup.getDateTime(), service.getNote()));
            } else {
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_location)).setText("");
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_date)).setText("");
            }
            final DateLocation dropoff = rentalDetails.getReturnLocation();
            // A missing return location shows the no_return_scheduled string rather than an empty
            // field.
            final String returnLocation = dropoff != null ? dropoff.getLocation() : null;
            ((TypefaceTextView) findCachedViewById(R.id.tv_return_location)).setText(returnLocation != null
                ? returnLocation : getContext().getString(R.string.no_return_scheduled));
            final DateLocation dropoffForDate = rentalDetails.getReturnLocation();
            // The return date is blanked instead of kept when there is no drop-off or no date,
            // which keeps a recycled row from showing stale text.
            final Date returnDate = dropoffForDate != null ? dropoffForDate.getDateTime() : null;
            final String returnDateText = returnDate != null
                ? DateExtensionsKt.formatWeekdayDateTime(returnDate, service.getNote()) : null;
            ((TypefaceTextView) findCachedViewById(R.id.tv_return_date)).setText(returnDateText != null ? returnDateText : "");

            // Every current rental is navigable, so the icon is always shown and the row always
            // gets a click listener.
            findCachedViewById(R.id.v_navigable_icon).setVisibility(View.VISIBLE);
            ((ImageView) findCachedViewById(R.id.iv_status_ball)).setColorFilter(
                    ContextCompat.getColor(getContext(), (state instanceof ServiceState.VerifyingInformation)
                            ? R.color.orange
                            : ((state instanceof ServiceState.ReservationConfirmed)
                                    ? R.color.colorHighlight_green : (state instanceof ServiceState.ReservationRejected)
                                    ? R.color.colorError : state instanceof ServiceState.Feedback
                                    ? R.color.colorButtons : R.color.textColorBlue)));

            ((LinearLayout) findCachedViewById(R.id.rental_container)).setOnClickListener(v -> presenter.showRentalStatus(service));
        }

        /**
         * Mirrors bindRental for a past booking, but with the shorter day-and-month date format, a
         * status from getCategory and a fixed ball colour.
         */
        public void bindHistoryItem(final Booking historyItem) {
            ((TypefaceTextView) findCachedViewById(R.id.tv_feature)).setText(Vehicle.translateSize(getContext(), historyItem.getVehicleSize()) + " "
                    + Vehicle.translateCategory(getContext(), historyItem.getVehicleCategory()));
            ((TypefaceTextView) findCachedViewById(R.id.tv_rental_state)).setText(getStatusText(historyItem.getCategory(), getContext()));

            final DateLocation pickup = historyItem.getPickup();
            // Pickup fields are cleared when there is no pickup, so a recycled row does not keep
            // the previous item's pickup text.
            if (pickup != null) {
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_location)).setText(pickup.getLocation());
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_date)).setText(
                        DateExtensionsKt.formatDayAndMonth(pickup.getDateTime(), null));
            } else {
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_location)).setText("");
                ((TypefaceTextView) findCachedViewById(R.id.tv_delivery_date)).setText("");
            }
            final DateLocation dropoff = historyItem.getDropoff();
            final String returnLocation = dropoff != null ? dropoff.getLocation() : null;
            ((TypefaceTextView) findCachedViewById(R.id.tv_return_location)).setText(returnLocation != null
                    ? returnLocation : getContext().getString(R.string.no_return_scheduled));
            final DateLocation dropoffForDate = historyItem.getDropoff();
            final Date returnDate = dropoffForDate != null ? dropoffForDate.getDateTime() : null;
            final String returnDateText = returnDate != null
                    ? DateExtensionsKt.formatDayAndMonth(returnDate, null) : null;
            ((TypefaceTextView) findCachedViewById(R.id.tv_return_date)).setText(returnDateText != null ? returnDateText : "");

            // The icon is hidden here and then set again by the Feedback check below, so its final
            // visibility depends only on that check.
            findCachedViewById(R.id.v_navigable_icon).setVisibility(View.GONE);
            ((ImageView) findCachedViewById(R.id.iv_status_ball)).setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.colorButtons));

            // Only bookings in the Feedback state can be opened; they are converted with toService
            // so the presenter receives the same type as for current rentals.
            if (historyItem.getCategory() instanceof ServiceState.Feedback) {
                ((LinearLayout) findCachedViewById(R.id.rental_container))
                        .setOnClickListener(v -> presenter.showRentalStatus(historyItem.toService()));
                ((LinearLayout) findCachedViewById(R.id.rental_container)).setClickable(true);
                findCachedViewById(R.id.v_navigable_icon).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findCachedViewById(R.id.rental_container)).setOnClickListener(null);
                ((LinearLayout) findCachedViewById(R.id.rental_container)).setClickable(false);
                findCachedViewById(R.id.v_navigable_icon).setVisibility(View.GONE);
            }
        }

        // Looks up a view inside the container once and caches it by id
        public View findCachedViewById(final int id) {
            // The map is built lazily, on the first lookup.
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            // A view that is not found is stored as null, and because a null entry reads the same
            // as a missing one, that id is searched again on every later call.
            if (view == null) {
                final View container = getContainerView();
                // With no container it returns null without caching anything.
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }

    public final class SectionHeaderViewHolder extends HeaderViewHolder implements LayoutContainer {

        private HashMap<Integer, View> viewCache;
        private final View containerView;

        public SectionHeaderViewHolder(final View itemView) {
            super(itemView);
            this.containerView = itemView;
        }

        @Override
        public View getContainerView() {
            return containerView;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /**
         * Sets the section name and shows iv_powered_by only when the header text equals the
         * results string exactly; otherwise it is hidden.
         */
        public void setHeader(final String header) {
            ((TypefaceTextView) findCachedViewById(R.id.tv_section_name)).setText(header);
            ((ImageView) findCachedViewById(R.id.iv_powered_by)).setVisibility(
                    header.equals(getContext().getString(R.string.results)) ? View.VISIBLE : View.GONE);
        }

        // Looks up a view inside the container once and caches it by id
        public View findCachedViewById(final int id) {
            // Built lazily, and behaves the same way as the row holder's cache, including repeated
            // searches for ids that are not found.
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            if (view == null) {
                final View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                viewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * Maps each known state subtype to its status string by checking one type after another; any
     * other state, including null since instanceof is false for null, shows the finished string.
     */
    public String getStatusText(ServiceState state, Context context) {
        String text;
        if (state instanceof ServiceState.VerifyingInformation) {
            text = context.getString(R.string.status_verifying);
        } else if (state instanceof ServiceState.ReservationConfirmed) {
            text = context.getString(R.string.status_reservation_confirmed);
        } else if (state instanceof ServiceState.ReservationRejected) {
            text = context.getString(R.string.status_reservation_rejected);
        } else if (state instanceof ServiceState.CarBeingPrepared) {
            text = context.getString(R.string.status_car_being_prepared);
        } else if (state instanceof ServiceState.CarReady) {
            text = context.getString(R.string.status_car_ready);
        } else if (state instanceof ServiceState.DeliveryOnTheWay) {
            text = context.getString(R.string.status_delivery_on_the_way);
        } else if (state instanceof ServiceState.DeliveryWaitingForYou) {
            text = context.getString(R.string.status_delivery_waiting_for_you);
        } else if (state instanceof ServiceState.CarDelivered) {
            text = context.getString(R.string.status_car_delivered);
        } else if (state instanceof ServiceState.ReadyForReturn) {
            text = context.getString(R.string.status_ready_for_return);
        } else if (state instanceof ServiceState.ReturnOnTheWay) {
            text = context.getString(R.string.status_return_on_the_way);
        } else if (state instanceof ServiceState.ReturnWaitingForYou) {
            text = context.getString(R.string.status_return_waiting_for_you);
        } else if (state instanceof ServiceState.Feedback) {
            text = context.getString(R.string.status_feedback);
        } else {
            text = context.getString(R.string.finished);
        }

        return text;
    }
}
