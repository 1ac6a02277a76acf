package com.evmetro.znj.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.util.NavigationUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** Red envelopes from the Mine tab (usable, used, expired), and choosing them for the checkout (request 3). */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void usableUsedAndExpiredRedEnvelopes() throws Exception {
        final MainActivity main = Mine.open();
        // the Mine tab shows the usable red envelopes' total
        final TextView tips = (TextView) main.findViewById(R.id.user_info_red_packets_tips);
        assertTrue(Screens.waitFor(() -> tips.getText().toString().contains("15.00")));
        Screens.click(main.findViewById(R.id.user_info_red_packets));
        final AllRedEnvelopeActivity all = Screens.next(main);
        assertTrue(Screens.waitFor(() -> Screens.shows(all, "¥8.00") && Screens.shows(all, "红包总额：¥15.00")));
        assertTrue(Screens.shows(all, "¥5.00"));
        assertTrue(Screens.shows(all, "¥2.00"));
        assertFalse(Screens.shows(all, "¥6.00"));

        ((ViewPager) all.findViewById(R.id.all_red_envelope_pager)).setCurrentItem(1);
        assertTrue(Screens.waitFor(() -> Screens.shows(all, "¥6.00")));

        ((ViewPager) all.findViewById(R.id.all_red_envelope_pager)).setCurrentItem(0);
        Screens.idle();
        View usable = ((ViewPager) all.findViewById(R.id.all_red_envelope_pager)).getChildAt(0);
        Screens.click(usable.findViewById(R.id.red_envelope_button));
        final RedEnvelopeActivity expired = Screens.next(all);
        assertTrue(Screens.waitFor(() -> Screens.shows(expired, "¥3.00")));
        assertFalse(Screens.shows(expired, "¥8.00"));
    }

    @Test
    public void redEnvelopesTheOrderMayUse() throws Exception {
        Screens.signIn();
        Activity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_type", 5);
        bundle.putString("intent_key_string",
                "{\"list\":[{\"shopId\":2,\"products\":[{\"id\":7,\"num\":2,\"goodsId\":7,\"price\":30.0}]}]}");
        bundle.putDouble("intent_key_amount", 60);
        NavigationUtil.toUseRedEnvelope(pay, bundle);
        final RedEnvelopeActivity use = Screens.next(pay);
        assertTrue(Screens.waitFor(() -> Screens.shows(use, "¥8.00") && Screens.shows(use, "红包总额：¥12.00")));
        // only the usable ones are offered, and the button that hands the choice back shows
        assertFalse(Screens.shows(use, "¥6.00"));
        assertFalse(Screens.shows(use, "¥3.00"));
        assertTrue(Screens.shows(use, "¥5.00"));
        assertTrue(Screens.shows(use, "¥2.00"));
        assertEquals(View.VISIBLE, use.findViewById(R.id.red_envelope_confirm).getVisibility());
    }
}
