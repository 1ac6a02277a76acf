/*
 * Holds the process-wide application object. onCreate stores it for getInstance, sets up logging,
 * the Fresco image pipeline and Realm, then starts a loading service. It also carries state shared
 * between screens: the order last shown after payment, plus the ids and flag for post audio
 * playback, read and written through plain getters and setters.
 */
package com.evmetro.znj;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;

public class ZNJApplication extends Application {

    /**
     * Null until onCreate runs, so getInstance returns null before then.
     */
    private static ZNJApplication sInstance;

    /**
     * 支付成功后查看的订单
     */
    public ResponseOrderInfo orderInfo;

    /**
     * 正在播放音频的帖子 id
     */
    private int currentPostId = -1;

    /**
     * 后台继续播放的帖子 id
     */
    private int postId = -1;

    /**
     * 播放帖子页面是否已销毁
     */
    private boolean isDstory;

    public static ZNJApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 图片在 Java 中解码（不用 native 代码）；没有 native 库目录时（JVM 上）SoLoader 无库可加载
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true);
        builder.experiment().setNativeCodeDisabled(true);
        // Test mode is set before Fresco.initialize, which sets up SoLoader, so this check has to
        // come first.
        if (getApplicationInfo().nativeLibraryDir == null) {
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this, builder.build());
        Realm.init(this);
        // 启动时加载城市、敏感词和最新版本信息
        startService(new Intent(this, LoadIntentService.class));
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * Both post ids start at -1 and the flag at false until a setter changes them.
     */
    public int getCurrentPostId() {
        return currentPostId;
    }

    public void setCurrentPostId(int currentPostId) {
        this.currentPostId = currentPostId;
    }

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public boolean isDstory() {
        return isDstory;
    }

    public void setDstory(boolean dstory) {
        isDstory = dstory;
    }
}
