/*
 * Shows a shop's location from the ShopMapBean in the intent: the map is centered on its latitude
 * and longitude, with the name, address and phone shown as text below.
 */
package com.evmetro.znj.locallife.shop.map;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 商家位置：intent_key_store_map 为商家（ShopMapBean）；地图以商家的经纬度为中心，下为名称、地址和电话
 */
public class LocationMapActivity extends BaseActivity {

    private ShopMapBean shopMap;

    @Override
    protected void parserIntent() {
        // Null when the intent has no extra under intent_key_store_map, a case onCreate checks.
        shopMap = getIntent().getParcelableExtra("intent_key_store_map");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_location_map);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_location_map);
        // Without the bean only the toolbar title is set; the map keeps its default view and the
        // text fields stay as laid out.
        if (shopMap == null) {
            return;
        }
        ((MapView) findViewById(R.id.location_map_view)).getMap().setMapStatus(
                MapStatusUpdateFactory.newLatLng(new LatLng(shopMap.getLatitude(), shopMap.getLongitude())));
        ((TextView) findViewById(R.id.location_map_name)).setText(shopMap.getShopName());
        ((TextView) findViewById(R.id.location_map_address)).setText(shopMap.getShopAddr());
        ((TextView) findViewById(R.id.location_map_phone)).setText(shopMap.getShopTell());
    }
}
