/*
 * Binds FlightNumberActivity's view fields to views found under a root view, by default the
 * window's decor view, and wires the apply button to onApplyClicked through a debouncing click
 * listener. unbind reverses this once: it nulls the bound fields and the click listener, and a
 * second call throws IllegalStateException. The apply view is also kept in a separate field, so
 * its listener can still be removed after the activity's field has been cleared.
 */
package com.renmefen.rental.presentation.ui.module.flight;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class FlightNumberActivity_ViewBinding implements Unbinder {
  private FlightNumberActivity target;

  private View btnApplyView;

  public FlightNumberActivity_ViewBinding(FlightNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FlightNumberActivity_ViewBinding(final FlightNumberActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout mismatches fail at bind time.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etFlightNumber = Utils.findRequiredViewAsType(source, R.id.et_flight_number, "field 'etFlightNumber'", TypefaceEditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TypefaceButton.class);
    btnApplyView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FlightNumberActivity target = this.target;
    if (target == null) {
              throw new IllegalStateException("Bindings already cleared.");
          }
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etFlightNumber = null;
    target.btnClear = null;
    target.btnApply = null;

    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
