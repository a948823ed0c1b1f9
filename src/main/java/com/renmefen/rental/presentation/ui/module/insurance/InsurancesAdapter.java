/*
 * Shows insurance options in a RecyclerView, one row per Insurance, and marks the row whose code
 * matches the selected insurance. setInsurances replaces the whole list and setSelectedInsurance
 * changes the mark, and both redraw every row. Each row holder's bind fills in the price,
 * franchise, deposit and terms icon, and passes row taps to the OnInsuranceSelectedListener. The
 * price shown depends on the odometer value read from RentalManager.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.ErrorReporter;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InsurancesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and changed only through setInsurances.
     */
    private final List<Insurance> insurances;
    /**
     * Compared by code, not by identity, in bind; null leaves every row unmarked.
     */
    private Insurance selectedInsurance;
    private final OnInsuranceSelectedListener listener;
    private RentalManager rentalManager;

    public interface OnInsuranceSelectedListener {
        void onInsuranceSelected(Insurance insurance);
    }

    public InsurancesAdapter(OnInsuranceSelectedListener listener,
                             RentalManager rentalManager) {
        this.listener = listener;
        this.rentalManager = rentalManager;
        this.insurances = new ArrayList<>();
    }

    /**
     * Copies the given collection into the adapter's own list, so later changes to the caller's
     * collection only appear after another call.
     */
    public void setInsurances(Collection<Insurance> insurancePolicies) {
        insurances.clear();
        insurances.addAll(insurancePolicies);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_insurance, parent, false);
        // One row layout and one holder type serve every position.
        viewHolder = new InsuranceViewHolder(v, listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only creates InsuranceViewHolder.
        Insurance insurance = insurances.get(position);
        ((InsuranceViewHolder) holder).bind(insurance);
    }

    @Override
    public int getItemCount() {
        return insurances.size();
    }

    public void setSelectedInsurance(Insurance insurance) {
        this.selectedInsurance = insurance;
        notifyDataSetChanged();
    }

    /**
     * Inner, non-static class, so bind can read the adapter's rentalManager and selectedInsurance.
     */
    public class InsuranceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_item_insurance_container)
        LinearLayout llInsuranceItem;

        @BindView(R.id.iv_selected)
        ImageView ivSelected;

        @BindView(R.id.tv_name)
        TypefaceTextView tvName;

        @BindView(R.id.tv_franchise)
        TypefaceTextView tvFranchise;

        @BindView(R.id.tv_deposit)
        TypefaceTextView tvDeposit;

        @BindView(R.id.tv_price)
        TypefaceTextView tvPrice;

        @BindView(R.id.iv_insurance_info)
        ImageView ivInsuranceInfo;

        private final OnInsuranceSelectedListener listener;

        public InsuranceViewHolder(View itemView, OnInsuranceSelectedListener listener) {
            super(itemView);
            this.listener = listener;
            // Fills the @BindView fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Insurance insurance) {
            // The click listener is set again on every bind, so a recycled row reports the
            // insurance it now shows.
            bindClickListener(insurance);
            tvName.setText(insurance.getLocalizedName(getContext()));
            double insurancePrice = insurance.getDailyPrice();
            double insuranceFranchise = insurance.getDeductible();

            // Null when RentalManager has no value, which falls through to the plain daily price.
            Integer odometerValue = rentalManager.getOdometerValue();
            // TOTAL shows its daily price in the plain currency format. Any other insurance, given
            // an odometer value n, has its daily price capped at deductible / n. Example: price
            // 15, deductible 100 and n 10 give 150 >= 100, so 100 / 10 = 10 per day is shown; with
            // n 5, 75 < 100 and 15 is shown.
            if ("TOTAL".equals(insurance.getName())) {
                tvPrice.setText(getContext().getString(R.string.currency_format, CommonExtensionsKt.formatDecimal(insurancePrice)));
            } else if (odometerValue != null) {
                if (odometerValue * insurancePrice >= insuranceFranchise) {
                    tvPrice.setText(getContext().getString(R.string.price_per_day_format_currency,
                            CommonExtensionsKt.formatDecimal(insuranceFranchise / odometerValue)));
                } else {
                    tvPrice.setText(getContext().getString(R.string.price_per_day_format_currency,
                            CommonExtensionsKt.formatDecimal(insurancePrice)));
                }
            } else {
                tvPrice.setText(getContext().getString(R.string.price_per_day_format_currency,
                        CommonExtensionsKt.formatDecimal(insurancePrice)));
            }

            tvPrice.setVisibility(View.VISIBLE);

            // A missing excess hides the franchise line and is reported through ErrorReporter
            // together with the insurance code.
            Double franchise = insurance.getExcess();
            if (franchise != null) {
                tvFranchise.setVisibility(View.VISIBLE);
                tvFranchise.setText(getContext().getString(R.string.franchise_format, CommonExtensionsKt.formatDecimal(franchise)));
            } else {
                ErrorReporter.reportException("InsuranceWithoutFranchiseAppError",
                        "Missing Franchise for insurance: " + insurance.getCode(), "InsuranceAdapter",
                        "Missing Franchise for insurance: " + insurance.getCode());
                tvFranchise.setVisibility(View.GONE);
            }

            // The deposit line comes from getMaxCover and follows the same hide-and-report rule
            // when the value is missing.
            Double deposit = insurance.getMaxCover();
            if (deposit != null) {
                tvDeposit.setVisibility(View.VISIBLE);
                tvDeposit.setText(getContext().getString(R.string.deposit_format, CommonExtensionsKt.formatDecimal(deposit)));
            } else {
                ErrorReporter.reportException("InsuranceWithoutDepositAppError",
                        "Missing Deposit for insurance: " + insurance.getCode(), "InsuranceAdapter",
                        "Missing Deposit for insurance: " + insurance.getCode());
                tvDeposit.setVisibility(View.GONE);
            }

            // The info icon appears only when there is terms text; tapping it opens that text in
            // WebViewActivity.
            if (!TextUtils.isEmpty(insurance.getTerms())) {
                ivInsuranceInfo.setVisibility(View.VISIBLE);
                ivInsuranceInfo.setOnClickListener(view -> openDetails(insurance, view));
            } else {
                ivInsuranceInfo.setVisibility(View.GONE);
            }

            // Set in both branches because a recycled row may still carry an earlier selected
            // state.
            if (selectedInsurance != null && insurance.getCode().equals(selectedInsurance.getCode())) {
                ivSelected.setSelected(true);
            } else {
                ivSelected.setSelected(false);
            }
        }

        private void openDetails(Insurance insurance, View view) {
            // Casts the row's context to Activity, so the list has to be inflated with an Activity
            // context.
            Intent intent = WebViewActivity.Companion.createIntent((Activity) getContext(),
                    getContext().getString(R.string.insurance_details), "InsurancePolicies", insurance.getTerms());

            getContext().startActivity(intent);
        }

        private void bindClickListener(final Insurance insurance) {
            llInsuranceItem.setOnClickListener(v -> onItemClicked(insurance, v));
        }

        private void onItemClicked(Insurance insurance, View view) {
            // With a null listener a tap does nothing.
            if (listener != null) {
                listener.onInsuranceSelected(insurance);
            }
        }

        private Context getContext() {
            return itemView.getContext();
        }
    }
}
