/*
 * Callback that receives the coordinates of one location fix.
 */
package com.mivovo.automate_retail.util;

public interface ILocation {

    /**
     * eventId is the value last passed to LocationHelper.getLocation.
     */
    void gotLocation(double latitude, double longitude, int eventId);
}
