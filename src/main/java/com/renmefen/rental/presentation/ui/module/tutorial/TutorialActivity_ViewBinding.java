/*
 * Binds TutorialActivity's views and click handlers with ButterKnife, and unbinds them. The
 * one-argument constructor uses the window's decor view as the root. The other constructor finds
 * each required view by id, casts it to the field's type and assigns it, throwing with the quoted
 * field description if a view is missing or of the wrong type. The skip and next buttons also get
 * debounced listeners that call onSkipClicked and onNextClicked. Their views are kept so that
 * unbind can detach those listeners.
 */
package com.renmefen.rental.presentation.ui.module.tutorial;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  /**
   * Kept only so that unbind can remove the click listener; viewBtnNext serves the same purpose.
   */
  private View viewBtnSkip;

  private View viewBtnNext;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.vpTutorial = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'vpTutorial'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btnSkip' and method 'onSkipClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_skip, "field 'btnSkip'", TypefaceTextView.class);
    viewBtnSkip = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it is already
    // handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TypefaceTextView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
    target.llButtonsContainer = Utils.findRequiredViewAsType(source, R.id.ll_buttons_container, "field 'llButtonsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // A second unbind throws. target is cleared on the next line, which is what lets this check
    // detect repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpTutorial = null;
    target.btnSkip = null;
    target.magicIndicator = null;
    target.btnNext = null;
    target.llButtonsContainer = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    viewBtnSkip.setOnClickListener(null);
    viewBtnSkip = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
