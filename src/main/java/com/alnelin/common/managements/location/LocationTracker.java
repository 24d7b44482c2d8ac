/*
 * Asks the platform LocationManager for a single position from the GPS or network provider and
 * hands it to an optional listener on the main thread.
 */
package com.alnelin.common.managements.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.utils.ToastUtils;

/**
 * 单次定位
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    /**
     * @param gps      用 GPS 定位, 否则用网络定位
     * @param listener 收到位置时调用, 可以为 null
     */
    public void requestLocation(boolean gps, final LocationListener listener) {
        LocationManager manager = (LocationManager) CommonApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        try {
            // A wrapper is registered instead of the caller's listener so that a null listener is
            // allowed. Only onLocationChanged is passed on; status and provider changes are
            // dropped.
            manager.requestSingleUpdate(gps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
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
            }, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // 没有定位权限或没有此定位方式
            ToastUtils.logError("LocationTracker", e);
        }
    }
}
