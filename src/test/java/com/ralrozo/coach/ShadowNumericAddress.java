/*
 * Robolectric's own shadow of libcore.net.InetAddressUtils resolves the name it is given, so a host
 * name counts as a numeric address there (the OSS SDK then sends no Host header). As on a device,
 * only an address literal is numeric here. Registered in robolectric.properties.
 */
package com.ralrozo.coach;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.matches("[0-9.]+") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
