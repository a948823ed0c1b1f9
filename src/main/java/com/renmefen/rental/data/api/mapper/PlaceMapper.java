/*
 * Builds a UserName from an AdditionalDriver's id, first name and last name in one constructor
 * call, with no null handling of the input.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.AdditionalDriver;
import com.renmefen.rental.domain.entity.UserName;

public class PlaceMapper implements Mapper<UserName, AdditionalDriver> {
    @Override
    public UserName map(AdditionalDriver data) {
        return new UserName(data.getId(), data.getFirstName(), data.getLastName());
    }
}
