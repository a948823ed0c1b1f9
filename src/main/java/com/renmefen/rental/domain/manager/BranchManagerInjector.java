/*
 * Static setters that each write one use case straight into a field of an existing
 * BranchManager.BranchWrapper, with no null check and no other logic.
 */
package com.renmefen.rental.domain.manager;

import com.renmefen.rental.domain.vehicles.FetchVehicleTypes;
import com.renmefen.rental.domain.location.FetchRentalUseCase;

public final class BranchManagerInjector {
  public static void setGetZoneByIDUseCase(BranchManager.BranchWrapper instance,
      FetchRentalUseCase getZoneByIDUseCase) {
    instance.getZoneByIDUseCase = getZoneByIDUseCase;
  }

  public static void setGetVehicleTypesUseCase(BranchManager.BranchWrapper instance,
      FetchVehicleTypes getVehicleTypesUseCase) {
    instance.getVehicleTypesUseCase = getVehicleTypesUseCase;
  }
}
