/*
 * Collects billing details in five text fields (name, cif, address, cp, city) and hands them to an
 * injected AddBusinessCardPresenter, which answers through the BillingInfoView callbacks below.
 * onCreate reads the Client and select_mode extras, configures the presenter, wires a text watcher
 * per field and starts with saving disabled. Each edit is forwarded to the presenter, which
 * enables or disables the save button through setSubmitEnabled. Saving passes all five strings to
 * submitCard, and the presenter then calls back with success, error or navigation. The presenter
 * is registered only between onResume and onPause, and its listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import javax.inject.Inject;

public class AddBillingInfoActivity extends BaseActivity implements AddBusinessCardPresenter.BillingInfoView {

    /**
     * Client received through the "EXTRA_CARD" extra and handed to the presenter as its payment
     * method; it is null if the extra was not supplied.
     */
    private Client card;
    /**
     * Filled by injectDependencies; onCreate uses it straight after super.onCreate, so injection
     * must already have happened by then.
     */
    @Inject
    AddBusinessCardPresenter presenter;
    @Inject
    DialogFactory dialogManager;
    ////////////////BINDINGS////////////////
    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_billing_name)
    TypefaceEditText etBillingName;
    @BindView(R.id.et_billing_cif)
    TypefaceEditText etBillingCif;
    @BindView(R.id.et_billing_address)
    TypefaceEditText etBillingAddress;
    @BindView(R.id.et_billing_cp)
    TypefaceEditText etBillingCp;
    @BindView(R.id.et_billing_city)
    TypefaceEditText etBillingCity;
    @BindView(R.id.ll_billing_info_container)
    LinearLayout llBillingInfoContainer;
    @BindView(R.id.btn_save)
    TypefaceButton btnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra keys read here must match the ones written in createIntent.
        card = (Client) getIntent().getSerializableExtra("EXTRA_CARD");

        // The checkout flow is switched on only when select_mode is true; a missing extra defaults
        // to false, leaving the presenter in its default flow.
        if (getIntent().getBooleanExtra("select_mode", false)
                && getIntent().getBooleanExtra("select_mode", false)) {
            presenter.setCheckoutFlow(true);
        }
        // The payment method and listener are set before the views are wired, and disableSubmit
        // runs last, so the presenter can reach the bound save button when it reports back.
        presenter.setPaymentMethod(card);
        presenter.setListener(this);
        setupViews();
        presenter.disableSubmit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is registered only while the screen is in the foreground, matching
        // unregister in onPause.
        presenter.register();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause so that no presenter events are handled while the
        // activity is pausing.
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's reference to this activity so it cannot call a destroyed view.
        presenter.clearListener();
        super.onDestroy();
    }

    private void setupViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.add_billing_info));
        toolbar.setNavigationOnClickListener( view -> onNavigationClicked(view) );
        // Every text change passes the field's whole current text to its own presenter callback,
        // so the presenter always sees the latest value of each field.
        etBillingName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onNameChanged(s);
            }
        });
        etBillingAddress.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onNumberChanged(s);
            }
        });
        etBillingCif.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onExpiryChanged(s);
            }
        });
        etBillingCity.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCvcChanged(s);
            }
        });
        etBillingCp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onZipChanged(s);
            }
        });
    }

    /**
     * The up arrow only closes the screen; nothing entered is saved.
     */
    private void onNavigationClicked(View view) {
        finish();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_billing_info;
    }

    /**
     * Builds the launch Intent with the extra keys that onCreate reads; passing selectMode true
     * puts the presenter into the checkout flow.
     */
    public static Intent createIntent(Activity activity, Client card, boolean selectMode) {
        Intent intent = new Intent(activity, AddBillingInfoActivity.class);
        intent.putExtra("EXTRA_CARD", card);
        intent.putExtra("select_mode", selectMode);
        return intent;
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        // The strings are passed in the order name, cif, address, cp, city, and this order must
        // match the parameters of submitCard.
        presenter.submitCard(etBillingName.getText().toString(),
                etBillingCif.getText().toString(),
                etBillingAddress.getText().toString(),
                etBillingCp.getText().toString(),
                etBillingCity.getText().toString());
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnSave.setEnabled(enabled);
    }

    /**
     * Closes this screen and reopens the list with CLEAR_TOP and SINGLE_TOP, so an existing list
     * instance in the back stack is reused and anything above it is removed instead of stacking a
     * new copy.
     */
    @Override
    public void showNotSelected() {
        finish();
        Intent intent = PaymentMethodListActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToMethodList() {
        finish();
        // No flags are added, so a new CheckoutActivity is pushed on top of whatever remains in
        // the back stack.
        startActivity(CheckoutActivity.Companion.createIntent(this));
    }


    @Override
    public void navigateToDetail() {
        finish();
        Intent intent = SubscriptionDetailActivity.Companion.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    @Override
    public void navigateToCheckout() {
        finish();
        Intent intent = SubscriptionCheckoutActivity.Companion.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showNetworkError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.apply_promo_code_error),
                message, getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String message) {
        showToast(message);
    }

    @Override
    public void hideProgress() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.error_creating_card),
                null, null);
    }

    @Override
    public void showSuccess() {
        // The success dialog has no confirm text; its click callback hands control back to the
        // presenter, which decides the next step.
        dialogManager.showDialog(R.drawable.ic_check_large, getString(R.string.car_added), null, null, false, view -> onCardAddedConfirmed(view));
    }

    private void onCardAddedConfirmed(View view) {
        presenter.onSubmitClicked();
    }

    @Override
    public void showUnavailable() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.ActionUnavailableError), getString(R.string.ok), null);
    }

    @Override
    public void onNotificationStart() {
        // Keeps the save button in its loading state from the presenter's start notification until
        // its stop notification.
        btnSave.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnSave.setLoading(false);
    }
}
