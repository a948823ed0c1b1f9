/*
 * Copies a ProductItem API record into a new Equipment entity with one setter per field, turning
 * the active flag into the included flag and pairing the other values as listed, with no null
 * checks or conversion.
 */
package com.renmefen.rental.data.api.mapper;

import com.renmefen.rental.data.api.mapper2.Mapper;
import com.renmefen.rental.data.api.model.ProductItem;
import com.renmefen.rental.domain.entity.Equipment;

public class ReviewMapper implements Mapper<Equipment, ProductItem> {

    @Override
    public Equipment map(ProductItem data) {
        Equipment equipment = new Equipment();

        equipment.setIncluded(data.getActive());
        equipment.setBrand(data.getBillingType());
        equipment.setCode(data.getId());
        equipment.setModel(data.getInfo());
        equipment.setLabel(data.getName());
        equipment.setPrice(data.getPrice());
        equipment.setDescription(data.getPrivateLabel());
        equipment.setNotes(data.getIconUrl());

        return equipment;
    }

}
