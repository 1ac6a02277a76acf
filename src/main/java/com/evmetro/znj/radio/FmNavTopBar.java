/*
 * Title bar for the radio screens, with a back button that finishes the host activity, a title, a
 * share icon, a bottom line and two play/stop icons. The playing state lives in one static flag
 * shared by every instance. That flag is written only by the two RxBus consumers, and each
 * subscribed bar redraws its own icons when an event arrives. Tapping play does not change the
 * flag directly; it posts the opposite state as a StartAndStopEvent, and the icons update when
 * that event comes back through the bus. Owners must call onDestoryRxBus, or the subscriptions
 * keep holding this view.
 */
package com.evmetro.znj.radio;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.znj.R;
import com.evmetro.znj.radio.event.GetIsPlayingEvent;
import com.evmetro.znj.radio.event.StartAndStopEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 广播页面的标题栏：返回、标题、分享和电台的播放/停止按钮
 */
public class FmNavTopBar extends RelativeLayout {

    /** 电台是否在播放，各页面的标题栏共用 */
    private static boolean sPlaying;

    private ImageView mLeftImage;
    private TextView mTitle;
    private ImageView mImageRight;
    private ImageView mImageRightW;
    private ImageView mImageRightShar;
    private View mBottomLine;
    /**
     * Holds both bus subscriptions so that one clear() ends them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public FmNavTopBar(Context context) {
        this(context, null);
    }

    public FmNavTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true inflates the layout's children straight into this RelativeLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_fm_nav_top_bar, this, true);
        mLeftImage = (ImageView) findViewById(R.id.iv_fm_nav_left);
        mTitle = (TextView) findViewById(R.id.tv_fm_nav_title);
        mImageRight = (ImageView) findViewById(R.id.iv_opern);
        mImageRightW = (ImageView) findViewById(R.id.iv_opern_w);
        mImageRightShar = (ImageView) findViewById(R.id.iv_fm_nav_share);
        mBottomLine = findViewById(R.id.view_fm_nav_bottom_line);
        mLeftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; with any other context the back button
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        // Both play icons share one listener, so either icon triggers the same toggle.
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                playClick();
            }
        };
        mImageRight.setOnClickListener(play);
        mImageRightW.setOnClickListener(play);
        mDisposables.add(RxBus.getInstance().subscribe(GetIsPlayingEvent.class, new Consumer<GetIsPlayingEvent>() {
            @Override
            public void accept(GetIsPlayingEvent event) {
                // Writes the shared static flag, so any bar that redraws later shows this state
                // too.
                sPlaying = event.isPlaying();
                initStartAndStopOpern();
            }
        }));
        mDisposables.add(RxBus.getInstance().subscribe(StartAndStopEvent.class, new Consumer<StartAndStopEvent>() {
            @Override
            public void accept(StartAndStopEvent event) {
                sPlaying = event.isStartAndStopPlay();
                initStartAndStopOpern();
            }
        }));
    }

    /**
     * 按电台是否在播放显示播放/停止按钮
     */
    public void initStartAndStopOpern() {
        // Shows the pause icon while playing and the play icon while stopped; both right icons
        // always get the same image.
        int res = sPlaying ? R.drawable.radio_pause : R.drawable.gb_player_play;
        mImageRight.setImageResource(res);
        mImageRightW.setImageResource(res);
    }

    /**
     * 点击播放/停止按钮
     */
    public void playClick() {
        StartAndStopEvent event = new StartAndStopEvent();
        // Requests the opposite of the last known state: if sPlaying is false, the event carries
        // true.
        event.setStartAndStopPlay(!sPlaying);
        RxBus.getInstance().send(event);
    }

    /**
     * @param showLeft  是否显示返回
     * @param showRight 是否显示播放按钮
     */
    public void setBarImageDisplay(boolean showLeft, boolean showRight) {
        // A hidden back button stays INVISIBLE and keeps its space, while a hidden play icon is
        // GONE and gives its space up. Only mImageRight is toggled here, not mImageRightW.
        mLeftImage.setVisibility(showLeft ? VISIBLE : INVISIBLE);
        mImageRight.setVisibility(showRight ? VISIBLE : GONE);
    }

    public void setBarSharedDisplay(boolean show) {
        mImageRightShar.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleColor(int colorRes) {
        // Expects a color resource id, not a packed color value.
        mTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftImage(int res) {
        mLeftImage.setImageResource(res);
    }

    public void setImageRightSharBg(int res) {
        mImageRightShar.setImageResource(res);
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE.
     */
    public void setBottomLineVisiable(int visibility) {
        mBottomLine.setVisibility(visibility);
    }

    public ImageView getImageRight() {
        return mImageRight;
    }

    public ImageView getImageRightW() {
        return mImageRightW;
    }

    public ImageView getImageRightShar() {
        return mImageRightShar;
    }

    public void onDestoryRxBus() {
        // CompositeDisposable.clear disposes both subscriptions but leaves the container usable
        // for new ones.
        mDisposables.clear();
    }
}
