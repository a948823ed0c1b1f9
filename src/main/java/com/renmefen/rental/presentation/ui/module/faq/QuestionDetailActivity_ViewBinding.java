/*
 * Binds QuestionDetailActivity's view fields to views found under a root view and wires the two
 * feedback images to onPositiveClick and onNegativeClick. The one-argument constructor uses the
 * window's decor view as that root. Each required lookup fails at once if an id is missing or has
 * the wrong type. unbind nulls every field, detaches both click listeners, and may run only once.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewFeedbackPositive;

  private View viewFeedbackNegative;

  public QuestionDetailActivity_ViewBinding(QuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TypefaceTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TypefaceTextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TypefaceTextView.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TypefaceTextView.class);
    // Fetched as a plain View first, so the same instance feeds the typed field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_feedback_positive, "field 'ivFeedbackPositive' and method 'onPositiveClick'");
    target.ivFeedbackPositive = Utils.castView(view, R.id.iv_feedback_positive, "field 'ivFeedbackPositive'", ImageView.class);
    viewFeedbackPositive = view;
    // Debouncing drops quick repeated taps, so one tap sends one rating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPositiveClick();
      }
    });
    // The same view variable is reused for the negative image, which gets its own saved reference
    // and listener.
    view = Utils.findRequiredView(source, R.id.iv_feedback_negative, "field 'ivFeedbackNegative' and method 'onNegativeClick'");
    target.ivFeedbackNegative = Utils.castView(view, R.id.iv_feedback_negative, "field 'ivFeedbackNegative'", ImageView.class);
    viewFeedbackNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeClick();
      }
    });
    // Bound last but still required, so a layout without this container fails here.
    target.llButtonsContainer = Utils.findRequiredViewAsType(source, R.id.ll_buttons_container, "field 'llButtonsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.tvFeedbackTitle = null;
    target.ivFeedbackPositive = null;
    target.ivFeedbackNegative = null;
    target.llButtonsContainer = null;

    // Removing the listeners stops the images from calling into an activity whose bindings are
    // cleared.
    viewFeedbackPositive.setOnClickListener(null);
    viewFeedbackPositive = null;
    viewFeedbackNegative.setOnClickListener(null);
    viewFeedbackNegative = null;
  }
}
