// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the user's position is drawn.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public int accuracyCircleFillColor = 0x4C1E90FF;
    public int accuracyCircleStrokeColor = 0xFF1E90FF;

    MyLocationConfiguration() {
    }
}
