/*
 * Sectioned list of cities for choosing a province. Favourite cities fill section 0 under the home
 * delivery title, and all others fill section 1 under the per province title. setCities stores the
 * full list and the selected city, then splits the list. filterCities always filters from that
 * stored full list, so each filter replaces the previous one rather than narrowing it. Each row
 * shows the name, or the other label when the name is null, in bold when it equals the selected
 * city, and a tap sends the city to SelectProvincePresenter.selectCity.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmefen.bipi.R;
import com.renmefen.rental.RenmefenApplication;
import com.renmefen.bipi.R.id;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.presentation.ui.widget.SectionedAdapter;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.android.extensions.LayoutContainer;

public final class SubscriptionCitiesAdapter extends
    SectionedAdapter
{
    /**
     * Shared with the rows so their click listeners can reach selectCity.
     */
    final private SelectProvincePresenter presenter;
    /**
     * Set by setCities and compared with equals in bind to choose the bold typeface; it stays null
     * until setCities runs.
     */
    private City selectedCity;
    /**
     * Unfiltered source for filterCities, replaced by reference on each setCities call.
     */
    private List<City> cities;
    /**
     * The two section lists keep their identity; both are rebuilt from a partition on every
     * setCities and filterCities call.
     */
    final private List<City> homeDeliveryCities;
    final private List<City> provinceCities;

    public final SelectProvincePresenter getPresenter() {
        return presenter;
    }

    @Inject
    public SubscriptionCitiesAdapter(SelectProvincePresenter presenter) {

        this.presenter = presenter;
        this.cities = (List)(new ArrayList());
        this.homeDeliveryCities = (List)(new ArrayList());
        this.provinceCities = (List)(new ArrayList());
    }

    @Override
    public SectionedAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_location, parent, false);
        return (SectionedAdapter.ItemViewHolder)(new SubscriptionCitiesAdapter.CityViewHolder(view));
    }

    @Override
    public void onBindItemViewHolder(SectionedAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int flatPosition) {
        City city;
        // The section index picks the backing list, and itemIndex is the position within it; only
        // sections 0 and 1 exist, matching getSectionCount.
        switch(sectionIndex) {
            case 0:
                city = this.homeDeliveryCities.get(itemIndex);
                break;
            case 1:
                city = this.provinceCities.get(itemIndex);
                break;
            default:
                throw new IllegalStateException("wrong city item index");
        }

        ((SubscriptionCitiesAdapter.CityViewHolder)viewHolder).bind(city);
    }

    @Override
    public SectionedAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_payment_header, parent, false);
        return (SectionedAdapter.HeaderViewHolder)(new SubscriptionCitiesAdapter.SectionHeaderViewHolder(view));
    }

    @Override
    public void onBindHeaderViewHolder(SectionedAdapter.HeaderViewHolder viewHolder, int sectionIndex, int viewType) {
        SubscriptionCitiesAdapter.SectionHeaderViewHolder holder = (SubscriptionCitiesAdapter.SectionHeaderViewHolder)viewHolder;
        // sectionIndex indexes SectionTitles directly, so its order must match the section lists:
        // 0 for home delivery, 1 for per province.
        String title = holder.getContext().getString(SectionTitles.getSectionTitles()[sectionIndex].intValue());
        holder.bindHeader(title);
    }

    @Override
    public SectionedAdapter.FooterViewHolder onCreateFooterViewHolder(ViewGroup parent) {

        // The footer is a bare view with no content of its own that fills the parent's width (-1)
        // and wraps its height (-2).
        View emptyView = new View(parent.getContext());
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return new SectionedAdapter.FooterViewHolder(emptyView);
    }

    @Override
    public int getItemCount(int sectionIndex) {
        int count;
        switch(sectionIndex) {
            case 0:
                count = this.homeDeliveryCities.size();
                break;
            case 1:
                count = this.provinceCities.size();
                break;
            default:
                // Sections beyond the two report one item.
                count = 1;
        }

        return count;
    }

    @Override
    public boolean hasFooter(int sectionIndex) {

        boolean isEmpty;
        switch(sectionIndex) {
            case 0:
                isEmpty = this.homeDeliveryCities.isEmpty();
                break;
            case 1:
                isEmpty = this.provinceCities.isEmpty();
                break;
            default:
                return true;
        }

        // Only a section with cities gets a footer, so an empty section has none; any other index
        // reports a footer.
        return !isEmpty;
    }

    @Override
    public int getSectionCount() {
        // Fixed at two to match the two backing lists and the two entries in SectionTitles.
        return 2;
    }

    public final void setCities(List<City> cities, City selectedCity) {
        this.selectedCity = selectedCity;
        this.cities = cities;
        // favourite cities form the home delivery section, the rest the province section
        Pair<List<City>, List<City>> split = CollectionsKt.partition(cities, City::isFavorite);
        // partition keeps the input order within each half, so cities appear in the order the
        // caller gave.
        CommonExtensionsKt.reset(this.homeDeliveryCities, (Collection)split.getFirst());
        CommonExtensionsKt.reset(this.provinceCities, (Collection)split.getSecond());
        // Every header, row and footer is rebound, since the section sizes may have changed.
        this.notifyDataSetChanged();
    }

    public final void filterCities(String filter) {
        // Filtering always starts from the stored full list, so filtering to "ro" and then to "r"
        // widens the result again. An empty filter matches every name, and before setCities the
        // list is empty.
        List<City> filteredCities = new ArrayList<>();

        for (City city : this.cities) {
            // cities without a name always stay in the list
            String name = city.getName();
            // Matching is a case-insensitive substring test, so "mad" matches a name such as
            // "Madrid".
            boolean matches = name != null ? StringsKt.contains((CharSequence)name, (CharSequence)filter, true) : true;
            if (matches) {
                filteredCities.add(city);
            }
        }

        // Uses the same favourite split as setCities, so filtered cities stay in their sections.
        Pair<List<City>, List<City>> split = CollectionsKt.partition(filteredCities, City::isFavorite);
        CommonExtensionsKt.reset(this.homeDeliveryCities, (Collection)split.getFirst());
        CommonExtensionsKt.reset(this.provinceCities, (Collection)split.getSecond());
        this.notifyDataSetChanged();
    }

    public final class CityViewHolder extends
        SectionedAdapter.ItemViewHolder implements LayoutContainer
    {
        final private Context context;
        final private View containerView;
        private HashMap viewCache;

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public final void bind(City city) {
            String name = city.getName();
            // A null name shows the other string resource.
            String cityName = name != null ? name : this.getContainerView().getContext().getString(R.string.other);
            ((TypefaceTextView)this.findCachedViewById(id.tv_location_item_title)).setText(cityName);
            TypefaceTextView titleView = (TypefaceTextView)this.findCachedViewById(id.tv_location_item_title);
            // Null-safe equality with the selected city chooses bold, and every other row is reset
            // to regular, which matters because holders are reused.
            titleView.setTypeface(Intrinsics.areEqual(city, SubscriptionCitiesAdapter.this.selectedCity)
                    ? RenmefenApplication.Companion.getBoldTypeface()
                    : RenmefenApplication.Companion.getRegularTypeface());
            ((TypefaceTextView)this.findCachedViewById(id.tv_location_item_subtitle)).setVisibility(View.GONE);
            // Favourites get the ic_fav icon and other cities the location point icon; the
            // subtitle view is always hidden.
            View imageView = this.findCachedViewById(id.iv_location_item_image);
            ((ImageView)imageView).setImageDrawable(CommonExtensionsKt.getDrawableCompat(this.context, city.isFavorite() ? R.drawable.ic_fav : R.drawable.ic_location_point));
            // The listener captures this row's city and is replaced on every bind.
            this.getContainerView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SubscriptionCitiesAdapter.this.getPresenter().selectCity(city);
                }
            }));
        }

        public View findCachedViewById(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            // Views are cached by id on first lookup. A null result is stored but treated as a
            // miss next time, and a null container returns null without caching.
            View view = (View)this.viewCache.get(viewId);
            if (view == null) {

                View root = this.getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        public CityViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
            // The context is read once here and reused by bind to load the row icon.
            Context containerContext = this.getContainerView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(containerContext, "containerView.context");
            this.context = containerContext;
        }
    }

    public final class SectionHeaderViewHolder extends
        SectionedAdapter.HeaderViewHolder implements LayoutContainer
    {
        final private View containerView;
        private HashMap viewCache;

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public final Context getContext() {
            // Used by the adapter to resolve the section title string.
            Context context = this.getContainerView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "containerView.context");
            return context;
        }

        public final void bindHeader(String header) {
            TypefaceTextView sectionNameView = (TypefaceTextView)this.findCachedViewById(id.tv_section_name);
            Intrinsics.checkExpressionValueIsNotNull(sectionNameView, "tv_section_name");
            sectionNameView.setText(header);
        }

        /**
         * Uses the same lookup cache as CityViewHolder.
         */
        public View findCachedViewById(int viewId) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            View view = (View)this.viewCache.get(viewId);
            if (view == null) {
                
                View root = this.getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(viewId);
                this.viewCache.put(viewId, view);
            }

            return view;
        }

        public SectionHeaderViewHolder(View containerView) {
            super(containerView);
            this.containerView = containerView;
        }
    }
}
