/*
 * Shows a vehicle's filter features in a RecyclerView list, one row per VehicleFilter. Each row
 * joins the filter's values into one text line, translating known codes through
 * TranslateFeatureFunction, and picks an icon from the filter type. View holders cache their
 * looked-up child views by id so repeated binds avoid findViewById.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.VehicleFilter;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.android.extensions.LayoutContainer;

public final class FeatureAdapter extends ListAdapter<VehicleFilter, FeatureAdapter.FeatureViewHolder> {

  @Inject
  public FeatureAdapter() {
    // The diff callback decides how submitted lists are compared for row updates.
    super(new FeatureDiffCallback());
  }

  @Override
  public FeatureViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    return new FeatureViewHolder(LayoutInflater.from(parent.getContext())
      .inflate(R.layout.layout_item_feature, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull final FeatureViewHolder holder, final int position) {
    holder.bind(getItem(position));
  }

  /**
   * Builds a new translator from the given context on every call.
   */
  private Function1<String, String> createFeatureTranslator(final Context context) {
    return new TranslateFeatureFunction(context);
  }

  /**
   * Inner (non-static) class so its TranslateFeature can call the adapter's
   * createFeatureTranslator.
   */
  public final class FeatureViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {

    // Views already looked up, keyed by id
    private HashMap<Integer, View> findViewCache;
    private final Context context;
    private final View containerView;

    public FeatureViewHolder(View containerView) {
      super(containerView);
      this.containerView = containerView;
      // The context comes from the icon view, so the inflated layout must contain iv_feature_icon
      // or this cast fails when the holder is created.
      this.context = ((ImageView) findCachedViewById(R.id.iv_feature_icon)).getContext();
    }

    @Override
    public View getContainerView() {
      return containerView;
    }

    public final Context getContext() {
      return context;
    }

    /**
     * Text: values joined with " | " and no limit, each translated, e.g. ["AUTOMATIC", "MANUAL"]
     * gives the automatic and manual strings with " | " between them; for TransmissionVariantB a
     * space and the capitalized seats string are appended. Icon: VariantC gives transmission,
     * VariantB seats, VariantA fuel type, and any other type the year drawable.
     */
    public void bind(@NonNull final VehicleFilter feature) {

      ((TextView) findCachedViewById(R.id.tv_feature)).setText(CollectionsKt.joinToString(feature.getValues(), " | ", "", "", -1, "...", new TranslateFeature()) + (feature.getType().equals(VehicleFilter.TransmissionType.TransmissionVariantB.instance) ? " " + kotlin.text.StringsKt.capitalize(getContext().getString(R.string.seats)) : ""));
      ((ImageView) findCachedViewById(R.id.iv_feature_icon)).setImageDrawable(CommonExtensionsKt.getDrawableCompat(getContext(), feature.getType().equals(VehicleFilter.TransmissionType.TransmissionVariantC.instance) ? R.drawable.transmission_drawable : (feature.getType().equals(VehicleFilter.TransmissionType.TransmissionVariantB.instance) ? R.drawable.seats_drawable : (feature.getType().equals(VehicleFilter.TransmissionType.TransmissionVariantA.instance) ? R.drawable.fueltype_drawable : R.drawable.year_drawable))));

    }

    /**
     * The map is created on first use, and an id is looked up in the container only when no
     * non-null view is cached for it.
     */
    public View findCachedViewById(int id) {
      if (findViewCache == null) {
        findViewCache = new HashMap<>();
      }
      View view = findViewCache.get(id);
      if (view == null) {
        View container = getContainerView();
        // Returns null without caching when the holder has no container view.
        if (container == null) {
          return null;
        }
        // A null result is stored too, but because the lookup checks for null, that id is searched
        // again on the next call.
        view = container.findViewById(id);
        findViewCache.put(id, view);
      }
      return view;
    }


    /**
     * Adapts the translator to the Function1 transform that joinToString applies to each value.
     */
    final class TranslateFeature extends Lambda<String> implements Function1<String, String> {

      TranslateFeature() {
        super(1);
      }

      @Override
      public String invoke(String feature) {
        // A new TranslateFeatureFunction is built for every value being joined.
        return createFeatureTranslator(getContext()).invoke(feature);
      }
    }
  }

  private static final class FeatureDiffCallback extends DiffUtil.ItemCallback<VehicleFilter> {

    @Override
    public boolean areItemsTheSame(VehicleFilter oldItem, VehicleFilter newItem) {
      return false;
    }

    @Override
    public boolean areContentsTheSame(VehicleFilter oldItem, VehicleFilter newItem) {
      return false;
    }
  }
}
