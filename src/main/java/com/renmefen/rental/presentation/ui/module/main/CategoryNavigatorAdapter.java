/*
 * Supplies a MagicIndicator CommonNavigator with one tab title per category string and one rounded
 * white indicator bar. Each title shows the translated category name, sends its tab position to
 * MainPresenter.onCategorySelected when tapped, and shows a dot when the reservation from
 * RentalManager matches the default vehicle MainPresenter returns for that category. The adapter
 * owns its category list, which starts empty and is refilled through setCategories, and getCount
 * follows that list's size.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Subscription;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.widget.CustomPagerIndicator;
import com.renmefen.rental.presentation.ui.widget.MIndicatorTitleView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryNavigatorAdapter extends CommonNavigatorAdapter {
   private final RentalManager rentalManager;
   private final MainPresenter mainPresenter;
   /**
    * Created empty in the constructor and only changed in place, so getCategories hands out this
    * live list rather than a copy.
    */
   private final List<String> categories;

   @NotNull
   public final List<String> getCategories() {
      return this.categories;
   }

   /**
    * Clears before copying, so passing in the list returned by getCategories empties it, because
    * the source is the same list that was just cleared.
    */
   public final void setCategories(@NotNull List<String> categories) {
      this.categories.clear();
      this.categories.addAll((Collection)categories);
   }

   @Override
   public int getCount() {
      return this.categories.size();
   }

   @Nullable
   @Override
   public IPagerTitleView getTitleView(@NotNull Context context, int position) {
      MIndicatorTitleView titleView = new MIndicatorTitleView(context);
      // Placeholder text, replaced by the translated category at the end of this method.
      titleView.setText("-");
      // The listener captures the tab index, so the presenter receives the position, not the
      // category string.
      titleView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            CategoryNavigatorAdapter.this.mainPresenter.onCategorySelected(position);
         }
      }));
      String category = (String)this.categories.get(position);
       Vehicle defaultVehicle = this.mainPresenter.getVehicleTypeByCategory(category);
       Subscription reservation = this.rentalManager.getValidReservation();

      // All three values must be non-null and both checks must pass. For example, a reservation
      // with vehicle type id "A" and type "PARTIAL", and a default vehicle with id "A", shows the
      // dot; any other type, a different id, or no reservation hides it.
      if (reservation != null && defaultVehicle != null &&
              Intrinsics.areEqual(reservation.getVehicleTypeId(), defaultVehicle.getId()) &&
              Intrinsics.areEqual("PARTIAL", reservation.getSubscriptionType())) {
          titleView.showDot();
      } else {
          titleView.hideDot();
      }

      titleView.setText(this.formatTitle(context, category));
      // Requests a redraw after the dot state and text have changed.
      titleView.invalidate();
      return (IPagerTitleView)titleView;
   }

   @NotNull
   @Override
   public IPagerIndicator getIndicator(@NotNull Context context) {
      // The bar is inset by 4dp on every side and its corner radius is half its height. For
      // example, a 32px indicator height with 8px padding gives a 16px line with an 8px radius,
      // which makes it a pill shape.
      float height = context.getResources().getDimension(R.dimen.magic_indicator_height);
      float padding = UIUtil.dip2px(context, 4.0);
      float lineHeight = height - padding * (float)2;
      CustomPagerIndicator indicator = new CustomPagerIndicator(context);
      indicator.setMode(0);
      indicator.setLineHeight(lineHeight);
      indicator.setRoundRadius(lineHeight / (float)2);
      indicator.setYOffset(padding);
      indicator.setXOffset(padding);
      indicator.setColors(ContextCompat.getColor(context, android.R.color.white));
      return (IPagerIndicator)indicator;
   }

   /**
    * Only delegates to Vehicle.translateCategory, which maps the raw category key to display text.
    */
   private final String formatTitle(Context context, String category) {
      String title = Vehicle.translateCategory(context, category);
      return title;
   }

   /**
    * The list starts empty, so getCount returns 0 and no titles are built until setCategories
    * fills it.
    */
   @Inject
   public CategoryNavigatorAdapter(@NotNull RentalManager rentalManager, @NotNull MainPresenter mainPresenter) {
      super();
      this.rentalManager = rentalManager;
      this.mainPresenter = mainPresenter;
      this.categories = (List<String>)(new ArrayList<String>());
   }
}
