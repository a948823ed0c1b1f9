package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's wallet: personal and business cards, plus a row to add a card. Opened plainly, a card
 * click opens its detail. Opened to pick a card, a click hands the card to the screen that asked:
 * with selectMode true the subscription screens, with selectMode false the rental checkout.
 */
public class PaymentMethodListActivity extends BaseActivity implements CreditCardPresenter.CreditCardView {

    private static final String EXTRA_SELECT_MODE = "select_mode";

    @Inject
    CreditCardPresenter presenter;
    @Inject
    DialogFactory dialogManager;

    private CreditCardAdapter adapter;

    public static Intent createIntent(Activity activity) {
        return new Intent(activity, PaymentMethodListActivity.class);
    }

    public static Intent createIntent(Activity activity, boolean selectMode) {
        Intent intent = new Intent(activity, PaymentMethodListActivity.class);
        intent.putExtra(EXTRA_SELECT_MODE, selectMode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra a click shows the card; with it the click selects the card, for the
        // subscription screens (true) or for the rental checkout (false).
        if (getIntent().hasExtra(EXTRA_SELECT_MODE)) {
            boolean selectMode = getIntent().getBooleanExtra(EXTRA_SELECT_MODE, false);
            presenter.setCardActions(!selectMode, selectMode);
        }
        presenter.setListener(this);
        setupViews();
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.payment_methods_title));
        toolbar.setNavigationOnClickListener(view -> finish());

        adapter = new CreditCardAdapter(presenter);
        RecyclerView recyclerView = findViewById(R.id.rv_cards);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * The wallet is loaded on every return, so cards added or deleted meanwhile show up.
     */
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

    @Override
    public void showCards(List<? extends Client> cards) {
        adapter.setCards(cards);
    }

    @Override
    public void showCardDetail(Client card) {
        startActivity(PaymentMethodDetailActivity.createIntent(this, card));
    }

    /**
     * Reached from the add row; the add screen picks the new card for the checkout when this list
     * was opened for the rental checkout.
     */
    @Override
    public void setEditable(boolean canDelete) {
        startActivity(AddPaymentMethodActivity.createSelectModeIntent(this, canDelete));
    }

    /**
     * The card has been picked; the calling screen shows it when it resumes.
     */
    @Override
    public void refreshCards() {
        finish();
    }

    @Override
    public void showLoginRequired() {
        finish();
        startActivity(LoginActivity.createIntent(this));
    }

    @Override
    public void showGenericError() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic),
                getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
    }

    @Override
    public void showNetworkError(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showRateLimitMessage(String message) {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String description) {
        showToast(description);
    }

    @Override
    public void onNotificationStart() {
        findViewById(R.id.pb_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        findViewById(R.id.pb_progress).setVisibility(View.GONE);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_payment_method_list;
    }
}
