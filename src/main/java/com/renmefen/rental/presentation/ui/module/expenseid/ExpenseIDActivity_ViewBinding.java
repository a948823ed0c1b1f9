/*
 * Binds ExpenseIDActivity's view fields to views found under a root view and wires the Apply
 * button to onApplyClicked. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup fails at once if an id is missing or has the wrong type. unbind
 * undoes everything and may run only once.
 */
package com.renmefen.rental.presentation.ui.module.expenseid;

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

public class ExpenseIDActivity_ViewBinding implements Unbinder {
  private ExpenseIDActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are nulled.
   */
  private View viewBtnApply;

  public ExpenseIDActivity_ViewBinding(ExpenseIDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExpenseIDActivity_ViewBinding(final ExpenseIDActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etExpenseId = Utils.findRequiredViewAsType(source, R.id.et_expense_id, "field 'etExpenseId'", TypefaceEditText.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", ImageView.class);
    // Fetched as a plain View first, so the same instance feeds the typed field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TypefaceButton.class);
    viewBtnApply = view;
    // The debouncing listener drops quick repeated taps, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApplyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExpenseIDActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.etExpenseId = null;
    target.btnClear = null;
    target.btnApply = null;

    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
  }
}
