/*
 * Binds layout views to AdjustLocationActivity fields by id, throwing if any required view is
 * missing or has the wrong type. It also wires the adjust button to onAdjustLocationClicked.
 * unbind reverses this and can run only once.
 */
package com.renmefen.rental.presentation.ui.module.adjustlocation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class AdjustLocationActivity_ViewBinding implements Unbinder {
  private AdjustLocationActivity target;

  private View btnAdjustView;

  public AdjustLocationActivity_ViewBinding(AdjustLocationActivity target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AdjustLocationActivity_ViewBinding(final AdjustLocationActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_adjust, "field 'btnAdjust' and method 'onAdjustLocationClicked'");
    target.btnAdjust = Utils.castView(view, R.id.btn_adjust, "field 'btnAdjust'", TypefaceButton.class);
    // Kept so unbind can detach the click listener.
    btnAdjustView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdjustLocationClicked();
      }
    });
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_info_container, "field 'llInfoContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdjustLocationActivity target = this.target;
    // A second unbind call throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.btnAdjust = null;
    target.llInfoContainer = null;

    btnAdjustView.setOnClickListener(null);
    btnAdjustView = null;
  }
}
