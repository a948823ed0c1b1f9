/*
 * Holds the price breakdown returned for a subscription checkout. It covers total and base prices,
 * commitment length, an applied promo code, discounts, the excess-removal price, add-ons, contract
 * rules, the price for shared users and a plan-offer discount. Gson fills it from JSON. totalPrice
 * and subscriptionPrice are primitives and read 0.0 when absent, while every other number is a
 * boxed Double that stays null. equals and hashCode cover all ten fields, and toString prints
 * them, labelling the last one discountByOffer.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCheckout {

    /**
     * Primitive, so a missing "totalPrice" key cannot be told apart from a real 0.0.
     */
    @Expose
    @SerializedName("totalPrice")
    private double totalPrice;

    @Expose
    @SerializedName("subscriptionPrice")
    private double subscriptionPrice;

    /**
     * Boxed Double here, while SubscriptionPlan stores commitmentMonths as an Integer and
     * SubscriptionPlanSummary as an int. A caller converting between them therefore deals with
     * null and with a floating-point type.
     */
    @Expose
    @SerializedName("commitmentMonths")
    private Double commitmentMonths;

    @Expose
    @SerializedName("promocode")
    private String promocode;

    @Expose
    @SerializedName("discount")
    private Double discount;

    @Expose
    @SerializedName("removeExcessPrice")
    private Double removeExcessPrice;

    @Expose
    @SerializedName("subscriptionaddons")
    private CheckoutAddons addons;

    @Expose
    @SerializedName("contract")
    private RentalRules contract;

    @Expose
    @SerializedName("sharedUsersPrice")
    private Double sharedUsersPrice;

    @Expose
    @SerializedName("discountByPlanOffer")
    private Double discountByPlanOffer;

    public final double getTotalPrice() { return totalPrice; }

    public final double getSubscriptionPrice() { return subscriptionPrice; }

    public final Double getCommitmentMonths() { return commitmentMonths; }

    public final String getPromocode() { return promocode; }

    public final Double getDiscount() { return discount; }

    public final Double getRemoveExcessPrice() { return removeExcessPrice; }

    public final CheckoutAddons getAddons() { return addons; }

    public final RentalRules getContract() { return contract; }

    public final Double getSharedUsersPrice() { return sharedUsersPrice; }

    public final Double getDiscountByPlanOffer() { return discountByPlanOffer; }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubscriptionCheckout) {
                SubscriptionCheckout other = (SubscriptionCheckout)obj;
                // The primitive prices go through Double.compare, which returns 0 for two NaN
                // values and non-zero for 0.0 against -0.0. The boxed Doubles use Double.equals
                // through Intrinsics.areEqual, which follows the same two rules, so all numeric
                // fields are compared the same way.
                if (Double.compare(this.totalPrice, other.totalPrice) == 0 && Double.compare(this.subscriptionPrice, other.subscriptionPrice) == 0 && Intrinsics.areEqual((Object) this.commitmentMonths, (Object) other.commitmentMonths) && Intrinsics.areEqual(this.promocode, other.promocode) && Intrinsics.areEqual((Object) this.discount, (Object) other.discount) && Intrinsics.areEqual((Object) this.removeExcessPrice, (Object) other.removeExcessPrice) && Intrinsics.areEqual(this.addons, other.addons) && Intrinsics.areEqual(this.contract, other.contract) && Intrinsics.areEqual((Object) this.sharedUsersPrice, (Object) other.sharedUsersPrice) && Intrinsics.areEqual((Object) this.discountByPlanOffer, (Object) other.discountByPlanOffer)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Starts from the two primitives. Double.hashCode(x) folds the 64 bits of x into an int,
        // and 0.0 hashes to 0, so a default instance with every field null or zero hashes to 0.
        int result = (Double.hashCode(this.totalPrice) * 31 + Double.hashCode(this.subscriptionPrice)) * 31;
        Double amount = this.commitmentMonths;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        String code = this.promocode;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        amount = this.discount;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.removeExcessPrice;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        CheckoutAddons checkoutAddons = this.addons;
        result = (result + (checkoutAddons != null ? checkoutAddons.hashCode() : 0)) * 31;
        RentalRules rules = this.contract;
        result = (result + (rules != null ? rules.hashCode() : 0)) * 31;
        amount = this.sharedUsersPrice;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.discountByPlanOffer;
        return result + (amount != null ? amount.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiSubscriptionCheckout(total=" + this.totalPrice + ", subscriptionPrice=" + this.subscriptionPrice + ", commitmentMonths=" + this.commitmentMonths + ", promocode=" + this.promocode + ", discount=" + this.discount + ", removeExcessPrice=" + this.removeExcessPrice + ", addons=" + this.addons + ", contract=" + this.contract + ", sharedUsersPrice=" + this.sharedUsersPrice + ", discountByOffer=" + this.discountByPlanOffer + ")";
    }


}
