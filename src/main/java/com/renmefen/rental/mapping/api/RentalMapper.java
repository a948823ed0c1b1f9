/*
 * Maps users between the domain UserAccount and the API ApiUser, in both directions.
 */
package com.renmefen.rental.mapping.api;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ApiUser;
import com.renmefen.rental.domain.entity.UserAccount;

public final class RentalMapper implements Mapper<UserAccount, ApiUser> {
    public ApiUser map(UserAccount model) {
        // The nulls are the constructor arguments that keep their default values
        return new ApiUser(model.getId(), model.getName(), null, null, model.getEmail(), model.getPhone(), null, null, null, null, null);
    }

    @Override
    public UserAccount map(ApiUser data) {
        // Without a full name it joins name and last name with a space, so name "A" and last name
        // "B" give "A B". A null license or documentation status becomes "MISSING".
        return new UserAccount(data.getId(), data.getName(), data.getFullName() != null ? data.getFullName() : data.getName() + " " + data.getLastName(), data.getLastName(), data.getEmail(), data.getPhone(), data.getReferralCode(), data.getCompany(), data.getPushToken(), data.getLicenseStatus() != null ? data.getLicenseStatus() : "MISSING", data.getDocumentationStatus() != null ? data.getDocumentationStatus() : "MISSING");
    }
}
