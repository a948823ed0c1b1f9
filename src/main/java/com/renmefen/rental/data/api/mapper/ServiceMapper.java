package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.model.AgentInfo;
import com.renmefen.rental.data.api.model.ApiVehicleType;
import com.renmefen.rental.data.api.model.LocationInfo;
import com.renmefen.rental.data.api.model.ServiceExtraDto;
import com.renmefen.rental.data.api.model.ServiceStatus;
import com.renmefen.rental.data.api.model.StatusInfo;
import com.renmefen.rental.domain.entity.AccessRequest;
import com.renmefen.rental.domain.entity.AddressDetails;
import com.renmefen.rental.domain.entity.ContactInfo2;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.RentalDetails;
import com.renmefen.rental.domain.entity.ServiceRecord;

import java.util.Objects;

import kotlin.ranges.RangesKt;

/**
 * Maps one service status from the API into a ServiceRecord, and throws for a status key it does
 * not know.
 */
public final class ServiceMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.ServiceRecord, com.renmefen.rental.data.api.model.ServiceStatus> {
    private final com.renmefen.rental.data.api.mapper.ChargeMapper locationMapper = new ChargeMapper();
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.renmefen.rental.domain.entity.ServiceRecord map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.ServiceStatus data) {
        String id = data.getServiceId();
        String order = data.getOrder();
        String status = data.getState();
        ServiceRecord.ServiceState state;
        // The status key is matched against each state's label in turn; a null status matches none
        // of them and ends in the exception below.
        if (Objects.equals(status, ServiceRecord.ServiceState.VerifyingInformation.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.VerifyingInformation.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.ReservationConfirmed.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.ReservationConfirmed.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.ReservationRejected.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.ReservationRejected.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.CarBeingPrepared.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.CarBeingPrepared.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.CarReady.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.CarReady.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.DeliveryOnTheWay.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.DeliveryOnTheWay.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.DeliveryWaitingForYou.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.DeliveryWaitingForYou.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.CarDelivered.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.CarDelivered.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.ReadyForReturn.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.ReadyForReturn.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.ReturnOnTheWay.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.ReturnOnTheWay.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.ReturnWaitingForYou.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.ReturnWaitingForYou.INSTANCE;
        } else if (Objects.equals(status, ServiceRecord.ServiceState.Feedback.INSTANCE.getLabel())) {
            state = ServiceRecord.ServiceState.Feedback.INSTANCE;
        } else {
            // Canceled is the last state accepted, so a key equal to no state's label fails the
            // whole mapping instead of falling back to a default.
            if (!Objects.equals(status, ServiceRecord.ServiceState.Canceled.INSTANCE.getLabel())) {
                throw new IllegalStateException("Unknown service state: " + data.getState());
            }
            state = ServiceRecord.ServiceState.Canceled.INSTANCE;
        }
        AccessRequest charge = locationMapper.map(data.getExtension());
        boolean editable = data.isExtensionDisabled();
        ApiVehicleType vehicleType = data.getVehicleType();
        String description = vehicleType != null ? vehicleType.getSize() : null;
        String title = vehicleType != null ? vehicleType.getCategory() : null;
        StatusInfo extra = data.getInfo();
        // The info block is dereferenced without a null check, so every service status must carry
        // one.
        LocationInfo pickupInfo = extra.getDeliveryInfo();
        DateLocation pickup;
        if (pickupInfo != null) {
            pickup = new DateLocation(pickupInfo.getDate(), pickupInfo.getAddress());
        } else {
            pickup = null;
        }
        LocationInfo dropOffInfo = extra.getReturnInfo();
        DateLocation dropOff = dropOffInfo != null ? new DateLocation(dropOffInfo.getDate(), dropOffInfo.getAddress())
                : null;
        AgentInfo agentInfo = extra.getAgentStatus();
        ContactInfo2 agent;
        if (agentInfo != null) {
            String agentName = agentInfo.getFullName();
            // Missing agent name and phone both become empty strings, so the contact always gets
            // non-null text.
            String phone = "";
            if (agentName == null) {
                agentName = "";
            }
            String agentPhone = agentInfo.getPhone();
            if (agentPhone != null) {
                phone = agentPhone;
            }
            Double rating = agentInfo.getMinutesRemaining();
            Integer roundedRating;
            if (rating != null) {
                // Negative estimates are clamped to zero
                roundedRating = (int) RangesKt.coerceAtLeast(rating.doubleValue(), 0.0);
            } else {
                roundedRating = null;
            }
            // An agent with no estimate is given 0, the same value as a negative one.
            int ratingValue = roundedRating == null ? 0 : roundedRating.intValue();
            agent = new ContactInfo2(agentName, ratingValue, phone);
        } else {
            agent = null;
        }
        ServiceExtraDto apiAddress = extra.getVehicleInfo();
        AddressDetails address;
        if (apiAddress != null) {
            // The address is filled field by field, and each field is copied as given, including
            // nulls.
            address = new AddressDetails();
            address.setCity(apiAddress.getCity());
            address.setPostalCode(apiAddress.getPostalCode());
            address.setRegion(apiAddress.getRegion());
            address.setStreet(apiAddress.getStreet());
        } else {
            address = null;
        }
        RentalDetails details = new RentalDetails(agent, address, pickup, dropOff, description, title);
        // Only an exact match on the Rental label gives Rental; any other type, including null,
        // is mapped to VehicleService.
        ServiceRecord.ServiceType type = Objects.equals(data.getType(), ServiceRecord.ServiceType.Rental.INSTANCE.getLabel())
                ? ServiceRecord.ServiceType.Rental.INSTANCE
                : ServiceRecord.ServiceType.VehicleService.INSTANCE;
        return new ServiceRecord(id, state, order, details, data.getTimezone(), charge, editable, type);
    }
    
    public ServiceMapper() {
        super();
    }
}
