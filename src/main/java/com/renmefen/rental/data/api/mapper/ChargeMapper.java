/*
 * Turns an ExtensionInfo from the service-status API model into an AccessRequest, and returns null
 * for null input. The old return location supplies the end date and reviewer, the new return
 * location supplies the start date and note, and a numeric state picks one of three status
 * singletons.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.LocationInfo;
import com.renmefen.rental.domain.entity.AccessRequest;
import com.renmefen.rental.domain.entity.AccessRequest.RequestStatus;

public final class ChargeMapper implements Mapper<AccessRequest, com.renmefen.rental.data.api.model.ServiceStatus.ExtensionInfo> {

    @Override
    public AccessRequest map(com.renmefen.rental.data.api.model.ServiceStatus.ExtensionInfo data) {
        if(data == null) {
            return null;
        } else {
            AccessRequest accessRequest = new AccessRequest();
            accessRequest.setCode(data.getId());
            LocationInfo oldReturn = data.getOldReturn();
            // Each location is optional, and when one is absent its pair of fields is left unset
            // rather than cleared.
            if(oldReturn != null) {
                accessRequest.setEndDate(oldReturn.getDate());
                accessRequest.setReviewer(oldReturn.getAddress());
            }

            LocationInfo newReturn = data.getNewReturn();
            if(newReturn != null) {
                accessRequest.setStartDate(newReturn.getDate());
                accessRequest.setNote(newReturn.getAddress());
            }

            if(data.getStatus() != null) {
                // State 0 maps to pending, 1 to approved and 2 to denied, and any other number
                // leaves the status unset; getState is only read once the status object is known
                // to be non-null.
                switch(data.getStatus().getState()) {
                    case 0:
                        accessRequest.setStatus((RequestStatus)RequestStatus.PendingStatus.instance);
                        break;
                    case 1:
                        accessRequest.setStatus((RequestStatus)RequestStatus.ApprovedStatus.instance);
                        break;
                    case 2:
                        accessRequest.setStatus((RequestStatus)RequestStatus.DeniedStatus.instance);
                }
            }

            return accessRequest;
        }
    }
}
