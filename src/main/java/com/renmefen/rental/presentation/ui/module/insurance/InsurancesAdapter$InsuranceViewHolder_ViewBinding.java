/*
 * Fills the seven view fields of an InsurancesAdapter.InsuranceViewHolder from a row view, using
 * ButterKnife's Utils, and clears them again on unbind. The constructor looks up each view by id
 * under the given source view. A binding can be unbound only once.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

public class InsurancesAdapter$InsuranceViewHolder_ViewBinding implements Unbinder {
  private InsurancesAdapter.InsuranceViewHolder target;

  public InsurancesAdapter$InsuranceViewHolder_ViewBinding(InsurancesAdapter.InsuranceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted field description is used in that error message.
    target.llInsuranceItem = Utils.findRequiredViewAsType(source, R.id.ll_item_insurance_container, "field 'llInsuranceItem'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TypefaceTextView.class);
    target.tvFranchise = Utils.findRequiredViewAsType(source, R.id.tv_franchise, "field 'tvFranchise'", TypefaceTextView.class);
    target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TypefaceTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TypefaceTextView.class);
    target.ivInsuranceInfo = Utils.findRequiredViewAsType(source, R.id.iv_insurance_info, "field 'ivInsuranceInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    InsurancesAdapter.InsuranceViewHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder even while its
    // fields are being nulled.
    this.target = null;

    target.llInsuranceItem = null;
    target.ivSelected = null;
    target.tvName = null;
    target.tvFranchise = null;
    target.tvDeposit = null;
    target.tvPrice = null;
    target.ivInsuranceInfo = null;
  }
}
