/*
 * Looks up the views of a SelectInsuranceActivity, stores them in its fields and wires the
 * policies button to onPoliciesClicked; unbind reverses all of this. The one-argument constructor
 * searches the window's decor view, so the layout must already be set; the two-argument form
 * accepts any root.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class SelectInsuranceActivity_ViewBinding implements Unbinder {
  private SelectInsuranceActivity target;

  /**
   * Kept here because the button has no field on the activity, and unbind still needs it to remove
   * the listener.
   */
  private View insuranceOptionsView;

  public SelectInsuranceActivity_ViewBinding(SelectInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectInsuranceActivity_ViewBinding(final SelectInsuranceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvInsurances = Utils.findRequiredViewAsType(source, R.id.rv_insurances, "field 'rvInsurances'", RecyclerView.class);
    // Fetched as a plain View because it only needs a click listener; the required lookup throws
    // if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_policies, "method 'onPoliciesClicked'");
    insuranceOptionsView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onPoliciesClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPoliciesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectInsuranceActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.rvInsurances = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    insuranceOptionsView.setOnClickListener(null);
    insuranceOptionsView = null;
  }
}
