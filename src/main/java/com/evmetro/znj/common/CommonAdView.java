/*
 * A frame that hosts an inflated ad banner and stays hidden until a request returns at least one
 * ad. sendAdRequest fetches ads from the API service, stamps each ad with its own id and with the
 * module and code of the request, then shows the frame and passes the list to the banner.
 * isVisibleMargin sets the banner's vertical margins.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 页面中的广告位：按模块和位置码取广告并轮播显示，没有广告时隐藏
 */
public class CommonAdView extends FrameLayout {

    private AdBanner mBanner;

    public CommonAdView(Context context) {
        this(context, null);
    }

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this frame as parent but attachToRoot false gives the banner FrameLayout
        // layout params, which isVisibleMargin casts to. addView then attaches the banner.
        mBanner = (AdBanner) LayoutInflater.from(context).inflate(R.layout.layout_common_ad_banner, this, false);
        addView(mBanner);
        // The frame starts hidden so an empty ad slot takes no space before data arrives.
        setVisibility(GONE);
    }

    /**
     * shopId is passed through unchanged, and the last request argument is always null. The
     * observer has no view, so a failed request only toasts or logs and leaves the frame as it
     * was.
     */
    public void sendAdRequest(final String module, final String code, String shopId) {
        RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", module, code, shopId, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        // A null or empty list hides the frame even when an earlier request had
                        // shown ads.
                        if (ListUtils.isEmpty(list)) {
                            setVisibility(GONE);
                            return;
                        }
                        for (AdInfo info : list) {
                            // Each ad's action id is copied from its ad id, and its module and
                            // code are this request's arguments.
                            info.setActionId(info.getAdId());
                            info.setActionModule(module);
                            info.setActionCode(code);
                        }
                        setVisibility(VISIBLE);
                        mBanner.setData(list);
                    }
                });
    }

    /**
     * 广告位显示时的上下间距
     */
    public void isVisibleMargin(boolean visible, int topMargin, int bottomMargin) {
        // The cast holds because the banner was inflated with this FrameLayout as parent. When
        // visible is false both margins become 0 whatever is passed, so (false, 10, 20) gives 0
        // and 0.
        LayoutParams params = (LayoutParams) mBanner.getLayoutParams();
        params.topMargin = visible ? topMargin : 0;
        params.bottomMargin = visible ? bottomMargin : 0;
        mBanner.setLayoutParams(params);
    }
}
