/*
 * Immutable description of a rental or subscription plan. It holds durations, prices over several
 * periods, an age range, deposit, mileage, seats, fees, tax, discount and currency, all boxed so
 * that absent values stay null. PlanType tells rental from subscription using two shared singleton
 * objects, each carrying a label.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

public final class RentalPlan implements Serializable {

    private final Integer minDays;
    private final Double price;
    /**
     * Holds one of the PlanType singletons, or null if none was passed.
     */
    private final PlanType type;
    private final Integer maxDays;
    /**
     * Rates per day, week, month and year are kept separately, and nothing here derives one from
     * another.
     */
    private final Double dailyRate;
    private final Double weeklyRate;
    private final Double monthlyRate;
    private final Double yearlyRate;
    private final Integer minAge;
    private final Integer maxAge;
    private final Double deposit;
    private final Integer mileageLimit;
    private final Integer seats;
    private final Double excessFee;
    private final Double extraFee;
    private final Double taxRate;
    private final Double discount;
    private final String currency;
    private final Double fee;

    /**
     * Takes nineteen positional arguments, many of them adjacent Doubles or Integers, so the
     * compiler cannot catch swapped values. This order is the only mapping to the fields, and no
     * argument is checked.
     */
    public RentalPlan(final Integer minDays, final Double price, final PlanType type,
                      final Integer maxDays, final Double dailyRate, final Double weeklyRate,
                      final Double monthlyRate, final Double yearlyRate, final Integer minAge,
                      final Integer maxAge, final Double deposit, final Integer mileageLimit,
                      final Integer seats, final Double excessFee, final Double extraFee,
                      final Double taxRate, final Double discount, final String currency,
                      final Double fee) {
        this.minDays = minDays;
        this.price = price;
        this.type = type;
        this.maxDays = maxDays;
        this.dailyRate = dailyRate;
        this.weeklyRate = weeklyRate;
        this.monthlyRate = monthlyRate;
        this.yearlyRate = yearlyRate;
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.deposit = deposit;
        this.mileageLimit = mileageLimit;
        this.seats = seats;
        this.excessFee = excessFee;
        this.extraFee = extraFee;
        this.taxRate = taxRate;
        this.discount = discount;
        this.currency = currency;
        this.fee = fee;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final PlanType getType() {
        return this.type;
    }

    public final Integer getMaxDays() {
        return this.maxDays;
    }

    public final Double getDailyRate() {
        return this.dailyRate;
    }

    public final Double getWeeklyRate() {
        return this.weeklyRate;
    }

    public final Double getMonthlyRate() {
        return this.monthlyRate;
    }

    public final Double getYearlyRate() {
        return this.yearlyRate;
    }

    public final Integer getMinAge() {
        return this.minAge;
    }

    public final Integer getMaxAge() {
        return this.maxAge;
    }

    public final Double getDeposit() {
        return this.deposit;
    }

    public final Integer getMileageLimit() {
        return this.mileageLimit;
    }

    public final Integer getSeats() {
        return this.seats;
    }

    public final Double getExcessFee() {
        return this.excessFee;
    }

    public final Double getDiscount() {
        return this.discount;
    }

    public final Double getFee() {
        return this.fee;
    }

    /**
     * The constructor is private, so only the nested types can extend it. The two singletons below
     * are the only plan types here, and both can be compared by reference.
     */
    public abstract static class PlanType implements Serializable {

        private final String label;

        private PlanType(final String s) {
            this.label = s;
        }

        /**
         * Returns "RENTAL" or "SUBSCRIPTION" for the two types defined here.
         */
        public final String getLabel() {
            return this.label;
        }

        public static final class RentalType extends PlanType {

            public static final RentalType instance = new RentalType();

            private RentalType() {
                super("RENTAL");
            }

            /**
             * Serialization calls this after reading an object, swapping the read copy for the
             * shared instance so reference checks still hold.
             */
            private Object readResolve() {
                return instance;
            }
        }

        public static final class SubscriptionType extends PlanType {

            public static final SubscriptionType instance = new SubscriptionType();

            private SubscriptionType() {
                super("SUBSCRIPTION");
            }

            /**
             * As with RentalType, this keeps a single SubscriptionType instance after
             * deserialization.
             */
            private Object readResolve() {
                return instance;
            }
        }
    }
}
