/** Stand-in for Baidu's map SDK (com.baidu.mapapi.map), which no registry serves: a change of a map's status, to a new centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
