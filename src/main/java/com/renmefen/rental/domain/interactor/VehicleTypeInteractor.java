/*
 * Serves the vehicle list from a CachedItemList, and falls back to ItemListApi.fetchItems when
 * nothing is cached or a refresh is forced, storing what it fetched.
 */
package com.renmefen.rental.domain.interactor;

import com.renmefen.rental.data.api.repository.CachedItemList;
import com.renmefen.rental.data.api.repository.ItemListApi;
import com.renmefen.rental.domain.entity.Vehicle;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class VehicleTypeInteractor {
    private final ItemListApi vehicleTypeNetworkDataSource;
    private final CachedItemList vehicleTypeMemoryDataSource;

    @Inject
    public VehicleTypeInteractor(ItemListApi vehicleTypeNetworkDataSource, CachedItemList vehicleTypeMemoryDataSource) {
        Intrinsics.checkParameterIsNotNull(vehicleTypeNetworkDataSource, "vehicleTypeNetworkDataSource");
        Intrinsics.checkParameterIsNotNull(vehicleTypeMemoryDataSource, "vehicleTypeMemoryDataSource");
        this.vehicleTypeNetworkDataSource = vehicleTypeNetworkDataSource;
        this.vehicleTypeMemoryDataSource = vehicleTypeMemoryDataSource;
    }

    /**
     * Returns the cached list when it is non-null and force is false. Otherwise the network list
     * replaces the cached one. There is no expiry, so without force a list is kept until other
     * code changes the cache.
     */
    public final List<Vehicle> getVehicleTypes(boolean force) throws Exception {
        CachedItemList cachedItemList = this.vehicleTypeMemoryDataSource;
        List<Vehicle> cachedItems = cachedItemList.getItems();
        List<Vehicle> vehicles = null;
        if (cachedItems != null && !force) {
            vehicles = cachedItems;
        }
        if (vehicles == null) {
            vehicles = this.vehicleTypeNetworkDataSource.fetchItems();
            cachedItemList.setItems(vehicles);
            // The fetched list is stored before this check, so a null result ends up in the cache
            // even though the check then throws.
            Intrinsics.checkExpressionValueIsNotNull(vehicles, "vehicleTypeNetworkDataSo\u2026es = it\n                }");
        }
        Intrinsics.checkExpressionValueIsNotNull(vehicles, "vehicleTypeMemoryDataSou\u2026          }\n            }");
        return vehicles;
    }
}
