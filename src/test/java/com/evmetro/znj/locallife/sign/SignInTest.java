package com.evmetro.znj.locallife.sign;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.main.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Daily sign-in from the local life header: signing is stored, the header's icon flips, a second sign-in is refused; the month's rewards. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    private static boolean headerShowsSigned(MainActivity main) {
        ImageView icon = (ImageView) main.findViewById(R.id.sign_off_iv);
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_sign_on;
    }

    @Test
    public void signInOnceADayAndSeeTheReward() throws Exception {
        Screens.signIn("13700000003", "qhm13579");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> main.findViewById(R.id.search_msg_tips_num) != null));
        Screens.idle();
        assertTrue(!headerShowsSigned(main));
        click(main.findViewById(R.id.sign_off_iv));
        final SignHomeActivity sign = next(main);
        assertTrue(waitFor(() -> shows(sign, "已签到0天")));

        click(sign.findViewById(R.id.sign_home_btn));
        assertTrue(waitFor(() -> shows(sign, "今日已签到") && shows(sign, "已签到1天，累计奖励¥0.50")));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        click(sign.findViewById(R.id.sign_home_btn));
        assertTrue(waitFor(() -> "今天已经签过到了，明天再来吧".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows(sign, "已签到1天"));

        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitFor(() -> headerShowsSigned(again)));

        click(sign.findViewById(R.id.sign_home_reward));
        final SignRewardDetailActivity reward = next(sign);
        assertTrue(waitFor(() -> shows(reward, LocalDate.now() + " 签到奖励 ¥0.50")));
        assertTrue(shows(reward, "本月奖励合计：¥0.50"));
    }
}
