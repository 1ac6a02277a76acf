/** Stand-in for Baidu's map SDK (com.baidu.mapapi.map), which no registry serves: a map's status, its centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
