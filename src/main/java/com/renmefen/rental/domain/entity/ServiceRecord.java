/*
 * Immutable, serializable record of one service tied to an order: its current state, a details
 * object, an optional note and access request, an urgency flag and a service type. State and type
 * each come from a closed set of singleton objects nested here. Each singleton carries an
 * uppercase label and restores its shared instance on deserialization, so code can compare them by
 * identity or with instanceof. Records are built either through the full constructor, which
 * rejects null required references, or through the mask constructor, which substitutes defaults
 * for note, access request and urgency before delegating.
 */
package com.renmefen.rental.domain.entity;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ServiceRecord implements Serializable {

    // region id
    @NotNull
    private final String id;
    @NotNull
    public final String getId() {
        return this.id;
    }
    // endregion

    // region state
    @NotNull
    private final ServiceState state;
    /**
     * Holds one of the ServiceState singletons; both instanceof and == against INSTANCE work,
     * because readResolve keeps one object per state even after deserialization.
     */
    @NotNull
    public final ServiceState getState() {
        return this.state;
    }
    // endregion


    // region orderId
    @NotNull
    private final String orderId;
    @NotNull
    public final String getOrderId() {
        return this.orderId;
    }
    // endregion


    // region statusInfo
    @NotNull
    private final RentalDetails statusInfo;
    /**
     * Never null, because the constructor checks the statusInfo argument.
     */
    @NotNull
    public final RentalDetails getStatusInfo() {
        return this.statusInfo;
    }
    // endregion


    // region note
    @Nullable
    private final String note;
    /**
     * Null unless a note was given; the mask constructor forces null when bit 16 is set.
     */
    @Nullable
    public final String getNote() {
        return this.note;
    }
    // endregion


    // region detail
    @Nullable
    private final AccessRequest detail;
    /**
     * Returns the object passed to the constructor as accessRequest; it may be null.
     */
    @Nullable
    public final AccessRequest getDetail() {
        return this.detail;
    }
    // endregion


    // region urgent
    private final boolean urgent;
    /**
     * The mask constructor makes this false when bit 64 is set.
     */
    public final boolean isUrgent() {
        return this.urgent;
    }
    // endregion


    // region serviceType
    @NotNull
    private final ServiceType serviceType;
    @NotNull
    public final ServiceType getServiceType() {
        return this.serviceType;
    }
    // endregion


    public ServiceRecord(@NotNull String id, @NotNull ServiceState state, @NotNull String orderID, @NotNull RentalDetails statusInfo, @Nullable String note, @Nullable AccessRequest accessRequest, boolean urgent, @NotNull ServiceType serviceType) {
        // Five required references are checked before assignment: id, state, orderID, statusInfo
        // and serviceType; note and accessRequest may be null, and urgent is primitive.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(orderID, "orderID");
        Intrinsics.checkParameterIsNotNull(statusInfo, "statusInfo");
        Intrinsics.checkParameterIsNotNull(serviceType, "serviceType");
        this.id = id;
        this.state = state;
        // The orderID argument is stored as orderId, the name the getter uses.
        this.orderId = orderID;
        this.statusInfo = statusInfo;
        this.note = note;
        this.detail = accessRequest;
        this.urgent = urgent;
        this.serviceType = serviceType;
    }

    // Uses default values for the parameters whose bit is set in mask.
    public ServiceRecord(String id, ServiceState state, String orderID, RentalDetails statusInfo, String note, AccessRequest accessRequest, boolean urgent, ServiceType serviceType, int mask, DefaultConstructorMarker marker) {
        // Each bit is 1 shifted left by the parameter's zero-based position: note is position 4
        // (16), accessRequest is 5 (32) and urgent is 6 (64). For example, mask 48 passes a null
        // note and a null access request but keeps urgent as given. No other bit is read, and the
        // required arguments are passed straight through, so the full constructor still checks
        // them.
        this(id, state, orderID, statusInfo, (mask & 16) != 0 ? (String) null : note, (mask & 32) != 0 ? (AccessRequest) null : accessRequest, (mask & 64) != 0 ? false : urgent, serviceType);
    }

    /**
     * Abstract base of the state set; each subclass below fixes its label at construction and
     * exists as a single instance.
     */
    public static abstract class ServiceState implements Serializable {

        // region label
        private final String label;
        public final String getLabel() {
            return this.label;
        }
        // endregion


        private ServiceState(String label) {
            this.label = label;
        }

        /**
         * The marker parameter only gives this constructor a different signature from the private
         * one and is never read, so subclasses pass null.
         */
        public ServiceState(String label, DefaultConstructorMarker marker) {
            this(label);
        }


        /**
         * Pattern repeated by every state below: a private constructor, so no second instance can
         * be made; INSTANCE built once in the static initializer; and readResolve returning
         * INSTANCE, so a deserialized copy is replaced by the shared object.
         */
        public static final class VerifyingInformation extends ServiceState {

            public static final VerifyingInformation INSTANCE;

            private VerifyingInformation() {
                // This string is what getLabel() returns for this state.
                super("VERIFYING_INFORMATION", (DefaultConstructorMarker) null);
            }

            static {
                // Runs once, when the class initializes; every reader of INSTANCE gets this one
                // object.
                VerifyingInformation instance = new VerifyingInformation();
                INSTANCE = instance;
            }

            /**
             * Java serialization calls this after reading an object; returning INSTANCE keeps ==
             * comparisons with VerifyingInformation.INSTANCE true for deserialized records.
             */
            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class ReservationConfirmed extends ServiceState {

            public static final ReservationConfirmed INSTANCE;

            private ReservationConfirmed() {
                super("RESERVATION_CONFIRMED", (DefaultConstructorMarker) null);
            }

            static {
                ReservationConfirmed instance = new ReservationConfirmed();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class ReservationRejected extends ServiceState {

            public static final ReservationRejected INSTANCE;

            private ReservationRejected() {
                super("RESERVATION_REJECTED", (DefaultConstructorMarker) null);
            }

            static {
                ReservationRejected instance = new ReservationRejected();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class CarBeingPrepared extends ServiceState {

            public static final CarBeingPrepared INSTANCE;

            private CarBeingPrepared() {
                super("CAR_BEING_PREPARED", (DefaultConstructorMarker) null);
            }

            static {
                CarBeingPrepared instance = new CarBeingPrepared();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        /**
         * Same singleton pattern, labelled CAR_READY.
         */
        public static final class CarReady extends ServiceState {

            public static final CarReady INSTANCE;

            private CarReady() {
                super("CAR_READY", (DefaultConstructorMarker) null);
            }

            static {
                CarReady instance = new CarReady();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class DeliveryOnTheWay extends ServiceState {

            public static final DeliveryOnTheWay INSTANCE;

            private DeliveryOnTheWay() {
                super("DELIVERY_ON_THE_WAY", (DefaultConstructorMarker) null);
            }

            static {
                DeliveryOnTheWay instance = new DeliveryOnTheWay();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class DeliveryWaitingForYou extends ServiceState {

            public static final DeliveryWaitingForYou INSTANCE;

            private DeliveryWaitingForYou() {
                super("DELIVERY_WAITING_FOR_YOU", (DefaultConstructorMarker) null);
            }

            static {
                DeliveryWaitingForYou instance = new DeliveryWaitingForYou();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class CarDelivered extends ServiceState {

            public static final CarDelivered INSTANCE;

            private CarDelivered() {
                super("CAR_DELIVERED", (DefaultConstructorMarker) null);
            }

            static {
                CarDelivered instance = new CarDelivered();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class ReadyForReturn extends ServiceState {

            public static final ReadyForReturn INSTANCE;

            private ReadyForReturn() {
                super("READY_FOR_RETURN", (DefaultConstructorMarker) null);
            }

            static {
                ReadyForReturn instance = new ReadyForReturn();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class ReturnOnTheWay extends ServiceState {

            public static final ReturnOnTheWay INSTANCE;

            private ReturnOnTheWay() {
                super("RETURN_ON_THE_WAY", (DefaultConstructorMarker) null);
            }

            static {
                ReturnOnTheWay instance = new ReturnOnTheWay();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class ReturnWaitingForYou extends ServiceState {

            public static final ReturnWaitingForYou INSTANCE;

            private ReturnWaitingForYou() {
                super("RETURN_WAITING_FOR_YOU", (DefaultConstructorMarker) null);
            }

            static {
                ReturnWaitingForYou instance = new ReturnWaitingForYou();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        /**
         * Feedback is the state that Status.hasFeedbackService tests for with instanceof.
         */
        public static final class Feedback extends ServiceState {

            public static final Feedback INSTANCE;

            private Feedback() {
                super("FEEDBACK", (DefaultConstructorMarker) null);
            }

            static {
                Feedback instance = new Feedback();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }

        /**
         * Same singleton pattern, labelled CANCELED.
         */
        public static final class Canceled extends ServiceState {

            public static final Canceled INSTANCE;

            private Canceled() {
                super("CANCELED", (DefaultConstructorMarker) null);
            }

            static {
                Canceled instance = new Canceled();
                INSTANCE = instance;
            }

            private Object readResolve() {
                return INSTANCE;
            }
        }
    }


    /**
     * A second closed set with the same shape as ServiceState: a labelled abstract base with two
     * singleton subclasses.
     */
    public static abstract class ServiceType implements Serializable {

        // region label
        private final String label;
        public final String getLabel() {
            return this.label;
        }
        // endregion

        private ServiceType(String label) {
            this.label = label;
        }

        /**
         * The same marker-only overload as in ServiceState; the marker is ignored.
         */
        public ServiceType(String label, DefaultConstructorMarker marker) {
            this(label);
        }


        public static final class Rental extends ServiceType {

            public static final Rental INSTANCE;

            private Rental() {
                super("RENTAL", (DefaultConstructorMarker) null);
            }

            static {
                Rental instance = new Rental();
                INSTANCE = instance;
            }

            /**
             * Replaces a deserialized Rental with the shared instance.
             */
            private Object readResolve() {
                return INSTANCE;
            }
        }

        public static final class VehicleService extends ServiceType {

            public static final VehicleService INSTANCE;

            private VehicleService() {
                super("VEHICLESERVICE", (DefaultConstructorMarker) null);
            }

            static {
                VehicleService instance = new VehicleService();
                INSTANCE = instance;
            }

            /**
             * Replaces a deserialized VehicleService with the shared instance.
             */
            private Object readResolve() {
                return INSTANCE;
            }
        }
    }

}
