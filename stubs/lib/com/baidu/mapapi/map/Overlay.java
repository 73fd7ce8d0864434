// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): something on the map (marker or circle).
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
