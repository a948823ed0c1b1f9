/*
 * Wires the summary screen's layout views into SummaryActivity fields and sends taps on the done
 * button to its onDoneClicked method, then undoes all of it on unbind. The constructor does every
 * lookup at once against a root view, so the activity's content must already be set when it runs.
 * Unbind must follow at most once; after it, the activity's view fields are null and the button no
 * longer holds the click listener. The only state kept between the two calls is the target
 * activity and the done button view.
 */
package com.renmefen.rental.presentation.ui.module.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class SummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private SummaryActivity target;

  /**
   * Kept apart from target.btnDone so unbind can still detach the listener after that activity
   * field has been nulled.
   */
  private View btnDoneView;

  /**
   * Uses the window's decor view as the lookup root, so every id below is searched across the
   * whole window. Call it only after the content view is set; otherwise the required lookups find
   * nothing and throw.
   */
  public SummaryActivity_ViewBinding(SummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field when its id is
   * missing or the view has the wrong type. A layout lacking any one of these ids therefore fails
   * here, rather than later with a null field.
   */
  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The done button is first fetched as a plain View because the same instance serves two
    // purposes: it is cast into the typed field and it receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onDoneClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", TypefaceButton.class);
    btnDoneView = view;
    // DebouncingOnClickListener drops taps that follow an accepted one too closely, so a quick
    // double tap runs onDoneClicked once instead of starting the done flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the activity, which is why unbind removes it from the
        // button.
        target.onDoneClicked();
      }
    });
    // The price rows that follow are bound in groups per summary line: description, multiply sign
    // and price text, each group closing with its LinearLayout container.
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TypefaceTextView.class);
    target.tvAllSet = Utils.findRequiredViewAsType(source, R.id.tv_all_set, "field 'tvAllSet'", TypefaceTextView.class);
    target.ivSummaryIconInfo = Utils.findRequiredViewAsType(source, R.id.iv_summary_info_icon, "field 'ivSummaryIconInfo'", ImageView.class);
    target.ivSummaryFinishedIcon = Utils.findRequiredViewAsType(source, R.id.iv_summary_finished_icon, "field 'ivSummaryFinishedIcon'", ImageView.class);
    target.tvSubscriptionPriceDescription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_price_description, "field 'tvSubscriptionPriceDescription'", TypefaceTextView.class);
    target.tvSubscriptionPriceMultiply = Utils.findRequiredViewAsType(source, R.id.tv_subscription_price_multiply, "field 'tvSubscriptionPriceMultiply'", TypefaceTextView.class);
    target.tvSubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_price, "field 'tvSubscriptionPrice'", TypefaceTextView.class);
    target.subscriptionPriceContainer = Utils.findRequiredViewAsType(source, R.id.subscription_price_container, "field 'subscriptionPriceContainer'", LinearLayout.class);
    target.tvSubscriptionDaysDescription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_days_description, "field 'tvSubscriptionDaysDescription'", TypefaceTextView.class);
    target.tvSubscriptionDaysMultiply = Utils.findRequiredViewAsType(source, R.id.tv_subscription_days_multiply, "field 'tvSubscriptionDaysMultiply'", TypefaceTextView.class);
    target.tvSubscriptionDaysPrice = Utils.findRequiredViewAsType(source, R.id.tv_subscription_days_price, "field 'tvSubscriptionDaysPrice'", TypefaceTextView.class);
    target.subscriptionDaysContainer = Utils.findRequiredViewAsType(source, R.id.subscription_days_container, "field 'subscriptionDaysContainer'", LinearLayout.class);
    target.tvRentalPriceDescription = Utils.findRequiredViewAsType(source, R.id.tv_rental_price_description, "field 'tvRentalPriceDescription'", TypefaceTextView.class);
    target.tvRentalPriceMultiply = Utils.findRequiredViewAsType(source, R.id.tv_rental_price_multiply, "field 'tvRentalPriceMultiply'", TypefaceTextView.class);
    target.tvRentalPrice = Utils.findRequiredViewAsType(source, R.id.tv_rental_price, "field 'tvRentalPrice'", TypefaceTextView.class);
    target.rentalPriceContainer = Utils.findRequiredViewAsType(source, R.id.rental_price_container, "field 'rentalPriceContainer'", LinearLayout.class);
    target.tvDeliveriesDescription = Utils.findRequiredViewAsType(source, R.id.tv_deliveries_description, "field 'tvDeliveriesDescription'", TypefaceTextView.class);
    target.tvDeliveriesMultiply = Utils.findRequiredViewAsType(source, R.id.tv_deliveries_multiply, "field 'tvDeliveriesMultiply'", TypefaceTextView.class);
    target.tvDeliveriesPrice = Utils.findRequiredViewAsType(source, R.id.tv_deliveries_price, "field 'tvDeliveriesPrice'", TypefaceTextView.class);
    target.deliveriesContainer = Utils.findRequiredViewAsType(source, R.id.deliveries_container, "field 'deliveriesContainer'", LinearLayout.class);
    target.tvExtraDeliveriesDescription = Utils.findRequiredViewAsType(source, R.id.tv_extra_deliveries_description, "field 'tvExtraDeliveriesDescription'", TypefaceTextView.class);
    target.tvExtraDeliveriesMultiply = Utils.findRequiredViewAsType(source, R.id.tv_extra_deliveries_multiply, "field 'tvExtraDeliveriesMultiply'", TypefaceTextView.class);
    target.tvExtraDeliveriesPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_deliveries_price, "field 'tvExtraDeliveriesPrice'", TypefaceTextView.class);
    target.extraDeliveriesContainer = Utils.findRequiredViewAsType(source, R.id.extra_deliveries_container, "field 'extraDeliveriesContainer'", LinearLayout.class);
    // From here to the total, each line binds only a price text and its container, with no
    // description or multiply views. billingInfoContainer at the end has no text view of its own.
    target.tvExtraOptionsPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_options_price, "field 'tvExtraOptionsPrice'", TypefaceTextView.class);
    target.extraOptionsContainer = Utils.findRequiredViewAsType(source, R.id.extra_options_container, "field 'extraOptionsContainer'", LinearLayout.class);
    target.tvBiInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_bi_insurance_price, "field 'tvBiInsurancePrice'", TypefaceTextView.class);
    target.insuranceContainer = Utils.findRequiredViewAsType(source, R.id.insurance_container, "field 'insuranceContainer'", LinearLayout.class);
    target.tvAdditionalDriverPrice = Utils.findRequiredViewAsType(source, R.id.tv_additional_driver_price, "field 'tvAdditionalDriverPrice'", TypefaceTextView.class);
    target.additionalDriverInfoContainer = Utils.findRequiredViewAsType(source, R.id.additional_driver_info_container, "field 'additionalDriverInfoContainer'", LinearLayout.class);
    target.tvDeliveryFeePrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_fee_price, "field 'tvDeliveryFeePrice'", TypefaceTextView.class);
    target.deliveryFeeContainer = Utils.findRequiredViewAsType(source, R.id.delivery_fee_container, "field 'deliveryFeeContainer'", LinearLayout.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TypefaceTextView.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'discountContainer'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TypefaceTextView.class);
    target.totalContainer = Utils.findRequiredViewAsType(source, R.id.total_container, "field 'totalContainer'", LinearLayout.class);
    target.billingInfoContainer = Utils.findRequiredViewAsType(source, R.id.billing_info_container, "field 'billingInfoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second call hits the check
    // and throws instead of repeating the work.
    SummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. This list must
    // mirror the constructor, or a field added there stays set after unbind.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.btnDone = null;
    target.tvAgentName = null;
    target.tvAllSet = null;
    target.ivSummaryIconInfo = null;
    target.ivSummaryFinishedIcon = null;
    target.tvSubscriptionPriceDescription = null;
    target.tvSubscriptionPriceMultiply = null;
    target.tvSubscriptionPrice = null;
    target.subscriptionPriceContainer = null;
    target.tvSubscriptionDaysDescription = null;
    target.tvSubscriptionDaysMultiply = null;
    target.tvSubscriptionDaysPrice = null;
    target.subscriptionDaysContainer = null;
    target.tvRentalPriceDescription = null;
    target.tvRentalPriceMultiply = null;
    target.tvRentalPrice = null;
    target.rentalPriceContainer = null;
    target.tvDeliveriesDescription = null;
    target.tvDeliveriesMultiply = null;
    target.tvDeliveriesPrice = null;
    target.deliveriesContainer = null;
    target.tvExtraDeliveriesDescription = null;
    target.tvExtraDeliveriesMultiply = null;
    target.tvExtraDeliveriesPrice = null;
    target.extraDeliveriesContainer = null;
    target.tvExtraOptionsPrice = null;
    target.extraOptionsContainer = null;
    target.tvBiInsurancePrice = null;
    target.insuranceContainer = null;
    target.tvAdditionalDriverPrice = null;
    target.additionalDriverInfoContainer = null;
    target.tvDeliveryFeePrice = null;
    target.deliveryFeeContainer = null;
    target.tvDiscountPrice = null;
    target.discountContainer = null;
    target.tvTotalPrice = null;
    target.totalContainer = null;
    target.billingInfoContainer = null;

    // Done last with the saved view because target.btnDone was already nulled above; removing the
    // listener breaks the button's reference back to the activity.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
