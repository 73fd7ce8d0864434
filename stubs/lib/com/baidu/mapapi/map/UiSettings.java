// Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map's gesture settings (none acted on).
package com.baidu.mapapi.map;

public final class UiSettings {
    UiSettings() {
    }
}
