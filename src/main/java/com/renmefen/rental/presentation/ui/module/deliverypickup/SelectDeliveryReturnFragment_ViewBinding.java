/*
 * Fills the fragment's view fields from a source view and wires two click handlers, then undoes
 * all of it in unbind. The constructor looks up each id, casts it to the expected widget type and
 * assigns it to the target's field; the clear button and back arrow also get listeners that call
 * onClearClicked and onBackClicked. Those two views are kept in fields so unbind can detach their
 * listeners. unbind works once; a second call throws.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class SelectDeliveryReturnFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the "already unbound" marker.
   */
  private SelectDeliveryReturnFragment target;

  private View viewBtnClear;

  private View viewIvArrowBack;

  public SelectDeliveryReturnFragment_ViewBinding(final SelectDeliveryReturnFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that the Required lookup throws when the id is
    // missing or has the wrong type.
    target.etSearchLocation = Utils.findRequiredViewAsType(source, R.id.et_search_location, "field 'etSearchLocation'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClearClicked'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    viewBtnClear = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
    target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rv_friendly_points, "field 'rvPoints'", RecyclerView.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'contentContainer'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_back, "field 'ivArrowBack' and method 'onBackClicked'");
    target.ivArrowBack = Utils.castView(view, R.id.iv_arrow_back, "field 'ivArrowBack'", ImageView.class);
    viewIvArrowBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDeliveryReturnFragment target = this.target;
    // Guards against a second unbind, since target and the view fields are already null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchLocation = null;
    target.btnClear = null;
    target.rvPoints = null;
    target.contentContainer = null;
    target.tvToolbarTitle = null;
    target.ivArrowBack = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewIvArrowBack.setOnClickListener(null);
    viewIvArrowBack = null;
  }
}
