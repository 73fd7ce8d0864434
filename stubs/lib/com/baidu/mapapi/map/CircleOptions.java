// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): description of a circle (radius in metres).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private LatLng center;
    private int radius;
    /**
     * There is no stroke setting here; the real options also draw an outline.
     */
    private int fillColor = 0x4C000000;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (center == null) {
            throw new IllegalStateException("circle center not set");
        }
        return new Circle(center, radius, fillColor);
    }
}
