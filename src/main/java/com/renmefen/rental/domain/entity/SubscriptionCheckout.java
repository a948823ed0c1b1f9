/*
 * Immutable, serializable price breakdown for buying a subscription: the total, the base
 * subscription price, an optional promo code, discounts, extra charges and a map of add-on price
 * pairs. Only the two prices are primitives; every other value may be null. equals and hashCode
 * cover all eight values and treat null the same way, with two nulls counting as equal and a null
 * hashing as 0.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCheckout implements Serializable {
   private final double total;
   private final double subscriptionPrice;
   private final String promocode;
   private final Double discount;
   private final Double removeExcessPrice;
   /**
    * Maps each String key to a Pair of two Doubles; the constructor stores the map reference as
    * passed, and the getter hands out that same reference.
    */
   private final Map<String, Pair<Double, Double>> addons;
   private final Double sharedUsersPrice;
   private final Double discountByOffer;

   public SubscriptionCheckout(double total, double subscriptionPrice, String promocode, Double discount, Double removeExcessPrice, Map<String, Pair<Double, Double>> addons, Double sharedUsersPrice, Double discountByOffer) {
      this.total = total;
      this.subscriptionPrice = subscriptionPrice;
      this.promocode = promocode;
      this.discount = discount;
      this.removeExcessPrice = removeExcessPrice;
      this.addons = addons;
      this.sharedUsersPrice = sharedUsersPrice;
      this.discountByOffer = discountByOffer;
   }

   public final double getTotal() {
      return this.total;
   }

   public final double getSubscriptionPrice() {
      return this.subscriptionPrice;
   }

   public final String getPromocode() {
      return this.promocode;
   }

   public final Double getDiscount() {
      return this.discount;
   }

   public final Double getRemoveExcessPrice() {
      return this.removeExcessPrice;
   }

   public final Map<String, Pair<Double, Double>> getAddons() {
      return this.addons;
   }

   public final Double getSharedUsersPrice() {
      return this.sharedUsersPrice;
   }

   public final Double getDiscountByOffer() {
      return this.discountByOffer;
   }

   @Override
   public boolean equals(Object object) {
      if(this != object) {
         if(object instanceof SubscriptionCheckout) {
            SubscriptionCheckout other = (SubscriptionCheckout)object;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Double.equals on the boxed fields; addons are compared through Map.equals,
            // entry by entry, with each Pair compared by its two components.
            if(Double.compare(this.total, other.total) == 0 && Double.compare(this.subscriptionPrice, other.subscriptionPrice) == 0 && Intrinsics.areEqual(this.promocode, other.promocode) && Intrinsics.areEqual((Object)this.discount, (Object)other.discount) && Intrinsics.areEqual((Object)this.removeExcessPrice, (Object)other.removeExcessPrice) && Intrinsics.areEqual(this.addons, other.addons) && Intrinsics.areEqual((Object)this.sharedUsersPrice, (Object)other.sharedUsersPrice) && Intrinsics.areEqual((Object)this.discountByOffer, (Object)other.discountByOffer)) {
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
      // Starts from the total's hash with no leading multiply, folds subscriptionPrice in as base
      // * 31 + hash, and then multiplies by 31 before each following field is added.
      int base = Double.hashCode(this.total);
      base = (base * 31 + Double.hashCode(this.subscriptionPrice)) * 31;
      String code = this.promocode;
      // Holds discountByOffer's hash; it stays 0 when that value is null, and it is added last
      // without a final multiply.
      int last = 0;
      int result = (base + (code != null?code.hashCode():0)) * 31;
      Double amount = this.discount;
      result = (result + (amount != null?amount.hashCode():0)) * 31;
      amount = this.removeExcessPrice;
      result = (result + (amount != null?amount.hashCode():0)) * 31;
      Map<String, Pair<Double, Double>> addonPrices = this.addons;
      // By the Map contract, a map's hash is the sum of its entry hashes, so it does not depend on
      // iteration order.
      result = (result + (addonPrices != null?addonPrices.hashCode():0)) * 31;
      amount = this.sharedUsersPrice;
      result = (result + (amount != null?amount.hashCode():0)) * 31;
      amount = this.discountByOffer;
      if(amount != null) {
         last = amount.hashCode();
      }

      return result + last;
   }

   @Override
   public String toString() {
      return "SubscriptionCheckout(total=" + this.total + ", subscriptionPrice=" + this.subscriptionPrice + ", promocode=" + this.promocode + ", discount=" + this.discount + ", removeExcessPrice=" + this.removeExcessPrice + ", addons=" + this.addons + ", sharedUsersPrice=" + this.sharedUsersPrice + ", discountByOffer=" + this.discountByOffer + ")";
   }
}
