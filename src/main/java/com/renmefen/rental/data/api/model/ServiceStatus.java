/*
 * Describes one service as sent by the API. It holds ids, state strings, a nested StatusInfo with
 * delivery, return and agent data, the vehicle type, a timezone, an optional extension record and
 * a flag that blocks new extensions. Gson fills the fields, including the two inner classes that
 * model the extension and its numeric state. equals and hashCode cover all nine top-level fields
 * in declaration order, and toString prints them under its own labels.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceStatus {

    @Expose
    @SerializedName("id")
    private String serviceId;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("order")
    private String order;

    @Expose
    @SerializedName("info")
    private StatusInfo info;

    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;

    @Expose
    @SerializedName("timezone")
    private String timezone;

    @Expose
    @SerializedName("extension")
    private ExtensionInfo extension;

    /**
     * Primitive boolean, so a missing key leaves it false. It is read through isExtensionDisabled
     * rather than a getter named after the field.
     */
    @Expose
    @SerializedName("disabledNewExtensions")
    private boolean disabledNewExtensions;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing ServiceStatus.
     * state is an int and reads 0 when the JSON lacks it.
     */
    public final class ExtensionStatus {

        @Expose
        @SerializedName("state")
        private int state;

        public final int getState() { return state; }
    }

    /**
     * Holds the extension's id, its status and the new and old return locations. It declares no
     * equals or hashCode, so ServiceStatus.equals compares two non-null extensions by identity.
     * Two statuses parsed separately from identical JSON are therefore unequal whenever extension
     * is set.
     */
    public final class ExtensionInfo {

        @Expose
        @SerializedName("_id")
        private String id;

        @Expose
        @SerializedName("status")
        private ExtensionStatus status;

        @Expose
        @SerializedName("newReturn")
        private LocationInfo newReturn;

        @Expose
        @SerializedName("oldReturn")
        private LocationInfo oldReturn;

        public final String getId() { return id; }

        public final ExtensionStatus getStatus() { return status; }

        public final LocationInfo getNewReturn() { return newReturn; }

        public final LocationInfo getOldReturn() { return oldReturn; }
    }

    public final String getServiceId() { return serviceId; }

    public final String getState() { return state; }

    public final String getOrder() { return order; }

    public final StatusInfo getInfo() { return info; }

    public final ApiVehicleType getVehicleType() { return vehicleType; }

    public final String getTimezone() { return timezone; }

    public final ExtensionInfo getExtension() { return extension; }

    public final boolean isExtensionDisabled() { return disabledNewExtensions; }

    public final String getType() { return type; }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ServiceStatus) {
                ServiceStatus other = (ServiceStatus)obj;
                // The boolean flag is compared with ==, and every other field goes through the
                // null-safe Intrinsics.areEqual. The && chain stops at the first mismatch.
                if (Intrinsics.areEqual(this.serviceId, other.serviceId) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.order, other.order) && Intrinsics.areEqual(this.info, other.info) && Intrinsics.areEqual(this.vehicleType, other.vehicleType) && Intrinsics.areEqual(this.timezone, other.timezone) && Intrinsics.areEqual(this.extension, other.extension) && this.disabledNewExtensions == other.disabledNewExtensions && Intrinsics.areEqual(this.type, other.type)) {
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
        String text = this.serviceId;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.state;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.order;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        StatusInfo statusInfo = this.info;
        result = (result + (statusInfo != null ? statusInfo.hashCode() : 0)) * 31;
        ApiVehicleType vehicleTypeInfo = this.vehicleType;
        result = (result + (vehicleTypeInfo != null ? vehicleTypeInfo.hashCode() : 0)) * 31;
        text = this.timezone;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        ExtensionInfo extensionInfo = this.extension;
        result = (result + (extensionInfo != null ? extensionInfo.hashCode() : 0)) * 31;
        boolean extensionDisabled = this.disabledNewExtensions;
        // The boolean adds 1 when true and 0 when false, which keeps equal objects hashing
        // equally.
        result = (result + (extensionDisabled ? 1 : 0)) * 31;
        text = this.type;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiServiceStatus(ID=" + this.serviceId + ", state=" + this.state + ", orderID=" + this.order + ", statusInfo=" + this.info + ", vehicleTypeInfo=" + this.vehicleType + ", timeZone=" + this.timezone + ", extension=" + this.extension + ", isExtensionDisabled=" + this.disabledNewExtensions + ", type=" + this.type + ")";
    }
}
