/*
 * Immutable filter pairing a TransmissionType with a list of string values. TransmissionType has
 * four nested singleton variants, all created with the same label, so the variant's class or
 * instance is what tells them apart.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;
import java.util.List;

public final class VehicleFilter implements Serializable {

    private final TransmissionType type;
    private final List<String> values;

    public VehicleFilter(final TransmissionType type, final List<String> values) {
        this.type = type;
        // The list is stored as given, so later changes the caller makes to it show through
        // getValues.
        this.values = values;
    }

    public final TransmissionType getType() {
        return this.type;
    }

    public final List<String> getValues() {
        return this.values;
    }

    public abstract static class TransmissionType implements Serializable {

        private final String label;

        /**
         * Private, so only the nested variants can extend the type. Each variant exposes its
         * single instance through a static field.
         */
        private TransmissionType(final String s) {
            this.label = s;
        }

        public static final class TransmissionVariantC extends TransmissionType {

            /**
             * Created once when the class initialises; compare against this field to test for the
             * variant.
             */
            public static final TransmissionVariantC instance = new TransmissionVariantC();

            private TransmissionVariantC() {
                super("transmission");
            }
        }

        public static final class TransmissionVariantB extends TransmissionType {

            public static final TransmissionVariantB instance = new TransmissionVariantB();

            private TransmissionVariantB() {
                super("transmission");
            }
        }

        public static final class TransmissionVariantA extends TransmissionType {

            public static final TransmissionVariantA instance = new TransmissionVariantA();

            private TransmissionVariantA() {
                super("transmission");
            }
        }

        public static final class TransmissionVariantD extends TransmissionType {

            public static final TransmissionVariantD instance = new TransmissionVariantD();

            private TransmissionVariantD() {
                super("transmission");
            }
        }
    }
}
