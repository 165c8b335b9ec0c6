/*
 * Runs as an unbound, sticky service that registers for updates from each enabled location
 * provider except the passive one and stores every fix in LocationsManager. Uploads are throttled
 * by lastReportTime to at most one per MIN_TIME and are skipped while no user id is stored.
 * onStartCommand feeds the last known location through the same path, so an upload can happen
 * right away, and onDestroy unregisters the listener.
 */
package com.ralrozo.coach.server;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.LocationsManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.slibrary.utils.LogUtil;

import okhttp3.Call;

/**
 * 位置上报service：监听系统定位，更新 LocationsManager，并通过 location/putLocation/v1 上报（最多每分钟一次）
 */
public class LocationServer extends Service implements LocationListener {

    private static final long MIN_TIME = 60 * 1000;   // 定位间隔与上报间隔
    private static final float MIN_DISTANCE = 50;     // 米

    private LocationManager locationManager;
    /**
     * A value of zero means nothing has been sent yet, so the first fix always passes the time
     * check. A failed upload resets it to zero.
     */
    private long lastReportTime = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a start-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, this);
            } catch (SecurityException e) {
                LogUtil.e("LocationServer: no location permission");
                // Without location permission the loop stops here, so no further providers get
                // registered.
                return;
            } catch (IllegalArgumentException e) {
                LogUtil.e("LocationServer: " + e.getMessage());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location last = LocationsManager.getLastKnownLocation(this);
        if (last != null) {
            onLocationChanged(last);
        }
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The shared location is updated on every fix, even when the upload below is throttled.
        LocationsManager.getInstance().setLocation(location);
        long now = System.currentTimeMillis();
        // For example, a report sent at t=100000 ms means a fix at t=159999 only updates
        // LocationsManager, while a fix at t=160000 sends again.
        if (now - lastReportTime < MIN_TIME) {
            return;
        }
        String userId = SharedPreManager.getShared().getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // The timestamp is set before the request goes out, so fixes that arrive while it is still
        // in flight are throttled too.
        lastReportTime = now;
        com.ralrozo.coach.request.Location request = new com.ralrozo.coach.request.Location();
        request.setUserId(userId);
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        new UserController(119, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // 失败时下次定位再报
                lastReportTime = 0;
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
