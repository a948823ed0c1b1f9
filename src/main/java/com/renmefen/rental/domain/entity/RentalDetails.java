/*
 * Immutable, serializable bundle of one rental's vehicle, pricing, pickup and return places,
 * reference and notes; the no-argument constructor leaves every part null.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RentalDetails implements Serializable {
   private final ContactInfo2 vehicle;
   private final AddressDetails pricing;
   private final DateLocation pickupLocation;
   private final DateLocation returnLocation;
   private final String reference;
   private final String notes;

   public RentalDetails(ContactInfo2 vehicle, AddressDetails pricing, DateLocation pickupLocation, DateLocation returnLocation, String reference, String notes) {
      this.vehicle = vehicle;
      this.pricing = pricing;
      this.pickupLocation = pickupLocation;
      this.returnLocation = returnLocation;
      this.reference = reference;
      this.notes = notes;
   }

   // Default-argument constructor: each set bit in mask replaces the matching argument with null.
   public RentalDetails(ContactInfo2 vehicle, AddressDetails pricing, DateLocation pickupLocation, DateLocation returnLocation, String reference, String notes, int mask, DefaultConstructorMarker marker) {
      // Bits map to the parameters in order: 1 vehicle, 2 pricing, 4 pickupLocation, 8
      // returnLocation, 16 reference, 32 notes. For example, mask 5 (1+4) nulls vehicle and
      // pickupLocation and keeps the rest. The marker argument is never read; it only gives this
      // constructor a distinct signature.
      this((mask & 1) != 0 ? (ContactInfo2)null : vehicle,
              (mask & 2) != 0 ? (AddressDetails)null : pricing,
              (mask & 4) != 0 ? (DateLocation)null : pickupLocation,
              (mask & 8) != 0 ? (DateLocation)null : returnLocation,
              (mask & 16) != 0 ? (String)null : reference,
              (mask & 32) != 0 ? (String)null : notes);
   }

   public final ContactInfo2 getVehicle() {
      return this.vehicle;
   }

   public final AddressDetails getPricing() {
      return this.pricing;
   }

   public final DateLocation getPickupLocation() {
      return this.pickupLocation;
   }

   public final DateLocation getReturnLocation() {
      return this.returnLocation;
   }

   public final String getReference() {
      return this.reference;
   }

   public final String getNotes() {
      return this.notes;
   }

   public RentalDetails() {
      // 63 is 1+2+4+8+16+32, so every bit is set and all six fields end up null no matter which
      // arguments are passed.
      this((ContactInfo2)null, (AddressDetails)null, (DateLocation)null, (DateLocation)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
   }

}
