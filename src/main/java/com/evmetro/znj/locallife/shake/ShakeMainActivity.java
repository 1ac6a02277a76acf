/*
 * Runs a shake-to-win screen. On creation it asks the server whether this goods id may be shaken
 * for, and while resumed it listens to the accelerometer. Two flags gate a draw: mCanShake comes
 * from the permission check, and mShaking blocks a second request while one is pending. A strong
 * enough shake sends a raw Retrofit call for the prize and parses the JSON by hand. showResult
 * then shows the text on the UI thread, clears mShaking and checks permission again for the next
 * draw.
 */
package com.evmetro.znj.locallife.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 摇一摇：有摇奖资格时，摇动手机由服务器抽取奖品
 */
public class ShakeMainActivity extends BaseActivity implements SensorEventListener {

    /**
     * Compared with the magnitude of the whole acceleration vector, which includes gravity of
     * about 9.8 m/s² when the phone lies still, so a phone at rest never triggers a draw.
     */
    private static final float SHAKE_ACCELERATION = 19f;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.shake_hint)
    TextView mHint;
    @BindView(R.id.shake_result)
    TextView mResult;

    private LocalLifeService mService;
    private SensorManager mSensorManager;
    private String mGoodsId;
    /**
     * False until the permission check succeeds, and set false again whenever it fails.
     */
    private boolean mCanShake;
    /**
     * Set in shake and cleared only in showResult, so at most one prize request is pending at a
     * time.
     */
    private boolean mShaking;

    @Override
    protected void parserIntent() {
        mGoodsId = getIntent().getStringExtra("intent_key_goods_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shake_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.title_activity_shake_main);
        mService = RetrofitManager.getInstance().getLocalLifeService();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Permission is fetched here once per creation, and again after each shake result.
        checkPermission();
    }

    private void checkPermission() {
        mService.checkShakePermission(1, mGoodsId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean ok) {
                        mCanShake = true;
                        mHint.setText(R.string.shake_hint);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCanShake = false;
                        mHint.setText(e instanceof ApiException ? ((ApiException) e).getDisplayMessage()
                                : getString(R.string.state_network_error));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and removed in onPause, so no sensor events arrive while the
        // screen is paused.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For x=16, y=10, z=5 the magnitude is √381 ≈ 19.5, above 19, so a draw starts. For 15,
        // 10, 5 it is √350 ≈ 18.7, and nothing happens.
        if (mCanShake && !mShaking && Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
            shake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void shake() {
        mShaking = true;
        mService.getShakeRewardInfo(1, mGoodsId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String text;
                try {
                    // A missing body is turned into an IOException so it ends in the same
                    // network-error text as a failed read.
                    if (response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A code equal to CODE_SUCCESS puts data.prizeName into the reward string; any
                    // other code shows the server's msg text.
                    text = answer.get("code").getAsInt() == BaseJsonCallback.CODE_SUCCESS
                            ? getString(R.string.shake_reward, answer.getAsJsonObject("data").get("prizeName").getAsString())
                            : answer.get("msg").getAsString();
                } catch (IOException e) {
                    text = getString(R.string.state_network_error);
                }
                showResult(text);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showResult(getString(R.string.state_network_error));
            }
        });
    }

    private void showResult(final String text) {
        // Moves to the UI thread before touching the view and the flag, then rechecks permission
        // so that mCanShake reflects whether another draw is allowed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mShaking = false;
                mResult.setText(text);
                checkPermission();
            }
        });
    }
}
