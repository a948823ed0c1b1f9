/*
 * Screen where the user types a phone number to request a verification code. The activity passes
 * input to PhonePresenter: text changes, the keyboard Done action, the Next button and back
 * navigation. It then shows what the presenter reports: whether Next is enabled, a loading state
 * on Next, errors as dialogs or toasts, and the move to PhoneVerificationActivity. The listener
 * must be set before presenter.start(), because start reports button state through it. Views come
 * from the ButterKnife binding, and injectDependencies fills the presenter and dialog fields.
 */
package com.renmefen.rental.presentation.ui.module.phone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class PhoneActivity extends BaseActivity implements PhonePresenter.PhoneView {

    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_phone_verification)
    ImageView ivPhoneVerification;

    @BindView(R.id.tv_sms_info)
    TypefaceTextView tvSmsInfo;

    @BindView(R.id.et_phone)
    TypefaceEditText etPhone;

    @BindView(R.id.ll_number_container)
    LinearLayout llNumberContainer;

    @BindView(R.id.btn_next)
    TypefaceButton btnNext;

    @Inject
    PhonePresenter presenter;

    @Inject
    DialogFactory dialogManager;

    /**
     * No extras are needed, since the number is entered on this screen.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, PhoneActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupViews();

        // This order is required because start() calls setNextEnabled on the listener. With the
        // presenter's initial empty number, Next starts disabled.
        presenter.setListener(this);
        presenter.start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone field takes focus again each time the screen resumes.
        etPhone.requestFocus();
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

    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.verification));
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        etPhone.setOnEditorActionListener(this::onEditorAction);
        // Each keystroke hands the new text to the presenter, which re-checks whether Next is
        // enabled. It also clears the invalid marker that showPhoneNotFound sets.
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onPhoneChanged(s);
                etPhone.setValidState(null);
            }
        });
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * The keyboard Done action behaves like Next, and the presenter still rejects numbers that are
     * too short. Returning false tells Android the action was not consumed, so the default IME
     * handling still runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_DONE){
            presenter.requestVerificationCode();
        }
        return false;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity component from the user component held by the session manager, then
        // injects presenter and dialogManager.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_phone;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is routed to the presenter, which answers with closeScreen. The
        // toolbar's up arrow also ends up here through onNavigationClicked.
        presenter.onBackClicked();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void navigateToVerification(String phoneNumber) {
        // Finishing first removes this screen from the back stack, so leaving verification does
        // not return to number entry.
        finish();
        startActivity(PhoneVerificationActivity.createIntent(this, phoneNumber));
    }

    @OnClick(R.id.btn_next)
    public void onDoneClicked(){
        presenter.requestVerificationCode();
    }

    @Override
    public void onNotificationStart() {
        // Shows the loading state on Next through the inherited notification callback;
        // onNotificationStop ends it.
        btnNext.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnNext.setLoading(false);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        btnNext.setEnabled(enabled);
    }

    @Override
    public void showGenericError() {
        // Used for errors that no earlier type test matched. It shows fixed title and body strings
        // and has no second action.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void showRateLimitError(String message) {
        showToast(message);
    }

    @Override
    public void showNetworkError(String message) {
        // Unlike the rate-limit and connection errors, which show as toasts, a network error uses
        // a dialog that displays the message received from the presenter.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message, getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String message) {
        showToast(message);
    }

    @Override
    public void showPhoneNotFound() {
        // Marks the field invalid before the dialog appears, and the next keystroke resets it.
        etPhone.setValidState(false);
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), getString(R.string.PhoneNotFoundError), getString(R.string.ok), null);
    }
}
