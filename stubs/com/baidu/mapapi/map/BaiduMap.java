/** Stand-in for Baidu's map SDK (com.baidu.mapapi.map), which no registry serves: the map of a MapView, keeping its status (its centre). */
package com.baidu.mapapi.map;

public class BaiduMap {

    private MapStatus mStatus = new MapStatus(null);

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = new MapStatus(update.target);
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }
}
