/** Stand-in for Baidu's map SDK (com.baidu.mapapi.map), which no registry serves: the map's view, with no tiles drawn; its map keeps the centre it is given. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap mMap = new BaiduMap();

    /**
     * Needs no SDKInitializer.initialize call first, unlike Baidu's MapView, which throws without
     * it.
     */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mMap;
    }
}
