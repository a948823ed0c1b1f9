/*
 * Lets the user type and apply a promo code and lists the codes already held. Every text change
 * goes to PromoCodePresenter.onCodeChanged, which drives setApplyEnabled, and the apply button
 * calls applyCode. The result comes back as showAppliedCode or as an error: most errors share one
 * dialog through showCodeError, while connection and rate-limit errors only show a toast.
 * loadPromoCodes fills the nested PromoCodesAdapter through showPromoCodes, which also toggles the
 * empty view. The listener is set before loading, register and unregister follow onResume and
 * onPause, and the listener is cleared in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.promo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.util.DateExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the user's promo codes and applies a typed one.
 */
public class PromoCodeActivity extends BaseActivity implements PromoCodePresenter.PromoCodeView {

    /**
     * Shared Companion instance; its createIntent delegates to the static createIntent.
     */
    public static final Companion Companion = new Companion();

    /**
     * Package-private for field injection, as is dialogManager.
     */
    @Inject
    PromoCodePresenter promoCodePresenter;

    @Inject
    DialogFactory dialogManager;

    private Toolbar toolbar;
    private TypefaceTextView tvToolbarTitle;
    private TypefaceEditText etPromoCode;
    private ImageView btnClear;
    private TypefaceButton btnApply;
    private RecyclerView rvPromoCodes;
    private View tvEmpty;

    /**
     * The activity builds this adapter itself; it holds no presenter, so its rows have no click
     * action.
     */
    private final PromoCodesAdapter adapter = new PromoCodesAdapter();

    public static Intent createIntent(Context context) {
        return new Intent(context, PromoCodeActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_promo_code;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = findViewById(R.id.toolbar);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        etPromoCode = findViewById(R.id.et_promo_code);
        btnClear = findViewById(R.id.btn_clear);
        btnApply = findViewById(R.id.btn_apply);
        rvPromoCodes = findViewById(R.id.rv_promo_codes);
        tvEmpty = findViewById(R.id.tv_empty);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.promo_code));
        toolbar.setNavigationOnClickListener(view -> finish());

        // Links the clear icon to the field; what the icon does is handled by TypefaceEditText.
        etPromoCode.setClearView(btnClear);
        etPromoCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The raw CharSequence goes to the presenter on every change, and it decides
                // whether apply is enabled.
                promoCodePresenter.onCodeChanged(s);
            }
        });
        btnApply.setOnClickListener(view -> promoCodePresenter.applyCode());
        rvPromoCodes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPromoCodes.setAdapter(adapter);

        // The listener must be set before loadPromoCodes so that showPromoCodes reaches this view.
        promoCodePresenter.setListener(this);
        promoCodePresenter.loadPromoCodes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        promoCodePresenter.register();
    }

    @Override
    protected void onPause() {
        promoCodePresenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        promoCodePresenter.clearListener();
        super.onDestroy();
    }

    private void showCodeError(String description) {
        // Every code error uses the apply_promo_code_error title; only the description changes.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.apply_promo_code_error), description,
                getString(R.string.ok), null);
    }

    @Override
    public void navigateToLogin() {
        // Opens the login screen and finishes this one, so back does not return to it.
        startActivity(LoginActivity.createIntent(this));
        finish();
    }

    @Override
    public void setApplyEnabled(boolean enabled) {
        btnApply.setEnabled(enabled);
    }

    @Override
    public void showAlreadyFirstUse() {
        showCodeError(getString(R.string.promo_code_already_first_use));
    }

    @Override
    public void showAppliedCode(Quote quote) {
        // Clearing the field also fires onTextChanged, so the presenter sees an empty code after a
        // success.
        etPromoCode.setText("");
        // The quote carries the code in its currency field, so the toast names the applied code.
        showToast(getString(R.string.promo_code_applied, quote.getCurrency()));
    }

    @Override
    public void showCodeExpired() {
        showCodeError(getString(R.string.promo_code_expired));
    }

    @Override
    public void showCodeNotExist() {
        showCodeError(getString(R.string.promo_code_not_exist));
    }

    @Override
    public void showConnectionError(String message) {
        showToast(message);
    }

    @Override
    public void showFirstUseOnly() {
        showCodeError(getString(R.string.promo_code_first_use_only));
    }

    @Override
    public void showGenericError() {
        showCodeError(getString(R.string.error_generic));
    }

    /**
     * The network message becomes the description under the code-error title.
     */
    @Override
    public void showNetworkError(String message) {
        showCodeError(message);
    }

    @Override
    public void showOneUseOnly() {
        showCodeError(getString(R.string.promo_code_one_use_only));
    }

    @Override
    public void showPromoCodes(List<? extends Quote> promoCodes) {
        adapter.setPromoCodes(promoCodes);
        // The empty view shows only when the list has no codes; promoCodes must not be null.
        tvEmpty.setVisibility(promoCodes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPromoDepleted(String code) {
        // The depleted message is filled with the code the presenter passes.
        showCodeError(getString(R.string.promo_code_depleted, code));
    }

    @Override
    public void showRateLimitError(String message) {
        showToast(message);
    }

    @Override
    public void showReferralSameUser() {
        showCodeError(getString(R.string.promo_code_referral_same_user));
    }

    @Override
    public void onNotificationStart() {
        // The apply button shows its loading state while the presenter works.
        btnApply.setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        btnApply.setLoading(false);
    }

    /**
     * Rows of the user's codes: name or code, description, credit and expiry.
     */
    static final class PromoCodesAdapter extends RecyclerView.Adapter<PromoCodesAdapter.PromoCodeViewHolder> {
        /**
         * Holds copies of the entries passed to setPromoCodes.
         */
        private final List<Quote> promoCodes = new ArrayList<>();

        void setPromoCodes(List<? extends Quote> promoCodes) {
            this.promoCodes.clear();
            this.promoCodes.addAll(promoCodes);
            // The whole list was replaced, so every row is rebound.
            notifyDataSetChanged();
        }

        @Override
        public PromoCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromoCodeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_promo_code, parent, false));
        }

        @Override
        public void onBindViewHolder(PromoCodeViewHolder holder, int position) {
            holder.bind(promoCodes.get(position));
        }

        @Override
        public int getItemCount() {
            return promoCodes.size();
        }

        static final class PromoCodeViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final TextView tvDescription;
            private final TextView tvCredit;
            private final TextView tvExpiration;

            PromoCodeViewHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_promo_name);
                tvDescription = itemView.findViewById(R.id.tv_promo_description);
                tvCredit = itemView.findViewById(R.id.tv_promo_credit);
                tvExpiration = itemView.findViewById(R.id.tv_promo_expiration);
            }

            /**
             * The quote carries the code as currency, the name as vehicle class, the description
             * as category, the credit as total and the expiry as start date.
             */
            void bind(Quote quote) {
                Context context = itemView.getContext();
                // Falls back to the code itself when the quote has no name.
                tvName.setText(quote.getVehicleClass() != null ? quote.getVehicleClass() : quote.getCurrency());
                tvDescription.setText(quote.getCategory());
                // The description is hidden when the quote has no category.
                tvDescription.setVisibility(quote.getCategory() != null ? View.VISIBLE : View.GONE);
                if (quote.getTotal() != null) {
                    // The credit is the total passed through formatDecimal and placed into
                    // currency_format.
                    tvCredit.setText(context.getString(R.string.currency_format, CommonExtensionsKt.formatDecimal(quote.getTotal())));
                    tvCredit.setVisibility(View.VISIBLE);
                } else {
                    tvCredit.setVisibility(View.GONE);
                }
                if (quote.getStartDate() != null) {
                    tvExpiration.setText(context.getString(R.string.promo_code_expiration,
                            DateExtensionsKt.formatDayMonthYear(quote.getStartDate(), null)));
                    tvExpiration.setVisibility(View.VISIBLE);
                } else {
                    tvExpiration.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The private constructor leaves the static Companion field as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            return PromoCodeActivity.createIntent(context);
        }
    }
}
