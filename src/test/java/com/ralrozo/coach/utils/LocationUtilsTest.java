/*
 * Checks that LocationUtils.getDistance gives metres to within half a metre, and exactly zero for
 * identical points.
 */
package com.ralrozo.coach.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LocationUtilsTest {

    @Test
    public void distanceIsInMetresRoundedToTheMetre() {
        // 0.021124 degrees of latitude apart on one meridian: about 2.35 km
        double d = LocationUtils.getDistance(34.267556, 108.953475, 34.246432, 108.953475);
        assertEquals(2351.5, d, 0.5);
        assertEquals(0.0, LocationUtils.getDistance(26.08, 119.3, 26.08, 119.3), 0.0);
    }
}
