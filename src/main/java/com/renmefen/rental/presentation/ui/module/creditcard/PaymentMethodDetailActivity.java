/*
 * Shows one payment card taken from the launching intent and lets the presenter drive editing and
 * deletion through the view callbacks. onCreate hands the card to the presenter and sets this
 * activity as its listener, then builds the toolbar and buttons. The presenter is registered in
 * onResume, unregistered in onPause, and its listener is cleared in onDestroy. Edit and delete
 * taps go to the presenter, which answers through openEditor, showDeleteConfirm or
 * showCompanyDelete, then through a closing callback or an error display. Progress on the
 * presenter's work is shown as the delete button's loading state.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import javax.inject.Inject;

/**
 * Shows one card of the wallet, opens the card editor and deletes the card after the user
 * confirms. Company cards are managed by their company and are not deleted from here.
 */
public class PaymentMethodDetailActivity extends BaseActivity implements PaymentMethodDetailPresenter.PaymentMethodDetailView {

    /**
     * Intent key for the card; createIntent and onCreate must use the same key.
     */
    private static final String EXTRA_CARD = "EXTRA_CARD";

    @Inject
    PaymentMethodDetailPresenter presenter;
    @Inject
    DialogFactory dialogManager;
    @Inject
    ImageLoader imageLoader;

    public static Intent createIntent(Activity activity, Client card) {
        Intent intent = new Intent(activity, PaymentMethodDetailActivity.class);
        // Stored through the Serializable overload, which matches the getSerializableExtra read in
        // onCreate, so Client must be Serializable.
        intent.putExtra(EXTRA_CARD, card);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen must be started with an intent from createIntent; without the extra, card is
        // null and showMethodInfo fails when it reads it.
        Client card = (Client) getIntent().getSerializableExtra(EXTRA_CARD);
        // presenter is used right after super.onCreate, so injection has to be complete by then.
        presenter.setPaymentMethod(card);
        presenter.setListener(this);
        setupViews();
        // The first render uses the intent's card directly instead of waiting for the presenter.
        showMethodInfo(card);
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.payment_method_detail_title));
        // The toolbar's up arrow just finishes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
        findViewById(R.id.btn_edit).setOnClickListener(view -> presenter.onEditClicked());
        findViewById(R.id.btn_delete).setOnClickListener(view -> presenter.onRemoveClicked());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the presenter is registered only while the
        // activity is resumed.
        presenter.register();
    }

    @Override
    protected void onPause() {
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the listener set in onCreate, mirroring setListener.
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void showMethodInfo(Client paymentMethod) {
        ((ImageView) findViewById(R.id.iv_card)).setImageDrawable(CreditCardUtil.getCardIcon(this, paymentMethod.getDocumentType()));
        ((TextView) findViewById(R.id.tv_card_name)).setText(paymentMethod.toString());
        ((TextView) findViewById(R.id.tv_card_number)).setText(CreditCardUtil.maskedNumber(paymentMethod));
        ((TextView) findViewById(R.id.tv_card_type)).setText(paymentMethod.getCategory());
    }

    @Override
    public void openEditor(Client paymentMethod) {
        startActivity(AddPaymentMethodActivity.createEditIntent(this, paymentMethod));
    }

    @Override
    public void showDeleteConfirm() {
        // Only the positive button deletes, and it dismisses the dialog before calling
        // onConfirmDelete; the negative handler is empty.
        dialogManager.showConfirmDialog(getString(R.string.payment_method_delete_title),
                getString(R.string.payment_method_delete_description), getString(R.string.payment_method_delete_confirm),
                getString(R.string.payment_method_delete_cancel), true, new DialogFactory.DialogCallback() {
                    @Override
                    public void onPositiveClick(Dialog dialog, TypefaceButton positiveButton) {
                        dialog.dismiss();
                        presenter.onConfirmDelete();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View negativeButton) {
                    }
                });
    }

    @Override
    public void showCompanyDelete() {
        // Company cards get an information dialog in place of the confirmation, and nothing is
        // deleted.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops),
                getString(R.string.payment_method_company_delete), getString(R.string.ok), null);
    }

    /**
     * The list reloads the wallet when it resumes, so the deleted card is gone there.
     */
    @Override
    public void showDeleted() {
        finish();
    }

    @Override
    public void navigateToCompanyList() {
        // Like showDeleted and navigateBack, this only finishes the screen and opens no list
        // itself.
        finish();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void showUnknownError() {
        // Errors are shown in three ways: unknown errors get a fixed dialog, network errors get a
        // dialog with the given message, and plain and connection errors get a toast.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showNetworkError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String message) {
        showToast(message);
    }

    @Override
    public void onNotificationStart() {
        ((TypefaceButton) findViewById(R.id.btn_delete)).setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        ((TypefaceButton) findViewById(R.id.btn_delete)).setLoading(false);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity-level component from the session's user component and injects this
        // activity's @Inject fields: the presenter, the dialog factory and the image loader.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id this class looks up, including toolbar, btn_edit,
        // btn_delete and the card views.
        return R.layout.activity_payment_method_detail;
    }
}
