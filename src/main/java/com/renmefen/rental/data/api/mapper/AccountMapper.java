/*
 * Converts a ProtectionOption API record into an Insurance domain entity. The id goes through the
 * constructor and every other value goes through a setter in the pairing fixed here, for example
 * billing type becomes the name and deposit amount becomes the max cover.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ProtectionOption;
import com.renmefen.rental.domain.entity.Insurance;

public class AccountMapper implements Mapper<Insurance, ProtectionOption> {

    @Override
    public Insurance map(ProtectionOption data) {
        Insurance insurance = new Insurance(data.getId());
        insurance.setDescription(data.getInfo());
        insurance.setCoverage(data.getName());
        insurance.setDailyPrice(data.getPrice());
        insurance.setTerms(data.getPolicyUrl());
        insurance.setDeductible(data.getMaxPrice());
        insurance.setName(data.getBillingType());
        insurance.setExcess(data.getFranchiseAmount());
        insurance.setMaxCover(data.getDepositAmount());
        return insurance;
    }

}
