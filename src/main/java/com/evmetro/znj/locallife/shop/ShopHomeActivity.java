package com.evmetro.znj.locallife.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;

/**
 * 店铺首页：intent_key_store_id 为店铺 id；上为店铺的最新上架、热门推荐，下为全部商品
 */
public class ShopHomeActivity extends BaseActivity<ShopHomeContract.Presenter> implements ShopHomeContract.View {

    private int shopId;
    private ShopInfoBean shopInfo;
    private ShopHomeFragment mHomeFragment;
    private int mHasNotRead;
    private int mNotReadNum;

    @Override
    protected void parserIntent() {
        shopId = getIntent().getIntExtra("intent_key_store_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHomeFragment = ShopHomeFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.shop_home_container, mHomeFragment)
                .replace(R.id.shop_all_goods_container, ShopAllGoodsFragment.newInstance(new ShopTypeItem(shopId)))
                .commitNow();
        new ShopHomePresenter(this, this);
        mPresenter.getShopDetail(shopId);
        final ToolbarActionbar toolbar = (ToolbarActionbar) findViewById(R.id.toolbar);
        toolbar.setUpRigthIcon(R.drawable.icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.showRightPopwindow(ShopHomeActivity.this, v, mHasNotRead, mNotReadNum);
            }
        });
        toolbar.setUpRightIcon2(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.jumpToShopSearch(String.valueOf(shopId));
            }
        });
        findViewById(R.id.shop_home_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfo != null) {
                    mPresenter.jumpToShopIntroduce(shopInfo);
                }
            }
        });
        findViewById(R.id.shop_home_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopInfo != null) {
                    mPresenter.jumpToShopAddr(shopInfo);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LoginManager.checkLoginState()) {
            mPresenter.getHasMessage();
        }
    }

    @Override
    public void showShopInfo(ShopInfoBean shopInfoBean) {
        shopInfo = shopInfoBean;
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(shopInfoBean.getShopName());
        ((TextView) findViewById(R.id.shop_home_name)).setText(shopInfoBean.getShopName());
        ((TextView) findViewById(R.id.shop_home_address)).setText(shopInfoBean.getAddress());
        mPresenter.setPhoneData(shopInfoBean);
        mHomeFragment.showContent(shopInfoBean);
    }

    @Override
    public void showShareDialog() {
        if (shopInfo == null) {
            return;
        }
        DialogUtil.showShareDialog(this, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                String url = ShareUtil.getShareUrl(ShareEnum.SHOP, String.valueOf(shopId));
                ShareUtil.getInstance().shareToWeChatSession(url, shopInfo.getShopName(), shopInfo.getAddress(), shopInfo.getImgurl());
            }

            @Override
            public void shareToWeChatFriendCircle() {
                String url = ShareUtil.getShareUrl(ShareEnum.SHOP, String.valueOf(shopId));
                ShareUtil.getInstance().shareToWeChatTimeline(url, shopInfo.getShopName(), shopInfo.getAddress(), shopInfo.getImgurl());
            }
        });
    }

    @Override
    public void isShowMessagePoint(int hasNotRead, int notReadNum) {
        mHasNotRead = hasNotRead;
        mNotReadNum = notReadNum;
        ((ToolbarActionbar) findViewById(R.id.toolbar)).showMessagePoint(hasNotRead, notReadNum);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
