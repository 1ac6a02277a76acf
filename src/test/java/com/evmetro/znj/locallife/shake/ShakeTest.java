/*
 * Tests the shake draw. The test reaches the shake screen through the local life banner ad that
 * links to module 16, and fires accelerometer events through Robolectric's sensor manager. Each
 * shake is checked against the draws list that the stub server keeps in its "services" state.
 * openTopBannerAd clicks each banner page's image and reads the intent this starts until one
 * carries the wanted link module. It then builds the ad screen from that intent and returns the
 * screen the ad screen starts. Three draws must succeed, and after the day's-limit message a
 * fourth shake must add no draw.
 */
package com.evmetro.znj.locallife.shake;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evmetro.stubserver.StubServer;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.JsonArray;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Shake: from the local life banner, a shake draws the server's prize; the day's draws run out. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    /** Opens the local life top banner's ad that links to linkModule, as a tap on its image does. */
    public static Activity openTopBannerAd(int linkModule) throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.closePopupAd(main);
        // The wait covers the pager, its adapter and at least one page, because the banner is
        // filled after setup.
        assertTrue(waitFor(() -> main.findViewById(R.id.view_pager) != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != null
                && ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount() > 0));
        ViewPager banner = (ViewPager) main.findViewById(R.id.view_pager);
        for (int i = 0; i < banner.getAdapter().getCount(); i++) {
            // instantiateItem asks the adapter for page i directly, so pages that are off screen
            // can be clicked without swiping the pager.
            View page = (View) banner.getAdapter().instantiateItem(banner, i);
            click(page.findViewById(R.id.ad_image));
            Intent toAd = shadowOf(main).getNextStartedActivity();
            // The started intent carries the ad as a parcelable under KEY_AD_ITEM, and its link
            // module decides whether this page is the wanted one.
            BaseAdBean ad = toAd.getParcelableExtra("KEY_AD_ITEM");
            if (ad.getLinkModid() == linkModule) {
                Activity commonAd = Robolectric.buildActivity(CommonAdActivity.class, toAd).setup().get();
                return next(commonAd);
            }
        }
        // When no page links to the module, the test fails here rather than returning null.
        throw new AssertionError("no banner ad to " + linkModule);
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    private static void shakePhone() {
        // One accelerometer reading of 20 and 15 on the first two axes and 9.8 on the third, sent
        // to every listener registered for that sensor.
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{20f, 15f, 9.8f})
                .build();
        shadowOf(sensors()).sendSensorEventToListeners(event);
    }

    @Test
    public void shakeDrawsThePrizeUntilTheDaysDrawsRunOut() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        // Adds an accelerometer when the shadow manager has none, so that getDefaultSensor in
        // shakePhone returns a sensor.
        if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        final Activity shake = openTopBannerAd(16);
        assertEquals(ShakeMainActivity.class, shake.getClass());
        assertTrue(waitFor(() -> shows(shake, "摇一摇手机，赢取好礼")));

        JsonArray draws = StubServer.start(StubServer.DEFAULT_PORT).state("services").getAsJsonArray("shakeDraws");
        for (int i = 1; i <= 3; i++) {
            // The expected draw count after this shake is one more than now. For example, 0
            // recorded draws before the first shake means 1 after it.
            final int drawn = draws.size() + 1;
            ((TextView) shake.findViewById(R.id.shake_result)).setText("");
            shakePhone();
            assertTrue(waitFor(() -> shows(shake, "恭喜您获得：")));
            assertEquals(drawn, draws.size());
            // The shown prize must be the prizeName of the newest draw the server recorded, at
            // index drawn - 1.
            assertTrue(shows(shake, "恭喜您获得：" + draws.get(drawn - 1).getAsJsonObject().get("prizeName").getAsString()));
        }
        assertTrue(waitFor(() -> shows(shake, "今天的摇奖机会已用完，明天再来吧")));
        // The draw count is taken after the limit message appears; the extra shake must leave it
        // unchanged.
        int drawn = draws.size();
        shakePhone();
        Screens.idle();
        assertEquals(drawn, draws.size());
    }
}
