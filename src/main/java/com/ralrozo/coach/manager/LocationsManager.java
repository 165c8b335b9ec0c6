/*
 * Keeps the freshest device fix in a lazily created singleton. Fixes reported through setLocation
 * and the last known fixes of the enabled providers pass the same newer-or-equal-time check.
 * getLocation polls the providers on every call, so MyApplication.getInstance() must already be
 * set, and getDistanceString builds on it.
 */
package com.ralrozo.coach.manager;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.utils.LocationUtils;

import java.util.Locale;

/**
 * 设备位置：LocationServer 收到的定位与系统各定位源最近一次的位置，取最新
 */
public class LocationsManager {

    private static LocationsManager instance;
    private Location location;

    public static synchronized LocationsManager getInstance() {
        if (instance == null) {
            instance = new LocationsManager();
        }
        return instance;
    }

    /**
     * 当前位置（上报的位置与系统最近一次位置中较新的一个）；无定位权限或从未定位时为 null
     */
    public Location getLocation() {
        // A null poll result is ignored by setLocation, so a fix stored earlier survives losing
        // permission.
        setLocation(getLastKnownLocation(MyApplication.getInstance().getContext()));
        return location;
    }

    public synchronized void setLocation(Location newLocation) {
        // An equal time replaces the stored fix, so the latest report wins a tie; an older fix
        // never overwrites a newer one.
        if (newLocation != null && (location == null || newLocation.getTime() >= location.getTime())) {
            location = newLocation;
        }
    }

    /**
     * 各定位源最近一次位置中最新的一个
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            } catch (SecurityException e) {
                // A SecurityException from any provider discards the fixes already gathered and
                // makes the whole call return null.
                return null;
            } catch (IllegalArgumentException e) {
                // provider 不存在
            }
        }
        return best;
    }

    /**
     * 当前位置到指定经纬度的距离，如 "850m"、"3.2km"；未定位或坐标无效时为空串
     */
    public String getDistanceString(String lat, String lng) {
        Location current = getLocation();
        if (current == null || TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return "";
        }
        double meters;
        try {
            meters = LocationUtils.getDistance(current.getLatitude(), current.getLongitude(), Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException e) {
            return "";
        }
        // The check uses the unrounded value, so 850.4 gives "850m" and 999.6 gives "1000m", while
        // 3215 gives "3.2km", or "3,2km" in a locale with a decimal comma.
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.getDefault(), "%.1fkm", meters / 1000);
    }
}
