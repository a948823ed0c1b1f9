/*
 * NetworkException holding a list of zone names.
 */
package com.renmefen.rental.domain.exception;

import java.util.List;

public class NearbyZonesNotFoundException extends NetworkException {

  private List<String> zoneNames;

  public NearbyZonesNotFoundException(List<String> zoneNames) {
    // Reaches NetworkException's mask constructor with bit 0 set, so the message is empty.
    super();
    this.zoneNames = zoneNames;
  }

  public List<String> getZoneNames() {
    return zoneNames;
  }

}
