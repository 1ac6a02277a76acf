/*
 * Lists every replay episode of one programme and plays the chosen one through AudioPlayService.
 * onCreate reads the programme id and the URL now playing, then fetches up to 100 episodes in one
 * request. The result fills a single-choice list and a matching mediaItems list, marks the row
 * whose URI equals the current URL, and only then starts and binds the service. On connection the
 * activity sends itself and a reply Messenger to the service, which answers with the PlayService
 * handle used for playback; until that reply arrives, a tap only shows an error toast. As the Ui
 * callback, it re-marks the list when the service reports an item and shows a confirm dialog on
 * request.
 */
package com.evmetro.znj.radio.allhear;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.AudioItem;
import com.evmetro.znj.radio.bcastlive.interfaces.PlayService;
import com.evmetro.znj.radio.bcastlive.interfaces.Ui;
import com.evmetro.znj.radio.hear.service.AudioPlayService;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.DismissCallBack;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部回听：节目的每一期回听，标出正在听的一期；点选一期经直播间同一个播放服务播放
 */
public class AllReturnHearActivity extends BaseActivity implements Ui {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.lv_all_hear)
    ListView mListView;

    private int mForumId;
    private String mCurrentUrl;
    /**
     * Aligned with the list rows by index, so row i plays mediaItems.get(i); showAllHearList
     * rebuilds both together.
     */
    private final ArrayList<AudioItem> mediaItems = new ArrayList<>();
    /**
     * Stays null until the service replies to MSG_BIND_UI; play() checks for that.
     */
    private PlayService mPlayService;
    private ServiceConnection mConn;
    private Disposable mDisposable;

    /**
     * The Handler is created during activity construction on the main thread, so the service's
     * reply sets mPlayService on the UI thread.
     */
    private final Messenger uiMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AudioPlayService.MSG_PLAY_SERVICE) {
                mPlayService = (PlayService) msg.obj;
            }
        }
    });

    /**
     * The programme id travels under intent_key_index and the playing URL under intent_key_url;
     * onCreate reads the same keys.
     */
    public static void actionStart(Activity activity, int forumId, String currentUrl) {
        Intent intent = new Intent(activity, AllReturnHearActivity.class);
        intent.putExtra("intent_key_index", forumId);
        intent.putExtra("intent_key_url", currentUrl);
        activity.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_all_return_hear);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_all_return_hear);
        // Falls back to 0 if the extra is missing.
        mForumId = getIntent().getIntExtra("intent_key_index", 0);
        mCurrentUrl = getIntent().getStringExtra("intent_key_url");
        // Single-choice mode keeps one row checked: checking another row with setItemChecked
        // unchecks the previous one.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                play(position);
            }
        });
        Map<String, Object> params = new HashMap<>();
        params.put("forumId", mForumId);
        // Only page 1 with a size of 100 is requested, and no further pages are fetched here.
        params.put("currentPage", 1);
        params.put("pageSize", 100);
        // Kept so onDestroy can dispose the request if the screen closes before it finishes.
        mDisposable = RetrofitManager.getInstance().getFMService().getAllHearInfo(params)
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>() {
                    @Override
                    public void onNext(List<AllHearInfo> allHearInfo) {
                        showAllHearList(allHearInfo);
                    }
                });
    }

    private void showAllHearList(List<AllHearInfo> allHearInfo) {
        List<String> names = new ArrayList<>();
        // Cleared first so a repeated result does not append duplicates.
        mediaItems.clear();
        for (AllHearInfo info : allHearInfo) {
            AudioItem audioItem = new AudioItem();
            // "0" marks each entry as a replay rather than a live stream.
            audioItem.setIsLive("0");
            audioItem.setUri(info.getUrl());
            mediaItems.add(audioItem);
            names.add(info.getName());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // Must run after setAdapter, because checking a row needs the adapter's items.
        markPlaying(mCurrentUrl);
        // The service is bound only after the list loads, so mPlayService stays null if the
        // request never delivers.
        startAndBindService();
    }

    /** 标出正在听的一期 */
    private void markPlaying(String url) {
        for (int i = 0; i < mediaItems.size(); i++) {
            // If several items share the URI, the last match stays checked; a null url matches
            // nothing.
            if (mediaItems.get(i).getUri().equals(url)) {
                mListView.setItemChecked(i, true);
            }
        }
    }

    private void play(int position) {
        if (mPlayService == null) {
            ToastUtil.showShortToast(R.string.error_uri);
            return;
        }
        // Passes the whole list with the tapped index rather than a single item.
        mPlayService.openAudio(mediaItems, position);
        ZNJApplication.getInstance().setCurrentPostId(mForumId);
        // Marks the row right away instead of waiting for updateUI.
        markPlaying(mediaItems.get(position).getUri());
    }

    /**
     * 关联并开启服务
     */
    private void startAndBindService() {
        Intent intent = new Intent(this, AudioPlayService.class);
        // The service is started as well as bound, so it keeps running after unbindService in
        // onDestroy.
        startService(intent);
        mConn = new ServiceConnection() {
            public void onServiceConnected(ComponentName name, IBinder service) {
                Message msg = Message.obtain();
                msg.what = AudioPlayService.MSG_BIND_UI;
                msg.obj = AllReturnHearActivity.this;
                msg.replyTo = uiMessenger;
                try {
                    // The message carries this activity as obj and uiMessenger as replyTo, so the
                    // service can answer with its handle.
                    new Messenger(service).send(msg);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, mConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void updateUI(AudioItem audioItem) {
        if (audioItem != null) {
            markPlaying(audioItem.getUri());
        }
    }

    @Override
    public void dismissDialog() {
        // Confirm stores the 3G-play setting and starts playback; dismiss pauses playback if it is
        // running.
        DialogUtil.showConfirmAndCancelDialog(this, getString(R.string.x1player_3g_tips), "确定", true,
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        SharedPreferenceManager.instance().setAudioCanPlayIn3G(true);
                        if (null != mPlayService) {
                            mPlayService.start();
                        }
                    }
                }, new DismissCallBack() {
                    @Override
                    public void callDismiss() {
                        if (mPlayService != null && mPlayService.isPlaying()) {
                            mPlayService.pause();
                        }
                    }
                });
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onDestroy() {
        // mConn is set only after the list has loaded, so when loading failed there is nothing to
        // unbind.
        if (mConn != null) {
            unbindService(mConn);
            mConn = null;
        }
        // Stops the episode request if it is still running.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
