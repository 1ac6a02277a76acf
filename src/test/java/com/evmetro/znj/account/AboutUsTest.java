package com.evmetro.znj.account;

import static com.evmetro.znj.Screens.click;
import static com.evmetro.znj.Screens.next;
import static com.evmetro.znj.Screens.shows;
import static com.evmetro.znj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.mine.settings.setting.ui.AboutUsActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.util.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** About us from settings: the copyright text from the server and the user agreement page it serves. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /**
     * Runs once before the first test of the class, so the server is up before any screen sends a
     * request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Screens.startServer();
    }

    @Test
    public void aboutUsShowsTheCopyrightAndOpensTheAgreement() throws Exception {
        SettingsActivity settings = SettingsTest.openSettings(SettingsTest.openMine().get());
        click(settings.findViewById(R.id.settings_about_us));
        AboutUsActivity about = next(settings);

        click(about.findViewById(R.id.about_us_copy_right));
        final CopyRightActivity copyRight = next(about);
        assertTrue(waitFor(() -> shows(copyRight, "掌上南京 版权所有")));

        click(about.findViewById(R.id.about_us_agreement));
        UserAgreementActivity agreement = next(about);
        assertTrue(shows(agreement, "用户协议"));
        String url = shadowOf((WebView) agreement.findViewById(R.id.user_agreement_webview)).getLastLoadedUrl();
        assertEquals(Constants.Host.ROOT_URL + "agreement/register.html", url);
        // The WebView shadow only records the URL it was asked to load, so the page is fetched
        // directly; try-with-resources closes the stream even if the read or the check fails.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("掌上南京用户协议"));
        }
    }
}
