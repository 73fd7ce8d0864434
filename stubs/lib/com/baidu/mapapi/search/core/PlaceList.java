// Stand-in data for the Baidu search SDK (com.baidu.mapapi.search): the one small list of places
// that geocoding, reverse geocoding and suggestions (and the replacement server) look names up in.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceList {

    public static final class Place {
        public final String name, address, city;
        public final double latitude, longitude;

        public Place(String name, String address, String city, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门广场", "北京市东城区东长安街", "北京市", 39.905500, 116.397600),
            new Place("故宫博物院", "北京市东城区景山前街4号", "北京市", 39.916300, 116.397200),
            new Place("王府井步行街", "北京市东城区王府井大街", "北京市", 39.914900, 116.410800),
            new Place("北京站", "北京市东城区毛家湾胡同甲13号", "北京市", 39.902900, 116.427200),
            new Place("天坛公园", "北京市东城区天坛路甲1号", "北京市", 39.882200, 116.406600),
            new Place("北海公园", "北京市西城区文津街1号", "北京市", 39.925400, 116.389300),
            new Place("三里屯太古里", "北京市朝阳区三里屯路19号", "北京市", 39.933600, 116.455100),
            new Place("国家体育场", "北京市朝阳区国家体育场南路1号", "北京市", 39.992900, 116.396500),
            new Place("颐和园", "北京市海淀区新建宫门路19号", "北京市", 39.999900, 116.275500)));

    private PlaceList() {
    }

    /** First place whose name or address contains text, or whose name text contains; null if none or text empty. */
    public static Place find(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        for (Place p : PLACES) {
            if (p.name.contains(t) || p.address.contains(t) || t.contains(p.name)) {
                return p;
            }
        }
        return null;
    }

    /** Places within the given distance of the point, nearest first. */
    public static List<Place> near(double lat, double lng, double metres) {
        final LatLng from = new LatLng(lat, lng);
        List<Place> result = new ArrayList<>();
        for (Place p : PLACES) {
            if (distance(from, p) <= metres) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(from, a), distance(from, b));
            }
        });
        return result;
    }

    private static double distance(LatLng from, Place p) {
        return DistanceUtil.getDistance(from, new LatLng(p.latitude, p.longitude));
    }
}
