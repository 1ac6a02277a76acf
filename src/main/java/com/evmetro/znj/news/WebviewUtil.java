/*
 * Bridge object whose two @JavascriptInterface methods let page script open the image preview at a
 * tapped image or play a video. lookPhoto does nothing until a non-empty list is set with
 * setImgStrList. With the no-argument constructor there is no context, so both methods return at
 * once.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * 网页正文的 JS 接口（window.JS）：点击图片看大图、点击视频播放
 */
public class WebviewUtil {

    private Context mContext;
    private ArrayList<String> imgStrList = new ArrayList<>();

    public WebviewUtil() {
    }

    public WebviewUtil(Context context) {
        mContext = context;
    }

    public void setImgStrList(ArrayList<String> imgStrList) {
        this.imgStrList = imgStrList;
    }

    @JavascriptInterface
    public void lookPhoto(String position) {
        if (mContext == null || ListUtils.isEmpty(imgStrList)) {
            return;
        }
        // The index is clamped to the last image, e.g. position 7 with 5 images opens index 4.
        int pos = Integer.parseInt(position.trim());
        NavigationUtil.toPreviewAlbum(mContext, imgStrList, Math.min(pos, imgStrList.size() - 1));
    }

    @JavascriptInterface
    public void playVideo(String path) {
        // Playing needs an Activity, so any other context, or none, is ignored.
        if (!(mContext instanceof Activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_key_video_path", path);
        NavigationUtil.toPlayVideo((Activity) mContext, bundle);
    }
}
