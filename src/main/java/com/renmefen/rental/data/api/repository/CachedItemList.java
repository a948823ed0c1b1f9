/*
 * Keeps one vehicle list in memory under singleton scope: setItems stores the caller's reference
 * as is, and getItems returns it, or null until the first set.
 */
package com.renmefen.rental.data.api.repository;

import com.renmefen.rental.domain.entity.Vehicle;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class CachedItemList {

    private List<? extends Vehicle> items;

    @Inject
    public CachedItemList() {}

    public List<Vehicle> getItems() {
        return (List<Vehicle>) this.items;
    }

    public void setItems(final List<? extends Vehicle> list) {
        this.items = list;
    }
}
