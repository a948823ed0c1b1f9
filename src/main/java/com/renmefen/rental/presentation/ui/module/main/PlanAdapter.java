/*
 * Renders PlanSummary items as cards in a RecyclerView, using ListAdapter with PlanDiffCallback to
 * work out changes between submitted lists. For each row, PlanViewHolder.bindPlan fills in the
 * prices, the commitment text, the sale, badge and sold-out states and the vehicle image from
 * ImageLoader. Tapping a card sends its plan to MainPresenter.onPlanSelected. Each holder keeps
 * its own map from view id to view, so child views are looked up once per holder.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.ColoredText;
import com.renmefen.rental.domain.entity.PlanSummary;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

public final class PlanAdapter extends ListAdapter<PlanSummary, PlanAdapter.PlanViewHolder> {
   private final MainPresenter presenter;
   private final ImageLoader imageLoader;

   public final MainPresenter getPresenter() {
      return this.presenter;
   }

   public final ImageLoader getImageLoader() {
      return this.imageLoader;
   }

   @Inject
   public PlanAdapter(MainPresenter presenter, ImageLoader imageLoader) {
      // ListAdapter uses this callback to compare the old and new lists whenever a list is
      // submitted.
      super(new PlanDiffCallback());
      this.presenter = presenter;
      this.imageLoader = imageLoader;
   }

   @Override
   public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_subscription, parent, false);
      return new PlanViewHolder(view);
   }

   @Override
   public void onBindViewHolder(PlanViewHolder holder, int position) {
      // getItem reads from the list most recently submitted to the ListAdapter.
      holder.bindPlan(getItem(position));
   }

   /**
    * Both checks use full equals, so a plan whose fields change counts as a different item and is
    * removed and inserted rather than updated in place.
    */
   private static final class PlanDiffCallback extends DiffUtil.ItemCallback<PlanSummary> {
      public PlanDiffCallback() {
         super();
      }

      @Override
      public boolean areItemsTheSame(PlanSummary oldItem, PlanSummary newItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areContentsTheSame(PlanSummary oldItem, PlanSummary newItem) {
         return Intrinsics.areEqual(oldItem, newItem);
      }
   }

   public final class PlanViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
      /**
       * Created lazily by findCachedView and kept for the holder's lifetime, which works because a
       * holder's container view never changes.
       */
      private HashMap cachedViews;
      private final View containerView;
      private final Context context;

      @NotNull
      @Override
      public View getContainerView() {
         return this.containerView;
      }

      /**
       * Holders are recycled, so every view this method hides in one branch is set again in the
       * other; otherwise a row would keep the state of the plan it showed before.
       */
      public final void bindPlan(PlanSummary plan) {
         TextView featureView = (TextView)this.findCachedView(R.id.tv_feature);
         featureView.setText((CharSequence)plan.getMainVehicle());
         TextView categoryView = (TextView)this.findCachedView(R.id.tv_category);
         categoryView.setText((CharSequence)plan.getCategory());
         TextView priceView = (TextView)this.findCachedView(R.id.tv_price);
         String price = CommonExtensionsKt.formatDecimal(plan.getPrice()) + "€";
         priceView.setText((CharSequence)price);
         String monthsLabel = this.context.getString(R.string.months);
         String andLabel = this.context.getString(R.string.and);
         // The months are joined with ", " and the months label is added at the end. A limit of -1
         // means no truncation, so the "..." marker is never used.
         TextView commitmentView = (TextView)this.findCachedView(R.id.tv_commitment_value);
         // e.g. "3, 6, 12 months" becomes "3, 6 and 12 months"
         String commitment = CommonExtensionsKt.replaceLast(CollectionsKt.joinToString(plan.getCommitmentMonths(), ", ", "", " " + monthsLabel, -1, "...", null), ',', (CharSequence)(" " + andLabel));
         commitmentView.setText((CharSequence)commitment);
         // Recommended plans show the sale price in tv_price and the regular price in
         // tv_old_price. For example, a price of 30 and a sale price of 25 show the formatted 25
         // followed by € in the main slot and the formatted 30 followed by € as the old price.
         if(plan.isRecommended()) {
            TextView salePriceView = (TextView)this.findCachedView(R.id.tv_price);
            String salePrice = CommonExtensionsKt.formatDecimal(plan.getSalePrice()) + "€";
            salePriceView.setText((CharSequence)salePrice);
            TextView oldPriceView = (TextView)this.findCachedView(R.id.tv_old_price);
            String oldPrice = CommonExtensionsKt.formatDecimal(plan.getPrice()) + "€";
            oldPriceView.setText((CharSequence)oldPrice);
            TextView offerView = (TextView)this.findCachedView(R.id.tv_offer);
            offerView.setText((CharSequence)offerView.getContext().getString(R.string.sale));
            offerView.setVisibility(View.VISIBLE);
            FrameLayout oldPriceContainer = (FrameLayout)this.findCachedView(R.id.fl_old_price_container);
            oldPriceContainer.setVisibility(View.VISIBLE);
         } else {
            TextView offerView = (TextView)this.findCachedView(R.id.tv_offer);
            offerView.setVisibility(View.GONE);
            FrameLayout oldPriceContainer = (FrameLayout)this.findCachedView(R.id.fl_old_price_container);
            oldPriceContainer.setVisibility(View.GONE);
         }

         if(plan.isPurchasable()) {
            TextView badgeView = (TextView)this.findCachedView(R.id.tv_badge);
            // mutate gives this view its own copy of the background drawable, so the tint does not
            // spread to other views that share the same drawable.
            Drawable background = badgeView.getBackground().mutate();
            ColoredText badge = plan.getBadge();
            // The badge colour string is parsed by Color.parseColor, so it must be in a form that
            // method accepts, such as "#RRGGBB".
            DrawableCompat.setTint(background, Color.parseColor(badge != null?badge.getColor():null));
            badge = plan.getBadge();
            badgeView.setText((CharSequence)(badge != null?badge.getText():null));
            badgeView.setVisibility(View.VISIBLE);
         } else {
            TextView badgeView = (TextView)this.findCachedView(R.id.tv_badge);
            badgeView.setVisibility(View.GONE);
         }

         // When this flag is false, the card is styled as sold out: the poster is shown, the image
         // is dimmed to 40% opacity, the price is hidden, and the offer label is hidden even for a
         // recommended plan.
         if(plan.isShowBadge()) {
            TextView soldOutView = (TextView)this.findCachedView(R.id.rv_sold_out);
            soldOutView.setVisibility(View.GONE);
            ImageView vehicleImage = (ImageView)this.findCachedView(R.id.iv_vehicle_image);
            vehicleImage.setAlpha(1.0F);
            RelativeLayout priceContainer = (RelativeLayout)this.findCachedView(R.id.rl_price_container);
            priceContainer.setVisibility(View.VISIBLE);
            TextView commitmentLabel = (TextView)this.findCachedView(R.id.tv_commitment_label);
            commitmentLabel.setVisibility(View.VISIBLE);
            TextView commitmentValue = (TextView)this.findCachedView(R.id.tv_commitment_value);
            commitmentValue.setVisibility(View.VISIBLE);
         } else {
            TextView soldOutView = (TextView)this.findCachedView(R.id.rv_sold_out);
            soldOutView.setVisibility(View.VISIBLE);
            ImageView vehicleImage = (ImageView)this.findCachedView(R.id.iv_vehicle_image);
            vehicleImage.setAlpha(0.4F);
            RelativeLayout priceContainer = (RelativeLayout)this.findCachedView(R.id.rl_price_container);
            priceContainer.setVisibility(View.GONE);
            TextView commitmentLabel = (TextView)this.findCachedView(R.id.tv_commitment_label);
            // INVISIBLE rather than GONE keeps the commitment rows' space, so the card height
            // stays the same as on available plans.
            commitmentLabel.setVisibility(View.INVISIBLE);
            TextView commitmentValue = (TextView)this.findCachedView(R.id.tv_commitment_value);
            commitmentValue.setVisibility(View.INVISIBLE);
            TextView offerView = (TextView)this.findCachedView(R.id.tv_offer);
            offerView.setVisibility(View.GONE);
         }

         // The image is reloaded on every bind, and the click listener is replaced each time, so
         // it always refers to the plan currently bound.
         PlanAdapter.this.getImageLoader().load(plan.getVehicleImg(), (ImageView)this.findCachedView(R.id.iv_vehicle_image));
         this.getContainerView().setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
               PlanAdapter.this.getPresenter().onPlanSelected(plan);
            }
         }));
      }

      /**
       * A cache miss falls back to findViewById on the container and stores the result. A view
       * that is not found is stored as null, which reads back as a miss, so it is searched for
       * again on the next call.
       */
      public View findCachedView(int id) {
         if(this.cachedViews == null) {
            this.cachedViews = new HashMap();
         }

         View current = (View)this.cachedViews.get(id);
         View view = current;
         if(current == null) {
            current = this.getContainerView();
            if(current == null) {
               return null;
            }

            view = current.findViewById(id);
            this.cachedViews.put(id, view);
         }

         return view;
      }

      public PlanViewHolder(View containerView) {
         super(containerView);
         this.containerView = containerView;
         // This context is used to resolve the months and "and" string resources in bindPlan.
         Context containerContext = this.getContainerView().getContext();
         this.context = containerContext;
      }
   }
}
