/*
 * Backs a sectioned list for picking a place: while a query is typed it shows place predictions
 * fetched through PlacesManager, and with no query it can show saved addresses instead.
 * onQueryChanged records whether text is present and hands the text to one shared Filter. The
 * Filter's background step calls getPlacePredictions, and its publish step replaces the
 * predictions list and refreshes the view. The section, header and item-count methods all read the
 * same state: predictions, the saved addresses passed through computeFilteredAddresses, hasQuery
 * and historyEnabled. Clicks go to the PlaceAutocompleteListener, and a prediction that matches a
 * saved address is opened as that saved address.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.PlaceSuggestion;
import com.renmefen.rental.domain.entity.PlaceSuggestion2;
import com.renmefen.rental.presentation.ui.widget.SectionedAdapter;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.PlacesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public final class PlaceAutocompleteAdapter extends SectionedAdapter implements Filterable {

    /**
     * Receives clicks and prediction errors; it may be null, and each caller checks it before use.
     */
    private PlaceAutocompleteListener listener;

    private final PlacesManager geoDataManager;
    /**
     * Current prediction rows; replaced in place by publishResults and emptied by
     * clearSuggestions. While this list is non-empty, every item row is a prediction row.
     */
    private final List<AutocompletePrediction> predictions;

    /**
     * Saved addresses from setSuggestedAddresses, plus the same-as-delivery entry at index 0
     * whenever showSameAsDelivery is false.
     */
    private final List<PlaceSuggestion> savedAddresses;

    /**
     * True when the last query given to onQueryChanged was non-empty; while true, the
     * saved-address section is hidden even before any predictions arrive.
     */
    private boolean hasQuery;
    private boolean historyEnabled;

    private boolean showSameAsDelivery;
    /**
     * A single fixed instance, so the contains and remove calls in setShowSameAsDelivery find
     * exactly the entry that was added.
     */
    private final PlaceSuggestion sameAsDeliveryAddress;

    /**
     * Its placeId is dropped from the saved addresses by computeFilteredAddresses; may be null.
     */
    private PlaceSuggestion2 selectedLocation;

    private Filter filter;

    /**
     * Reads the localized same-as-delivery label once from the activity and builds the synthetic
     * entry with a Pair of zeros. The entry starts outside savedAddresses because
     * showSameAsDelivery starts true.
     */
    @Inject
    public PlaceAutocompleteAdapter(Activity context, PlacesManager geoDataManager) {
        this.geoDataManager = geoDataManager;
        predictions = new ArrayList<>();
        savedAddresses = new ArrayList<>();
        showSameAsDelivery = true;

        String deliveryLabel = context.getString(R.string.same_as_delivery);
        sameAsDeliveryAddress = new PlaceSuggestion("same_as_delivery", "same_as_delivery", deliveryLabel, null,
        new Pair<>(0d, 0d), null);
    }

    public final void setListener(PlaceAutocompleteListener listener) {
        this.listener = listener;
    }

    public final PlaceAutocompleteListener getListener() {
        return this.listener;
    }

    public final void setHistoryEnabled(boolean historyEnabled) {
        this.historyEnabled = historyEnabled;
    }

    public final void setSelectedLocation(PlaceSuggestion2  selectedLocation) {
        this.selectedLocation = selectedLocation;
    }

    /**
     * Keeps savedAddresses in step with the flag: true removes the synthetic entry and false puts
     * it first. The contains check stops a second copy when false is set repeatedly.
     */
    public final void setShowSameAsDelivery(boolean showSameAsDelivery) {
        this.showSameAsDelivery = showSameAsDelivery;
        if ((this).showSameAsDelivery) {
            savedAddresses.remove(sameAsDeliveryAddress);
        } else if (!savedAddresses.contains(sameAsDeliveryAddress)) {
            savedAddresses.add(0, sameAsDeliveryAddress);
        }
    }

    // Leaves out the address matching the currently selected location unless the flag is set
    private List<PlaceSuggestion> computeFilteredAddresses() {
        if (showSameAsDelivery) {
            return savedAddresses;
        }
        // Builds a fresh list on each call. An address is dropped when its placeId equals the
        // selected location's; with no selected location, addresses with a null placeId are
        // dropped instead.
        List<PlaceSuggestion> filteredAddresses = new ArrayList<>();
        for (PlaceSuggestion address : savedAddresses) {
            PlaceSuggestion2 location = selectedLocation;
            if (!Intrinsics.areEqual(address.getPlaceId(), location != null ? location.getPlaceId() : null)) {
                filteredAddresses.add(address);
            }
        }
        return filteredAddresses;
    }

    @Override
    public SectionedAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Both row kinds inflate the same item_location layout; viewType only decides which holder
        // binds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);

        if (viewType != 0) {
            return new AddressViewHolder(view);
        } else {
            return new SuggestionViewHolder(view);
        }
    }

    @Override
    public void onBindItemViewHolder(SectionedAdapter.ItemViewHolder viewHolder, int section, int position, int viewType) {
        if (viewType != 0) {
            // Only saved-address rows are range-checked, since computeFilteredAddresses rebuilds
            // their list on each call; prediction rows index predictions directly.
            if (position < computeFilteredAddresses().size()) {
                ((AddressViewHolder) viewHolder).bindAddress(computeFilteredAddresses().get(position));
            }
        } else {
            ((SuggestionViewHolder) viewHolder).bindPrediction(predictions.get(position));
        }
    }

    // View type: 0 while predictions are shown, 1 for saved addresses
    @Override
    public int getItemViewType(int section, int position) {
        return predictions.isEmpty() ? 1 : 0;
    }

    @Override
    public SectionedAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SectionedAdapter.HeaderViewHolder viewHolder, int section, int viewType) {
        HeaderViewHolder castedViewHolder = (HeaderViewHolder) viewHolder;

        // Shows the results label while predictions exist and the suggestions label otherwise.
        // setHeaderText compares against the same results string to decide on the powered-by
        // image.
        String headerText = castedViewHolder.getContext5().getString(
            CommonExtensionsKt.wrap(!predictions.isEmpty(), Integer.valueOf(R.string.results))
                    .orElse(Integer.valueOf(R.string.suggestions)))
        ;

        castedViewHolder.setHeaderText(headerText);
    }

    @Override
    public SectionedAdapter.FooterViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        // Every section gets an empty full-width, wrap-content view as its footer.
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return new SectionedAdapter.FooterViewHolder(view);
    }

    @Override
    public int getSectionCount() {
        // There is at most one section, and it uses the same condition as hasHeader. Example: with
        // 3 saved addresses, an empty query and history on, there is one section of 3 address rows
        // under the suggestions header; once predictions arrive, they replace those rows.
        return CommonExtensionsKt.wrap(!predictions.isEmpty()
                || (!computeFilteredAddresses().isEmpty() && !hasQuery && historyEnabled), 1)
                .orElse(0);
    }

    @Override
    public int getItemCount(int section) {
        // Predictions win over saved addresses. With no predictions, addresses are counted only
        // when no query is typed and history is enabled; otherwise the count is 0.
        return !predictions.isEmpty() ? predictions.size() :
                !hasQuery && historyEnabled ? computeFilteredAddresses().size() : 0;
    }

    @Override
    public boolean hasHeader(int section) {
        return !predictions.isEmpty() || (!computeFilteredAddresses().isEmpty() && !hasQuery && historyEnabled);
    }

    /**
     * query must be non-null. The refresh here runs before the filter publishes, so the first
     * typed character hides the saved addresses at once, while old predictions stay until new
     * results land. An empty query ends in a publish with no values, which empties predictions.
     */
    public final void onQueryChanged(String query) {
        this.hasQuery = query.length() > 0;
        getFilter().filter(query);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // A single Filter is shared by all queries, so a newer query supersedes pending ones.
        if (filter != null) {
            return filter;
        }
        filter = new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                Filter.FilterResults filterResults = new Filter.FilterResults();

                // An empty constraint is treated like null: no lookup is made and the results
                // carry no values, so publishResults clears the list.
                if (constraint.length() == 0) {
                    constraint = null;
                }

                if (constraint != null) {
                    List<AutocompletePrediction> predictions;

                    // Runs on the Filter's worker thread. A failure is reported to the listener
                    // from that thread and yields an empty result instead of being thrown.
                    try {
                        predictions = geoDataManager.getPlacePredictions(constraint.toString());
                    } catch (Throwable error) {
                        PlaceAutocompleteListener listener = getListener();
                        if (listener != null) {
                            listener.showError(error);
                        }
                        predictions = CollectionsKt.emptyList();
                    }

                    filterResults.values = predictions;
                    filterResults.count = predictions.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                List<AutocompletePrediction> predictions = PlaceAutocompleteAdapter.this.predictions;
                // Clears and refills in place, so the field keeps the same list instance that the
                // other methods read.
                predictions.clear();

                Object precitionsObject = results.values;

                // Null values, which come from an empty constraint, become an empty list.
                List<AutocompletePrediction> filteredResults = precitionsObject instanceof List ?
                        (List<AutocompletePrediction>) precitionsObject : CollectionsKt.emptyList();

                predictions.addAll(filteredResults);

                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Returns the prediction's full text when there is one, otherwise the default
                // Filter conversion.
                if (resultValue instanceof AutocompletePrediction) {
                    SpannableString completeText = ((AutocompletePrediction) resultValue).getFullText(null);

                    if (completeText != null) {
                        return completeText;
                    }
                }

                return super.convertResultToString(resultValue);
            }
        };
        return filter;
    }

    /**
     * Also turns history off, so saved addresses stay hidden until setHistoryEnabled(true) is
     * called again.
     */
    public final void clearSuggestions() {
        this.hasQuery = false;
        this.historyEnabled = false;

        predictions.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the saved list, then reapplies the current flag, because clear also removed the
     * same-as-delivery entry.
     */
    public final void setSuggestedAddresses(List<PlaceSuggestion> suggestedAddresses) {
        savedAddresses.clear();
        savedAddresses.addAll(suggestedAddresses);
        setShowSameAsDelivery(showSameAsDelivery);
    }

    private Drawable drawableFor(Context context, String key) {
        // A key gets the history icon only when it passes both the hash test and equals("recent").
        // Null or any other key gets the location-point icon, and that includes a prediction with
        // no matching saved address.
        int drawableRes = key != null && key.hashCode() == -934918565 && key.equals("recent")
                ? R.drawable.ic_history : R.drawable.ic_location_point;

        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Binds one saved address: the icon from its extraInfo, the title, a subtitle hidden when
     * empty, and a click that passes the address to showPlaceDetail.
     */
    public final class AddressViewHolder extends SectionedAdapter.ItemViewHolder implements LayoutContainer {
        
        public AddressViewHolder(View containerView) {
            super(containerView);
            l = containerView;
        }

        @Override
        public View getContainerView() {
            return l;
        }

        public final Context getContext6() {
            Context context = getContainerView().getContext();
            return context;
        }

        public final void bindAddress(PlaceSuggestion address) {
            ImageView iv_location_item_image = (ImageView) findViewById(R.id.iv_location_item_image);
            iv_location_item_image.setImageDrawable(drawableFor(getContext6(), address.getExtraInfo()));

            TypefaceTextView tv_location_item_title = (TypefaceTextView) findViewById(R.id.tv_location_item_title);
            tv_location_item_title.setText(address.getTitle());

            TypefaceTextView tv_location_item_subtitle = (TypefaceTextView) findViewById(R.id.tv_location_item_subtitle);
            tv_location_item_subtitle.setText(address.getSubtitle());

            TypefaceTextView tv_location_item_subtitle1 = (TypefaceTextView) findViewById(R.id.tv_location_item_subtitle);
            View view = tv_location_item_subtitle1;

            CharSequence subtitle = address.getSubtitle();
            // The expression negates emptiness: a null or empty subtitle gives GONE, and anything
            // else gives VISIBLE.
            view.setVisibility((subtitle == null || subtitle.length() == 0 ? true : false) ^ true ? View.VISIBLE : View.GONE);

            getContainerView().setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    PlaceAutocompleteListener listener = getListener();
                    if (listener != null) {
                        listener.showPlaceDetail(address);
                    }
                }
            });
        }

        private HashMap viewCache;

        private final View l;
        /**
         * Looks each id up in the container once and serves later calls from viewCache. A lookup
         * that found nothing is stored as null, which reads as a miss, so it is searched again
         * next time.
         */
        public View findViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }

            View view = (View) viewCache.get(i);
            if (view == null) {
                View v = getContainerView();
                if (v == null) {
                    return null;
                }

                view = v.findViewById(i);
                viewCache.put(i, view);
            }

            return view;
        }
    }

    /**
     * Binds one prediction row, borrowing the icon and click target of a saved address with the
     * same placeId.
     */
    public final class SuggestionViewHolder extends SectionedAdapter.ItemViewHolder implements LayoutContainer {

        public SuggestionViewHolder(View containerView) {
            super(containerView);
            l_2 = containerView;
        }

        @Override
        public View getContainerView() {
            return l_2;
        }

        public final Context getContext4() {
            Context context = getContainerView().getContext();
            return context;
        }

        public final void bindPrediction(AutocompletePrediction prediction) {
            TypefaceTextView tv_location_item_title = (TypefaceTextView) findViewById(R.id.tv_location_item_title);
            tv_location_item_title.setText(prediction.getPrimaryText(null));

            TypefaceTextView tv_location_item_subtitle = (TypefaceTextView) findViewById(R.id.tv_location_item_subtitle);
            tv_location_item_subtitle.setText(prediction.getSecondaryText(null));

            TypefaceTextView tv_location_item_subtitle1 = (TypefaceTextView) findViewById(R.id.tv_location_item_subtitle);
            View view = tv_location_item_subtitle1;

            SpannableString secondaryText = prediction.getSecondaryText(null);
            view.setVisibility(((CharSequence) secondaryText).length() > 0 ? View.VISIBLE : View.GONE);

            // Matches the prediction against the filtered saved addresses by placeId, and the
            // first match wins. Example: a prediction whose placeId equals that of a saved address
            // with extraInfo "recent" shows the history icon and opens that saved entry; with no
            // match, it shows the location icon and calls showPrediction.
            List<PlaceSuggestion> filteredAddresses = computeFilteredAddresses();
            PlaceSuggestion suggestionAddress = null;

            for (PlaceSuggestion address : filteredAddresses) {
                if (Intrinsics.areEqual(address.getPlaceId(), prediction.getPlaceId())) {
                    suggestionAddress = address;
                    break;
                }
            }

            PlaceSuggestion finalSuggestionAddress = suggestionAddress;
            ImageView iv_location_item_image = (ImageView) findViewById(R.id.iv_location_item_image);
            iv_location_item_image.setImageDrawable(drawableFor(getContext4(),
                    finalSuggestionAddress != null ? finalSuggestionAddress.getExtraInfo() : null));

            getContainerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A matched saved address takes priority, and the returns keep showPrediction
                    // from also firing.
                    if (finalSuggestionAddress != null) {
                        PlaceAutocompleteListener listener = getListener();
                        if (listener != null) {
                            listener.showPlaceDetail(finalSuggestionAddress);
                            return;
                        }
                        return;
                    }

                    PlaceAutocompleteListener listener = getListener();
                    if (listener != null) {
                        listener.showPrediction(prediction);
                    }
                }
            });
        }

        private HashMap viewCache;

        private final View l_2;
        /**
         * Same lazy per-id cache as in AddressViewHolder.
         */
        public View findViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }

            View view = (View) viewCache.get(i);
            if (view == null) {
                View v = getContainerView();
                if (v == null) {
                    return null;
                }

                view = v.findViewById(i);
                viewCache.put(i, view);
            }

            return view;
        }
    }

    /**
     * Shows the section title and decides whether the powered-by image appears.
     */
    public final class HeaderViewHolder extends SectionedAdapter.HeaderViewHolder implements LayoutContainer {

        public HeaderViewHolder(View containerView) {
            super(containerView);
            l_3 = containerView;
        }

        @Override
        public View getContainerView() {
            return l_3;
        }

        public final Context getContext5() {
            Context context = getContainerView().getContext();
            return context;
        }

        public final void setHeaderText(String header) {
            TypefaceTextView tv_section_name = (TypefaceTextView) findViewById(R.id.tv_section_name);
            tv_section_name.setText(header);

            ImageView iv_powered_by = (ImageView) findViewById(R.id.iv_powered_by);
            // The image is visible only when the header text equals the results string, which
            // means only above prediction results.
            iv_powered_by.setVisibility(CommonExtensionsKt.wrap(
                    Intrinsics.areEqual(header, getContext5().getString(R.string.results)), true)
                    .orElse(false) ? View.VISIBLE : View.GONE);

        }

        private HashMap viewCache;

        private final View l_3;

        public View findViewById(int i) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }

            View view = (View) viewCache.get(i);
            if (view == null) {
                View v = getContainerView();
                if (v == null) {
                    return null;
                }

                view = v.findViewById(i);
                viewCache.put(i, view);
            }

            return view;
        }
    }
}
