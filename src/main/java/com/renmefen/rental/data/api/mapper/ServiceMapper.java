package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.model.AgentInfo;
import com.renmefen.rental.data.api.model.ApiAddress;
import com.renmefen.rental.data.api.model.LocationInfo;
import com.renmefen.rental.data.api.model.ServiceExtraDto;
import com.renmefen.rental.data.api.model.ServiceStatus;
import com.renmefen.rental.data.api.model.StatusInfo;
import com.renmefen.rental.domain.entity.AddressDetails;
import com.renmefen.rental.domain.entity.AgentContact;
import com.renmefen.rental.domain.entity.Charge;
import com.renmefen.rental.domain.entity.DateLocation;
import com.renmefen.rental.domain.entity.PendingService;
import com.renmefen.rental.domain.entity.RentalDetails;

import java.util.Objects;

import kotlin.ranges.RangesKt;

/**
 * Maps one service status from the API into a PendingService, and throws for a status key it does
 * not know.
 */
public final class ServiceMapper implements com.renmefen.rental.data.api.mapper2.Mapper<com.renmefen.rental.domain.entity.PendingService, com.renmefen.rental.data.api.model.ServiceStatus> {
    private final com.renmefen.rental.data.api.mapper.ChargeMapper locationMapper = new ChargeMapper();
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public com.renmefen.rental.domain.entity.PendingService map(@org.jetbrains.annotations.NotNull()
    com.renmefen.rental.data.api.model.ServiceStatus data) {
        String id = data.getId();
        String name = data.getName();
        String scheduledAt = data.getScheduledAt();
        String status = data.getStatus();
        PendingService.State state;
        // The status key is matched against each state's key in turn; a null status matches none
        // of them and ends in the exception below.
        if (Objects.equals(status, PendingService.State.Pending.INSTANCE.getKey())) {
            state = PendingService.State.Pending.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Cancelled.INSTANCE.getKey())) {
            state = PendingService.State.Cancelled.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Rejected.INSTANCE.getKey())) {
            state = PendingService.State.Rejected.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Confirmed.INSTANCE.getKey())) {
            state = PendingService.State.Confirmed.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Assigned.INSTANCE.getKey())) {
            state = PendingService.State.Assigned.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.OnTheWay.INSTANCE.getKey())) {
            state = PendingService.State.OnTheWay.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Arrived.INSTANCE.getKey())) {
            state = PendingService.State.Arrived.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Scheduled.INSTANCE.getKey())) {
            state = PendingService.State.Scheduled.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Completed.INSTANCE.getKey())) {
            state = PendingService.State.Completed.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Failed.INSTANCE.getKey())) {
            state = PendingService.State.Failed.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.Rescheduled.INSTANCE.getKey())) {
            state = PendingService.State.Rescheduled.INSTANCE;
        } else if (Objects.equals(status, PendingService.State.InProgress.INSTANCE.getKey())) {
            state = PendingService.State.InProgress.INSTANCE;
        } else {
            // Requested is the last state accepted, so a key equal to no state's key fails the
            // whole mapping instead of falling back to a default.
            if (!Objects.equals(status, PendingService.State.Requested.INSTANCE.getKey())) {
                throw new IllegalStateException("Unknown service state: " + data.getStatus());
            }
            state = PendingService.State.Requested.INSTANCE;
        }
        Charge charge = locationMapper.map(data.getCharge());
        boolean editable = data.isEditable();
        ServiceExtraDto extra = data.getExtra();
        StatusInfo statusInfo = data.getStatusInfo();
        String description = statusInfo != null ? statusInfo.getDescription() : null;
        StatusInfo titleInfo = data.getStatusInfo();
        String title = titleInfo != null ? titleInfo.getTitle() : null;
        // The extra block is dereferenced without a null check, so every service status must carry
        // one.
        LocationInfo pickupInfo = extra.getPickup();
        DateLocation pickup;
        if (pickupInfo != null) {
            pickup = new DateLocation(pickupInfo.getDate(), pickupInfo.getLocation());
        } else {
            pickup = null;
        }
        LocationInfo dropOffInfo = extra.getDropOff();
        DateLocation dropOff = dropOffInfo != null ? new DateLocation(dropOffInfo.getDate(), dropOffInfo.getLocation())
                : null;
        AgentInfo agentInfo = extra.getAgent();
        AgentContact agent;
        if (agentInfo != null) {
            String agentName = agentInfo.getName();
            // Missing agent name and phone both become empty strings, so AgentContact always gets
            // non-null text.
            String phone = "";
            if (agentName == null) {
                agentName = "";
            }
            String agentPhone = agentInfo.getPhone();
            if (agentPhone != null) {
                phone = agentPhone;
            }
            Double rating = agentInfo.getRating();
            Integer roundedRating;
            if (rating != null) {
                // Negative ratings are clamped to zero
                roundedRating = (int) RangesKt.coerceAtLeast(rating.doubleValue(), 0.0);
            } else {
                roundedRating = null;
            }
            // An agent with no rating is given 0, the same value as a negative one.
            int ratingValue = roundedRating == null ? 0 : roundedRating.intValue();
            agent = new AgentContact(agentName, ratingValue, phone);
        } else {
            agent = null;
        }
        ApiAddress apiAddress = extra.getAddress();
        AddressDetails address;
        if (apiAddress != null) {
            // The address is filled field by field, and each field is copied as given, including
            // nulls.
            address = new AddressDetails();
            address.setCity(apiAddress.getCity());
            address.setCountry(apiAddress.getCountry());
            address.setZipCode(apiAddress.getZipCode());
            address.setStreet(apiAddress.getStreet());
        } else {
            address = null;
        }
        RentalDetails details = new RentalDetails(agent, address, pickup, dropOff, description, title);
        // Only an exact match on the Delivery key gives Delivery; any other type, including null,
        // is mapped to Pickup.
        PendingService.Type type = Objects.equals(data.getType(), PendingService.Type.Delivery.INSTANCE.getKey())
                ? PendingService.Type.Delivery.INSTANCE
                : PendingService.Type.Pickup.INSTANCE;
        return new PendingService(id, state, name, details, scheduledAt, charge, editable, type);
    }
    
    public ServiceMapper() {
        super();
    }
}
