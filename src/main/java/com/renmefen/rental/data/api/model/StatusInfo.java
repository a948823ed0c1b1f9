/*
 * Groups the details of a service's status: delivery and return locations, the assigned agent,
 * vehicle information and two plain strings, size and category. Gson fills all six fields from
 * JSON. Only the first four have getters, so size and category reach callers only through equals,
 * hashCode and toString. Equality is checked field by field and recurses into AgentInfo.equals for
 * the agent.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StatusInfo {

    @Expose
    @SerializedName("delivery")
    private LocationInfo deliveryInfo;

    @Expose
    @SerializedName("return")
    private LocationInfo returnInfo;

    /**
     * Compared by value through AgentInfo.equals, so two StatusInfo objects with separately parsed
     * but identical agents still match.
     */
    @Expose
    @SerializedName("agent")
    private AgentInfo agentStatus;

    @Expose
    @SerializedName("vehicle")
    private ServiceExtraDto vehicleInfo;

    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("category")
    private String category;

    public final LocationInfo getDeliveryInfo() { return deliveryInfo; }

    public final LocationInfo getReturnInfo() { return returnInfo; }

    public final AgentInfo getAgentStatus() { return agentStatus; }

    public final ServiceExtraDto getVehicleInfo() { return vehicleInfo; }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StatusInfo) {
                StatusInfo other = (StatusInfo)obj;
                if (Intrinsics.areEqual(this.deliveryInfo, other.deliveryInfo) && Intrinsics.areEqual(this.returnInfo, other.returnInfo) && Intrinsics.areEqual(this.agentStatus, other.agentStatus) && Intrinsics.areEqual(this.vehicleInfo, other.vehicleInfo) && Intrinsics.areEqual(this.size, other.size) && Intrinsics.areEqual(this.category, other.category)) {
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
        LocationInfo record = this.deliveryInfo;
        // Each step multiplies the running total by 31 before adding the next field. With only
        // category set, to "a", all earlier terms are 0 and the result is 97.
        int result = (record != null ? record.hashCode() : 0) * 31;
        record = this.returnInfo;
        result = (result + (record != null ? record.hashCode() : 0)) * 31;
        AgentInfo agent = this.agentStatus;
        result = (result + (agent != null ? agent.hashCode() : 0)) * 31;
        ServiceExtraDto vehicle = this.vehicleInfo;
        result = (result + (vehicle != null ? vehicle.hashCode() : 0)) * 31;
        String text = this.size;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.category;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ApiStatusInfo(deliveryInfo=" + this.deliveryInfo + ", returnInfo=" + this.returnInfo + ", agentStatus=" + this.agentStatus + ", vehicleInfo=" + this.vehicleInfo + ", size=" + this.size + ", category=" + this.category + ")";
    }

}
