/*
 * Screen for adding a payment card, or editing one passed in the intent, that sends all input to
 * an injected AddPaymentMethodPresenter and reacts to the AddPaymentMethodView callbacks it
 * implements. onCreate reads an optional card and a select-mode flag, gives them to the presenter,
 * wires the toolbar, watchers and listeners, and only then calls initialize. Text changes go to
 * the presenter as they happen, and the save button sends every field at once. The presenter
 * answers by showing dialogs, toggling the billing section and save button, or finishing this
 * screen and starting another. Registration follows onResume and onPause, and the listener link is
 * dropped in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.PersonDetails;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.widget.CardTypeAdapter;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.creditcard.CardNumberWatcher;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;
import com.renmefen.rental.presentation.util.creditcard.ExpiryWatcher;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.util.image.ImageLoader;

import java.util.List;

import javax.inject.Inject;

public class AddPaymentMethodActivity extends BaseActivity implements AddPaymentMethodPresenter.AddPaymentMethodView {

    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_card_number)
    TypefaceEditText etCardNumber;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.et_expiration_date)
    TypefaceEditText etExpirationDate;
    @BindView(R.id.et_cvv)
    TypefaceEditText etCvv;
    @BindView(R.id.et_card_alias)
    TypefaceEditText etCardAlias;
    @BindView(R.id.iv_processing_fee_info)
    ImageView ivProcessingFeeInfo;
    @BindView(R.id.btn_save)
    TypefaceButton btnSave;
    @BindView(R.id.ll_card_info_container)
    LinearLayout llCardInfoContainer;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.et_card_owner)
    TypefaceEditText etCardOwner;
    @BindView(R.id.btn_clear_owner)
    ImageView btnClearOwner;
    @BindView(R.id.et_billing_name)
    TypefaceEditText etBillingName;
    @BindView(R.id.et_billing_cif)
    TypefaceEditText etBillingCif;
    @BindView(R.id.et_billing_address)
    TypefaceEditText etBillingAddress;
    @BindView(R.id.et_billing_city)
    TypefaceEditText etBillingCity;
    @BindView(R.id.et_billing_cp)
    TypefaceEditText etBillingCp;
    @BindView(R.id.ll_billing_info_container)
    LinearLayout llBillingInfoContainer;
    @BindView(R.id.sp_card_type)
    Spinner spCardType;
    @Inject
    AddPaymentMethodPresenter presenter;
    @Inject
    ImageLoader imageLoader;
    @Inject
    DialogFactory dialogManager;
    @BindView(R.id.iv_spinner_dropdown)
    ImageView ivSpinnerDropdown;
    /**
     * Kept as a field so showPaymentMethod can detach it before writing the masked number, keeping
     * that text away from the watcher and so from the presenter.
     */
    private CardNumberWatcher cardNumberWatcher;
    private ExpiryWatcher expirationDateWatcher;
    /**
     * Card from the EXTRA_CARD extra; null when the screen is opened through
     * createSelectModeIntent, which sets no such extra.
     */
    private Client creditCard;
    @BindView(R.id.ll_owner_separator)
    View llOwnerSeparator;
    @BindView(R.id.ll_expiration_separator)
    View llExpirationSeparator;
    @BindView(R.id.ll_owner_container)
    LinearLayout llOwnerContainer;
    @BindView(R.id.ll_number_container)
    LinearLayout llNumberContainer;
    @BindView(R.id.ll_expiration_container)
    LinearLayout llExpirationContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializableExtra returns null when the key is absent, so the presenter receives null
        // when no card was passed.
        creditCard = (Client) getIntent().getSerializableExtra("EXTRA_CARD");
        presenter.setSelectedPaymentMethod(creditCard);
        presenter.setListener(this);
        // setupViews runs after the listener is set and before initialize, so any view callback
        // made from initialize finds the watchers in place; showPaymentMethod, for one, removes
        // cardNumberWatcher, which exists only after setupViews. A missing select_mode extra reads
        // as false.
        setupViews();
        presenter.initialize(getIntent().getBooleanExtra("select_mode", false));
    }

    @Override
    protected void onResume() {
        // register here and unregister in onPause, so the two calls stay paired across pauses and
        // resumes.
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
        // The listener link is cleared before super.onDestroy, so the presenter stops holding this
        // activity once it is torn down.
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_credit_card;
    }

    /**
     * Reads the bound views, so binding must already be done; it should run once, since a second
     * call would attach every watcher again.
     */
    private void setupViews() {
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.add_a_card));
        toolbar.setNavigationOnClickListener(( view -> this.onNavigationClicked(view)));
        // The billing section starts hidden and is shown only through setSaveCardChecked(true).
        llBillingInfoContainer.setVisibility(View.GONE);
        etCardNumber.setClearView(btnClear);
        etCardOwner.setClearView(btnClearOwner);
        cardNumberWatcher = new CardNumberWatcher(etCardNumber);
        expirationDateWatcher = new ExpiryWatcher(etExpirationDate);
        // The presenter is the listener of both formatting watchers, so their results go straight
        // to it rather than through this activity.
        cardNumberWatcher.setListener(this.presenter);
        expirationDateWatcher.setListener(this.presenter);
        etCardNumber.addTextChangedListener(this.cardNumberWatcher);
        etExpirationDate.addTextChangedListener(this.expirationDateWatcher);
        // A second watcher on the same field: below 19 characters the image falls back to the
        // generic icon, while showConfirmDialog sets a brand icon. With 18 characters the generic
        // icon returns; with 19 or more the current image stays. Every change, deletions included,
        // also goes to presenter.onTextCleared.
        etCardNumber.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s,
                                      int start,
                                      int before,
                                      int count) {
                if (s.length()<19){
                    ivCard.setImageResource(R.drawable.ic_card);
                }
                presenter.onTextCleared(s);
            }
        });

        // Each watcher below forwards its field's whole current text to the presenter method it
        // names on every change, with no filtering here.
        etCvv.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onHolderNameChanged(s);
            }
        });
        this.etExpirationDate.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onZipChanged(s);
            }
        });
        this.etCardOwner.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onAddressChanged(s);
            }
        });
        this.etCardAlias.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onTermsChanged(s);
            }
        });
        this.etBillingName.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCardNumberChanged(s);
            }
        });
        this.etBillingAddress.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onExpiryChanged(s);
            }
        });
        this.etBillingCif.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCvcChanged(s);
            }
        });
        this.etBillingCity.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onPostalCodeChanged(s);
            }
        });
        this.etBillingCp.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCountryChanged(s);
            }
        });
    }

    private void onNavigationClicked(View view) {
        this.finish();
    }

    @Override
    public void showCardBrands(List<String> brands) {
        CardTypeAdapter adapter = new CardTypeAdapter(AddPaymentMethodActivity.this, R.layout.credit_card_type_layout_item, brands);
        spCardType.setAdapter(adapter);
        spCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    presenter.enableSaveCard();
                } else {
                    presenter.disableSaveCard();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    @Override
    public void setSaveCardChecked(boolean checked) {
        // Only visibility changes; the billing fields keep their text, and onSaveClicked still
        // sends them while hidden.
        this.llBillingInfoContainer.setVisibility(checked ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPaymentMethod(Client creditCard) {
        this.tvToolbarTitle.setText(getString(R.string.edit_a_card));
        // Removing the formatting watcher first keeps the masked number from being processed by it
        // or reported to the presenter; it is not added back, and the field is disabled below.
        this.etCardNumber.removeTextChangedListener(cardNumberWatcher);
        this.etCardNumber.setText(CreditCardUtil.maskedNumber(creditCard));
        this.etCardNumber.removeTextChangedListener(expirationDateWatcher);
        // Builds the expiry text as countryId, a slash, then cityId from its third character on:
        // countryId 5 and cityId 2027 give "5/27". The cityId string needs at least two
        // characters, or substring throws StringIndexOutOfBoundsException.
        this.etExpirationDate.setText(creditCard.getCountryId() + "/" + creditCard.getCityId().toString().substring(2));
        this.etCardAlias.setText(creditCard.getCompany());
        this.etCardNumber.setEnabled(false);
        this.llOwnerSeparator.setVisibility(View.GONE);
        this.llOwnerContainer.setVisibility(View.GONE);
        this.llExpirationSeparator.setVisibility(View.GONE);
        this.llExpirationContainer.setVisibility(View.GONE);
        // "Personal" in any case selects position 0; anything else, null included, selects
        // position 1, which with the listener from showCardBrands also enables or disables saving.
        if("Personal".equalsIgnoreCase(creditCard.getCategory())){
            this.spCardType.setSelection(0);
        }else{
            this.spCardType.setSelection(1);
        }
        PersonDetails details = creditCard.getDetails();
        if(details != null) {
            this.etBillingName.setText(details.getLastName());
            this.etBillingAddress.setText(details.getPhone());
            this.etBillingCif.setText(details.getFirstName());
            this.etBillingCity.setText(details.getAddress());
            this.etBillingCp.setText(details.getEmail());
        }
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        presenter.submitCard(etCardNumber.getText().toString(),
                etExpirationDate.getText().toString(),
                etCvv.getText().toString(),
                etCardAlias.getText().toString(),
                etCardOwner.getText().toString(),
                (String) spCardType.getSelectedItem(),
                etBillingName.getText().toString(),
                etBillingCif.getText().toString(),
                etBillingAddress.getText().toString(),
                etBillingCp.getText().toString(),
                etBillingCity.getText().toString());
    }

    @OnClick(R.id.iv_spinner_dropdown)
    public void onSpinnerDropDownClicked() {
        // The arrow icon opens the spinner as if the spinner itself had been tapped.
        spCardType.performClick();
    }


    @Override
    public void showConfirmDialog(){
        focusField(etExpirationDate);
        Drawable icon = CreditCardUtil.getCardIcon(this, CreditCardUtil.detectCardType(etCardNumber.getText().toString()));
        ivCard.setImageDrawable(icon);
    }

    @Override
    public void navigateBack() {
        focusField(etCvv);
    }

    @Override
    public void attachTextWatcher(EditText editText) {
        editText.setTextColor(Color.RED);
        new Handler().postDelayed(() -> resetTextColor(editText), 1000);
    }

    private static void resetTextColor(EditText editText){
        editText.setTextColor(Color.BLACK);
    }

    public void focusField(EditText editText){
        editText.requestFocus();
    }

    @Override
    public void setSubmitEnabled(boolean enabled){
        btnSave.setEnabled(enabled);
    }

    @Override
    public void showSuccess() {
        this.finish();
        Intent intent = PaymentMethodListActivity.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    @Override
    public void showPaymentMethodWithSave(Client card, boolean selectMode) {
        this.finish();
        Intent intent = AddBillingInfoActivity.createIntent(this, card, selectMode);
        startActivity(intent);
    }

    @Override
    public void navigateToMethodList() {
        this.finish();
        // CheckoutActivity is started without clear-top flags, unlike the two subscription targets
        // below.
        Intent intent = CheckoutActivity.Companion.createIntent(this);
        startActivity(intent);
    }

    @Override
    public void navigateToMethodDetail() {
        this.finish();
        Intent intent = SubscriptionDetailActivity.Companion.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToCheckout() {
        this.finish();
        Intent intent = SubscriptionCheckoutActivity.Companion.createIntent(this);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showUnavailable() {
        dialogManager
                .showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), this.getString(R.string.an_unexpected_error_ocurred), this.getString(R.string.ok),null);
    }

    @Override
    public void showPaymentError() {
        dialogManager
                .showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), this.getString(R.string.error_creating_card), null, null);
    }

    @Override
    public void navigateToMethodDetail(Client creditCard) {
        dialogManager
                .showDialog(R.drawable.ic_check_large, this.getString(R.string.car_added), null, null, true, (v) -> this.onCardAddedConfirmed(creditCard,v));
    }

    private void onCardAddedConfirmed(Client creditCard, View view) {
        this.presenter.onPaymentMethodSaved(creditCard);
    }

    @Override
    public void showError(String message) {
        this.showToast(message);
    }

    @Override
    public void showNetworkError(String message) {
        dialogManager
                .showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), message, this.getString(R.string.ok),null);
    }

    @Override
    public void showConnectionError(String message) {
        this.showToast(message);
    }

    @Override
    public void showCardError() {
        dialogManager
                .showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), this.getString(R.string.error_credit_card_number), this.getString(R.string.ok),null);
    }

    @Override
    public void showCheckoutUnavailable() {
        dialogManager
                .showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), this.getString(R.string.ActionUnavailableError), this.getString(R.string.ok),null);
    }

    @OnClick(R.id.iv_processing_fee_info)
    public void onAliasInfoClicked() {
        this.dialogManager.showTooltip(this.getString(R.string.card_alias_info), this.ivProcessingFeeInfo, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP,1);
    }

    @Override
    public void onNotificationStart() {
        this.btnSave.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        this.btnSave.setLoading(false);
    }

    @Override
    public void showInvalidForm() {
        this.finish();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity component from sessionManager's user component and injects the
        // @Inject fields into this activity.
        sessionManager
                .getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    /**
     * The card goes in as a Serializable extra under the key onCreate reads; select_mode is not
     * set, so it reads as false.
     */
    public static Intent createEditIntent(Activity activity, Client selectedCreditCard) {
        Intent intent = new Intent(activity, AddPaymentMethodActivity.class);
        intent.putExtra("EXTRA_CARD", selectedCreditCard);
        return intent;
    }

    /**
     * No card extra is set, so onCreate passes null to the presenter along with the given flag.
     */
    public static Intent createSelectModeIntent(Activity activity, boolean selectMode) {
        Intent intent = new Intent(activity, AddPaymentMethodActivity.class);
        intent.putExtra("select_mode", selectMode);
        return intent;
    }
}
