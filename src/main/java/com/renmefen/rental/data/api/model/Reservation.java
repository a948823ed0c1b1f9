/*
 * Holds one reservation read from JSON: its id, order, state and type strings, the vehicle type as
 * ApiVehicleType, the vehicle as ServiceExtraDto, and LocationInfo entries for delivery and
 * return. Values are set only by Gson and read through getters.
 */
package com.renmefen.rental.data.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Reservation {
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("order")
    private String order;
    @Expose
    @SerializedName("state")
    private String state;
    /**
     * Read from the all-lowercase key "vehicletype".
     */
    @Expose
    @SerializedName("vehicletype")
    private ApiVehicleType vehicleType;
    @Expose
    @SerializedName("vehicle")
    private ServiceExtraDto vehicle;
    @Expose
    @SerializedName("delivery")
    private LocationInfo deliveryLocation;
    /**
     * The JSON key is "return", a Java keyword, so the field carries a different name and the
     * annotation maps it.
     */
    @Expose
    @SerializedName("return")
    private LocationInfo returnLocation;
    @Expose
    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getOrder() {
        return this.order;
    }

    public final String getState() {
        return this.state;
    }

    public final ApiVehicleType getVehicleType() {
        return this.vehicleType;
    }

    public final ServiceExtraDto getVehicle() {
        return this.vehicle;
    }

    public final LocationInfo getDeliveryLocation() {
        return this.deliveryLocation;
    }

    public final LocationInfo getReturnLocation() {
        return this.returnLocation;
    }

    public final String getType() {
        return this.type;
    }
}
