/*
 * Screen where the user picks an insurance. It lists the options from InsurancePresenter in an
 * InsurancesAdapter and passes row taps back as selectPolicy. onCreate sets itself as the
 * presenter's view and asks for the policies. The presenter answers through the InsuranceView
 * methods with the list, the selected policy, errors, a URL to open, or close. Back and toolbar
 * navigation both go through presenter.goBack instead of finishing directly.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renmefen.bipi.R;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import java.util.List;

import javax.inject.Inject;

public class SelectInsuranceActivity extends BaseActivity
        implements InsurancesAdapter.OnInsuranceSelectedListener, InsurancePresenter.InsuranceView {

    @Inject
    InsurancePresenter presenter;

    @Inject
    RentalManager rentalManager;

    @Inject
    RemoteConfig remoteConfigManager;

    @Inject
    DialogFactory dialogManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    TypefaceTextView tvToolbarTitle;

    @BindView(R.id.rv_insurances)
    RecyclerView rvInsurances;

    private InsurancesAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_insurance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolbar also creates the adapter, so it has to run before loadPolicies, whose answer
        // arrives through showPolicies.
        initToolbar();
        presenter.setListener(this);
        presenter.loadPolicies();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register and unregister bracket the resumed state, while the listener set in onCreate
        // stays until onDestroy.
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
    public void onBackPressed() {
        // super isn't called; finishing is left to the presenter, which can answer with close().
        presenter.goBack();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbarTitle.setText(getString(R.string.insurance));
        // The up arrow goes through onBackPressed, so it behaves like the back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        initRecyclerView();
    }

    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    private void initRecyclerView() {
        adapter = new InsurancesAdapter(this, rentalManager);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvInsurances.setLayoutManager(llm);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                llm.getOrientation());
        rvInsurances.addItemDecoration(dividerItemDecoration);
        rvInsurances.setHasFixedSize(true);
        rvInsurances.setAdapter(adapter);
    }

    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();

        // Builds an activity component from the signed-in user's component and injects the @Inject
        // fields above.
        sessionManager.getUserComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @OnClick(R.id.btn_policies)
    public void onPoliciesClicked() {
        presenter.openPoliciesUrl();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = WebViewActivity.Companion.createIntent(this,
                getString(R.string.insurance_options_and_policies), "InsuranceDetail", url);
        startActivity(intent);
    }

    @Override
    public void showRateLimitError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showNetworkError(String errorMessage) {
        // Network errors reuse the promo-code error string as the dialog title, with the
        // presenter's message as the body.
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.apply_promo_code_error), errorMessage,
                getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showGenericError() {
        dialogManager.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.error_generic),
                getString(R.string.ok), null);
    }

    @Override
    public void showPolicies(List<Insurance> insurancePolicies, Insurance selectedPolicy) {
        // A null or empty list leaves the current rows unchanged.
        if (insurancePolicies != null && !insurancePolicies.isEmpty()) {
            if (adapter != null) {
                adapter.setInsurances(insurancePolicies);
            }
            // Applied after the list, so the mark lands on the new rows; skipped when no selected
            // policy is given.
            if (selectedPolicy != null) {
                adapter.setSelectedInsurance(selectedPolicy);
            }
        }
    }

    @Override
    public void showPolicyDetail(Insurance selectedInsurance) {
        // Relies on the adapter created in onCreate, since it is used without a null check.
        adapter.setSelectedInsurance(selectedInsurance);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onInsuranceSelected(Insurance selectedInsurance) {
        // The row mark isn't changed here; it changes only when the presenter calls
        // showPolicyDetail or showPolicies.
        presenter.selectPolicy(selectedInsurance);
    }

    public static Intent createIntent(Context context) {
        // Carries no extras; the screen gets all its data from the presenter.
        Intent intent = new Intent(context, SelectInsuranceActivity.class);
        return intent;
    }
}
