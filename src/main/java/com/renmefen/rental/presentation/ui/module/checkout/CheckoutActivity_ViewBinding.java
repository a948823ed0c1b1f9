/*
 * Wires twelve views of the checkout screen to CheckoutActivity's click handlers and can remove
 * that wiring again. The constructor finds each view by id, keeps it in a field and installs a
 * debouncing listener that calls the matching handler. unbind() marks the binding cleared, then
 * removes every listener and drops every view. It may run only once.
 */
package com.renmefen.rental.presentation.ui.module.checkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;

/**
 * ButterKnife binding for CheckoutActivity's twelve @OnClick handlers (the activity reads its views
 * itself); unbind() detaches the listeners.
 */
public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null as its already-cleared marker.
   */
  private CheckoutActivity target;
  /**
   * Each view field keeps the view that was found so unbind() can remove the listener installed on
   * it; after unbind() all of these fields are null.
   */
  private View btnRemoveExcessView;
  private View cbRemoveExcessView;
  private View ivFranchiseInfoView;
  private View tvDisclaimerView;
  private View btnSignInView;
  private View llUserContainerView;
  private View llBtnPaymentMethodView;
  private View paymentMethodContainerView;
  private View flightContainerView;
  private View expenseIdContainerView;
  private View additionalDriverContainerView;
  private View btnBookView;

  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view in the
    // activity's layout; the content view must already be set for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted method, if the id is missing from source, so a
    // layout without any of these ids fails at binding time; views bound before the failure keep
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_remove_excess, "method 'onRemoveExcessClicked'");
    btnRemoveExcessView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveExcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_remove_excess, "method 'onCbRemoveExcessClicked'");
    cbRemoveExcessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbRemoveExcessClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_franchise_info, "method 'onFranchiseInfoClicked'");
    ivFranchiseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFranchiseInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onDisclaimerClicked'");
    tvDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisclaimerClicked();
      }
    });
    // The btn_sign_in view runs onSignUpClicked.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onSignUpClicked'");
    btnSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    // Tapping ll_user_container runs onLicenseClicked.
    view = Utils.findRequiredView(source, R.id.ll_user_container, "method 'onLicenseClicked'");
    llUserContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicenseClicked();
      }
    });
    // ll_btn_payment_method runs onInsurancesClicked, while onPaymentClicked is attached to
    // payment_method_container just below.
    view = Utils.findRequiredView(source, R.id.ll_btn_payment_method, "method 'onInsurancesClicked'");
    llBtnPaymentMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsurancesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_method_container, "method 'onPaymentClicked'");
    paymentMethodContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.flight_container, "method 'onFlightClicked'");
    flightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.expense_id_container, "method 'onExpenseClicked'");
    expenseIdContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpenseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.additional_driver_container, "method 'onAdditionalDriverClicked'");
    additionalDriverContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdditionalDriverClicked();
      }
    });
    // The booking button is bound last; listeners are attached in the same order as the lookups.
    view = Utils.findRequiredView(source, R.id.btn_book, "method 'onBookingClicked'");
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookingClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because target is already null from the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field only marks the binding cleared, because each listener captured the
    // constructor's target parameter; the listeners stop reaching the activity only once they are
    // removed below.
    target = null;

    // Setting each listener to null drops the listener objects that refer to the activity, and
    // nulling the field releases the view as well.
    btnRemoveExcessView.setOnClickListener(null);
    btnRemoveExcessView = null;
    cbRemoveExcessView.setOnClickListener(null);
    cbRemoveExcessView = null;
    ivFranchiseInfoView.setOnClickListener(null);
    ivFranchiseInfoView = null;
    tvDisclaimerView.setOnClickListener(null);
    tvDisclaimerView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
    llUserContainerView.setOnClickListener(null);
    llUserContainerView = null;
    llBtnPaymentMethodView.setOnClickListener(null);
    llBtnPaymentMethodView = null;
    paymentMethodContainerView.setOnClickListener(null);
    paymentMethodContainerView = null;
    flightContainerView.setOnClickListener(null);
    flightContainerView = null;
    expenseIdContainerView.setOnClickListener(null);
    expenseIdContainerView = null;
    additionalDriverContainerView.setOnClickListener(null);
    additionalDriverContainerView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
  }
}
