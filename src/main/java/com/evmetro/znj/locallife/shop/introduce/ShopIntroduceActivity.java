/*
 * Shows a shop's introduction from the ShopInfoBean passed in the intent: a titled toolbar, the
 * merchant block, and a line with the shop's goods count.
 */
package com.evmetro.znj.locallife.shop.introduce;

import android.os.Bundle;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.above.widget.MerchantLayout;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

/**
 * 商家介绍：intent_key_store_info 为店铺（ShopInfoBean）；商家的图片、名称、电话和地址（MerchantLayout），在售商品数
 */
public class ShopIntroduceActivity extends BaseActivity {

    private ShopInfoBean shopInfo;

    @Override
    protected void parserIntent() {
        // Read under intent_key_store_info; onCreate uses shopInfo as soon as super.onCreate
        // returns, so it relies on this having run by then.
        shopInfo = getIntent().getParcelableExtra("intent_key_store_info");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_introduce);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(R.string.title_activity_shop_introduce);
        ((MerchantLayout) findViewById(R.id.shop_introduce_merchant)).setData(shopInfo);
        ((TextView) findViewById(R.id.shop_introduce_goods_num)).setText(getString(R.string.shop_introduce_goods_num, shopInfo.getShopGoodsNum()));
    }
}
