/*
 * Starts the stub server once for the class, then runs the app's version-check request end to end
 * against it and checks both outcomes. askForNewestVersion builds the call through getAppVersion,
 * RxUtil's transformerJson map and transformerRetryWhen compose. It puts either the UpgradeInfo
 * from onNext or the error handed to the view's showErrorCallback into a two-slot array, then
 * polls until one slot is filled. The tests expect data for client type 330 and an ApiException
 * for type 999.
 */
package com.evmetro.znj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.upgrade.UpgradeInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call through RetrofitManager's ApiService to the stub server, read by RxUtil and SimpleDisposableObserver as the app does. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /**
     * Runs once before any test, so both tests share the one server on DEFAULT_PORT; the download
     * URL asserted below depends on that port.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
    }

    /** The splash screen's version check (LoadIntentService): what reaches the observer's onNext, or its view's error callback. */
    private static Object[] askForNewestVersion(String appType) throws InterruptedException {
        // Slot 0 receives onNext's value and slot 1 the Throwable passed to showErrorCallback; an
        // array lets the anonymous classes store results that the method then returns.
        final Object[] answer = new Object[2];
        BaseView<Object> view = new BaseView<Object>() {
            public void setPresenter(Object presenter) {
            }

            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showErrorCallback(Throwable e) {
                answer[1] = e;
            }
        };
        RetrofitManager.getInstance().getApiService()
                .getAppVersion(Constants.Url.UPGRADE, appType)
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .compose(RxUtil.<UpgradeInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UpgradeInfo>(view) {
                    @Override
                    public void onNext(UpgradeInfo upgradeInfo) {
                        answer[0] = upgradeInfo;
                    }
                });
        // Waits at most 100 × 50 ms = 5 s. Each pass idles Robolectric's main looper so that
        // callbacks posted to the main thread run. If neither slot fills in time, both stay null
        // and the callers' assertions fail.
        for (int i = 0; i < 100 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer;
    }

    @Test
    public void serverDataReachesOnNext() throws Exception {
        Object[] answer = askForNewestVersion("330");
        assertNull(answer[1]);
        UpgradeInfo info = (UpgradeInfo) answer[0];
        assertNotNull(info);
        // the newest of the seeded releases for this client type
        assertEquals(45, info.getVersionCode());
        assertEquals("4.5.0", info.getVersionName());
        // The download URL points at the stub server itself, so it embeds the port the server was
        // started on.
        assertEquals("http://127.0.0.1:" + StubServer.DEFAULT_PORT + "/download/znj-4.5.0.apk", info.getUrl());
    }

    @Test
    public void serverErrorReachesTheErrorPathAsApiException() throws Exception {
        // Client type 999 is rejected by the stub server, so its code 30001 and message must
        // arrive through the observer's error path as an ApiException, with slot 0 left empty.
        Object[] answer = askForNewestVersion("999");
        assertNull(answer[0]);
        assertTrue(answer[1] instanceof ApiException);
        ApiException e = (ApiException) answer[1];
        assertEquals(30001, e.getCode());
        assertEquals("不支持的客户端类型", e.getDisplayMessage());
    }
}
