package com.evmetro.znj.locallife.productdetail;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

/**
 * 商品详情：intent_key_goods_id 为商品 id
 */
public class GoodsDetailActivity extends BaseActivity {

    private int goodsId;
    private ProductDetailInfo detailInfo;
    private ShopInfoBean shopInfo;

    @Override
    protected void parserIntent() {
        goodsId = getIntent().getIntExtra("intent_key_goods_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_detail);
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getProductId() {
        if (detailInfo == null || detailInfo.getDefaultProductInfo() == null) {
            return 0;
        }
        return detailInfo.getDefaultProductInfo().getProductId();
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void onRefreshBottombar(ProductDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void checkpermissionsBeforeShopping() {
    }

    public void showGoodsStandardDialog(int type) {
    }
}
