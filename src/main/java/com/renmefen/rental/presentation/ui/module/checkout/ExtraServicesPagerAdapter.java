/*
 * Lays out the extra services on ViewPager pages of three equal-width slots and pads a short last
 * page with Space views. Each service item shows its name, its formatted price and its icon. Item
 * views on attached pages are tracked by service index, so a later selection change can restyle
 * just that one view. Selection is read again from RentalManager's extra services each time an
 * item is styled. setServices replaces the list, and because getItemPosition returns
 * POSITION_NONE, every page is then rebuilt.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Equipment;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Pages the checkout's extra services three at a time. Tapping a service toggles it through the
 * presenter, which calls back showExtraService so onServiceSelected refreshes its selected state.
 */
public class ExtraServicesPagerAdapter extends PagerAdapter {
  private static final int SERVICES_PER_PAGE = 3;

  private final Activity activity;
  private final CheckoutPresenter presenter;
  private final ImageLoader imageLoader;
  private final RentalManager rentalManager;

  /**
   * The adapter's own list: setServices copies the elements in, so later changes to the caller's
   * list are not seen here.
   */
  private final List<Equipment> services = new ArrayList<>();
  // Item views currently attached to a page, keyed by the service's index in services.
  private final SparseArray<View> itemViews = new SparseArray<>();

  @Inject
  public ExtraServicesPagerAdapter(Activity activity, CheckoutPresenter presenter,
      ImageLoader imageLoader, RentalManager rentalManager) {
    this.activity = activity;
    this.presenter = presenter;
    this.imageLoader = imageLoader;
    this.rentalManager = rentalManager;
  }

  public void setServices(ArrayList<Equipment> services) {
    this.services.clear();
    this.services.addAll(services);
    // Old keys are dropped because indexes now refer to the new list; destroyItem only removes
    // keys, so a late call for an old page does no harm.
    itemViews.clear();
    notifyDataSetChanged();
  }

  public void onServiceSelected(Equipment service) {
    // indexOf goes by Equipment.equals, and with duplicates only the first match is refreshed; a
    // service whose page is not attached is skipped, since it gets its selection styling when its
    // page is instantiated.
    int index = services.indexOf(service);
    View itemView = index < 0 ? null : itemViews.get(index);
    if (itemView != null) {
      bindSelection(itemView, service);
    }
  }

  @Override
  public int getCount() {
    // Ceiling division: 7 services give (7 + 2) / 3 = 3 pages, the last holding one service; 0
    // services give 0 pages.
    return (services.size() + SERVICES_PER_PAGE - 1) / SERVICES_PER_PAGE;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    LinearLayout page = new LinearLayout(activity);
    page.setOrientation(LinearLayout.HORIZONTAL);
    for (int slot = 0; slot < SERVICES_PER_PAGE; slot++) {
      // For example, page 2, slot 1 maps to service index 2 * 3 + 1 = 7.
      int index = position * SERVICES_PER_PAGE + slot;
      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
      if (index >= services.size()) {
        // Empty slots keep the last page's services as wide as on the full pages.
        page.addView(new Space(activity), params);
        continue;
      }
      final Equipment service = services.get(index);
      View itemView = inflater.inflate(R.layout.item_checkout_extra_service, page, false);
      ((TextView) itemView.findViewById(R.id.tv_extra_service_name))
          .setText(service.getLocalizedName(activity));
      ((TextView) itemView.findViewById(R.id.tv_extra_service_price)).setText(
          activity.getString(R.string.currency_format,
              CommonExtensionsKt.formatDecimal(service.getPrice())));
      // The service's getNotesValue is what the image loader receives as the icon source.
      imageLoader.load(service.getNotesValue(),
          (ImageView) itemView.findViewById(R.id.iv_extra_service_icon));
      bindSelection(itemView, service);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The click only asks the presenter; the item is restyled later, when onServiceSelected
          // is called for this service.
          presenter.toggleExtraService(service);
        }
      });
      // Registered so onServiceSelected can find this view; destroyItem removes the same keys.
      itemViews.put(index, itemView);
      page.addView(itemView, params);
    }
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    // Removes all three possible keys, including those of Space slots that were never stored;
    // removing an absent key from a SparseArray has no effect.
    for (int slot = 0; slot < SERVICES_PER_PAGE; slot++) {
      itemViews.remove(position * SERVICES_PER_PAGE + slot);
    }
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the page view itself as the key object, so identity comparison is
    // enough here.
    return view == object;
  }

  /**
   * Pages are rebuilt after setServices rather than kept with stale services.
   */
  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  private void bindSelection(View itemView, Equipment service) {
    // Membership is decided by the contains of RentalManager's collection, and it is read again on
    // every bind, so the adapter keeps no selection state of its own.
    boolean selected = rentalManager.getExtraServices().contains(service);
    itemView.setSelected(selected);
    itemView.findViewById(R.id.iv_extra_service_selected)
        .setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
  }
}
