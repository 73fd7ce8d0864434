// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map view. It draws no tiles, only a plain
// background with the circles, markers and my-location dot placed around the camera target.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends View {
    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowZoomControls = true;
    private boolean mDestroyed;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        setBackgroundColor(0xFFE8EFE0);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * The flag is stored, but no zoom buttons are ever drawn; the real view shows or hides them.
     */
    public void showZoomControls(boolean show) {
        mShowZoomControls = show;
    }

    /**
     * Empty here; the real view resumes and pauses its map rendering along with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mDestroyed = true;
        mMap.clear();
    }

    boolean isDestroyed() {
        return mDestroyed;
    }

    int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MapStatus status = mMap.getMapStatus();
        double mpp = MapStatus.metresPerPixel(status.zoom);
        mPaint.setStyle(Paint.Style.FILL);
        for (Overlay overlay : mMap.overlays()) {
            if (overlay instanceof Circle) {
                Circle circle = (Circle) overlay;
                float[] p = project(circle.center, status, mpp);
                mPaint.setColor(circle.fillColor);
                canvas.drawCircle(p[0], p[1], (float) (circle.radius / mpp), mPaint);
            }
        }
        for (Overlay overlay : mMap.overlays()) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                float[] p = project(marker.position, status, mpp);
                Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap(getResources());
                if (icon != null) {
                    canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
                } else {
                    mPaint.setColor(0xFFE53935);
                    canvas.drawCircle(p[0], p[1], 12, mPaint);
                }
            }
        }
        MyLocationData data = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && data != null) {
            float[] p = project(new LatLng(data.latitude, data.longitude), status, mpp);
            mPaint.setColor(mMap.getLocationConfiguration().accuracyCircleFillColor);
            // The accuracy circle gets no outline here, though the configuration holds a stroke
            // colour that the real SDK draws.
            canvas.drawCircle(p[0], p[1], (float) (data.accuracy / mpp), mPaint);
            mPaint.setColor(0xFF1E88E5);
            canvas.drawCircle(p[0], p[1], 10 * getResources().getDisplayMetrics().density, mPaint);
        }
    }

    /** Screen position of a point, flat projection around the camera target (rotation and tilt ignored). */
    private float[] project(LatLng point, MapStatus status, double mpp) {
        double dy = (point.latitude - status.target.latitude) * 111320.0;
        double dx = (point.longitude - status.target.longitude) * 111320.0
                * Math.cos(Math.toRadians(status.target.latitude));
        return new float[]{(float) (getWidth() / 2.0 + dx / mpp), (float) (getHeight() / 2.0 - dy / mpp)};
    }
}
