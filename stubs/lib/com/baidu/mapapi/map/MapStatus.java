// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a camera state (centre, zoom, rotation, tilt).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    /** Beijing, where the map starts before anything centres it. */
    static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);

    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    /** The visible area, worked out from the target, zoom and the map view's size. */
    public final LatLngBounds bound;

    // What a Builder set; unset parts keep the map's current values when applied.
    final boolean hasTarget, hasZoom, hasRotate, hasOverlook;

    MapStatus(LatLng target, float zoom, float rotate, float overlook, LatLngBounds bound,
              boolean hasTarget, boolean hasZoom, boolean hasRotate, boolean hasOverlook) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.bound = bound;
        this.hasTarget = hasTarget;
        this.hasZoom = hasZoom;
        this.hasRotate = hasRotate;
        this.hasOverlook = hasOverlook;
    }

    /** Metres per pixel at a zoom level: one metre per pixel at level 18, doubling per level out. */
    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    static LatLngBounds bounds(LatLng target, float zoom, int width, int height) {
        double mpp = metresPerPixel(zoom);
        double dLat = height / 2.0 * mpp / 111320.0;
        double dLng = width / 2.0 * mpp / (111320.0 * Math.max(0.01, Math.cos(Math.toRadians(target.latitude))));
        return new LatLngBounds(new LatLng(target.latitude + dLat, target.longitude + dLng),
                new LatLng(target.latitude - dLat, target.longitude - dLng));
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = 12;
        private float rotate;
        private float overlook;
        private boolean hasTarget, hasZoom, hasRotate, hasOverlook;

        public Builder target(LatLng target) {
            this.target = target;
            hasTarget = target != null;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            hasZoom = true;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            hasRotate = true;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            hasOverlook = true;
            return this;
        }

        public MapStatus build() {
            LatLng t = target != null ? target : DEFAULT_TARGET;
            return new MapStatus(t, zoom, rotate, overlook, bounds(t, zoom, 1080, 1920),
                    hasTarget, hasZoom, hasRotate, hasOverlook);
        }
    }
}
