/*
 * Shows one FAQ entry taken from the launching intent and lets the user rate it as helpful or not.
 * onCreate reads the entry under "extra_faq" and passes it to FaqDetailPresenter.loadFaq. The
 * presenter answers with the question, a rating prompt, the rated state, or errors, which appear
 * as a dialog for rate limits and as toasts otherwise. The presenter is registered while the
 * screen is in the foreground, and its listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.entity.ExtraValue;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class QuestionDetailActivity extends BaseActivity
        implements FaqDetailPresenter.FaqDetailView {

    /**
     * Package-private so QuestionDetailActivity_ViewBinding can assign these views and set them
     * back to null in unbind.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title) TypefaceTextView tvToolbarTitle;
    @BindView(R.id.tv_title) TypefaceTextView tvTitle;
    @BindView(R.id.tv_question) TypefaceTextView tvQuestion;
    @BindView(R.id.ll_buttons_container) LinearLayout llButtonsContainer;
    @BindView(R.id.tv_feedback_title) TypefaceTextView tvFeedbackTitle;
    @BindView(R.id.iv_feedback_positive) ImageView ivFeedbackPositive;
    @BindView(R.id.iv_feedback_negative) ImageView ivFeedbackNegative;

    @Inject DialogFactory dialogManager;
    @Inject FaqDetailPresenter presenter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_question_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        presenter.setListener(this);
        // Without the extra, getSerializableExtra returns null and loadFaq receives null;
        // newIntent is what puts the entry under this key.
        presenter.loadFaq((Extra) getIntent().getSerializableExtra("extra_faq"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.clearListener();
        super.onDestroy();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar title stays blank; the entry's title is shown in tvTitle instead.
        tvToolbarTitle.setText("");
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View v) {
        finish();
    }

    @Override
    public void showQuestion(ExtraValue faqDetail) {
        tvTitle.setText(faqDetail.getTitle());
        tvQuestion.setText(faqDetail.getQuestion());
    }

    @Override
    public void showRatingPrompt() {
        tvFeedbackTitle.setText(getString(R.string.it_was_useful));
    }

    @Override
    public void showRatedState() {
        // Hiding both rating buttons after a rating keeps a second rating from being sent from
        // this screen.
        llButtonsContainer.setVisibility(View.GONE);
        tvFeedbackTitle.setText(getString(R.string.thanks_for_your_opinion));
    }

    @Override
    public void showRateLimitError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message, getString(R.string.ok), null);
    }

    @Override
    public void showGenericError(String message) {
        showToast(message);
    }

    @Override
    public void showConnectionError(String message) {
        showToast(message);
    }

    @OnClick(R.id.iv_feedback_positive)
    public void onPositiveClick() {
        // Reached through a debounced listener in the view binding, so a quick double tap calls
        // this only once.
        presenter.markHelpful();
    }

    @OnClick(R.id.iv_feedback_negative)
    public void onNegativeClick() {
        presenter.markNotHelpful();
    }

    @Override
    public void onNotificationStart() {

    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();

        sessionManager
                .getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * Stores the entry under "extra_faq", the same key onCreate reads, so the two must change
     * together.
     */
    public static Intent newIntent(Context context, Extra faq) {
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("extra_faq", faq);

        return intent;
    }

    @Override
    public void onNotificationStop() {

    }
}
