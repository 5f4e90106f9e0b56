/*
 * Holds the location provider set during initialization and returns its current location, or a new
 * empty LocationInfo2 when no provider was set.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.location.model.LocationInfo2;

class LocationHolder {

    private static PbLocationProvider locationProvider;

    static void setLocationProvider(PbLocationProvider locationProvider) {
        LocationHolder.locationProvider = locationProvider;
    }

    static LocationInfo2 getLocation() {
        return (locationProvider == null) ? new LocationInfo2() : locationProvider.getLocation();
    }
}
