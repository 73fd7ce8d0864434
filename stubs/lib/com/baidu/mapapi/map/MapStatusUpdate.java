// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a change to the map's camera state.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus status;
    private final Float zoomTo;

    MapStatusUpdate(MapStatus status, Float zoomTo) {
        this.status = status;
        this.zoomTo = zoomTo;
    }

    /** The state after this update, with the parts it leaves alone taken from current. */
    MapStatus applyTo(MapStatus current, int width, int height) {
        com.baidu.mapapi.model.LatLng target = current.target;
        float zoom = current.zoom;
        float rotate = current.rotate;
        float overlook = current.overlook;
        if (status != null) {
            if (status.hasTarget) {
                target = status.target;
            }
            if (status.hasZoom) {
                zoom = status.zoom;
            }
            if (status.hasRotate) {
                rotate = status.rotate;
            }
            if (status.hasOverlook) {
                overlook = status.overlook;
            }
        }
        if (zoomTo != null) {
            zoom = zoomTo;
        }
        zoom = Math.max(3, Math.min(21, zoom));
        return new MapStatus(target, zoom, rotate, overlook, MapStatus.bounds(target, zoom, width, height),
                true, true, true, true);
    }
}
