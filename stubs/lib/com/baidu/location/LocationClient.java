// Stand-in for the Baidu location SDK (com.baidu.location): one fix per start()/restart()/requestLocation(),
// taken from Android's LocationManager (last known GPS, else network fix) and delivered to the
// listeners on the main thread; with no known fix, lat/lng are 4.9E-324 (Baidu's failure value).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** Distance within which a fix takes its address from the nearest listed place. */
    private static final double ADDRESS_RANGE = 3000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * The option is kept but never read, so scan span, coordinate type and address settings change
     * nothing here; the real client repeats fixes every scanSpan milliseconds and converts
     * coordinates to the chosen type.
     */
    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        deliver();
    }

    public void restart() {
        mStarted = true;
        deliver();
    }

    public int requestLocation() {
        if (!mStarted) {
            return 1;
        }
        deliver();
        return 0;
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty here; the real client leaves foreground-service location mode.
     */
    public void disableLocInForeground(boolean removeNotification) {
    }

    private void deliver() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = lastKnown(LocationManager.GPS_PROVIDER);
        result.locType = BDLocation.TypeGpsLocation;
        if (fix == null) {
            fix = lastKnown(LocationManager.NETWORK_PROVIDER);
            result.locType = BDLocation.TypeNetWorkLocation;
        }
        if (fix == null) {
            result.locType = BDLocation.TypeCriteriaException;
            return result;
        }
        // These are raw Android coordinates, not converted to the coordinate type set in the
        // option as the real SDK does.
        result.latitude = fix.getLatitude();
        result.longitude = fix.getLongitude();
        result.radius = fix.hasAccuracy() ? fix.getAccuracy() : 0;
        List<PlaceList.Place> near = PlaceList.near(fix.getLatitude(), fix.getLongitude(), ADDRESS_RANGE);
        if (!near.isEmpty()) {
            result.addrStr = near.get(0).address;
            result.city = near.get(0).city;
        }
        return result;
    }

    private Location lastKnown(String provider) {
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            return manager == null ? null : manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
