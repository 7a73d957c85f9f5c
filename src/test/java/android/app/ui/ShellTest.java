/*
 * Robolectric tests of the app's shell screens: the launch screen's privacy prompt and routing,
 * the agreement screen, the splash ad countdown, the about screen, the web page screen and two
 * small helpers. Tests advance the main looper in virtual time and read back the next started
 * activity through next. Several tests set static switch fields in AdSwitchUtils. resetSwitches
 * restores those fields after every test so that one test's switches do not leak into another.
 */
package android.app.ui;

import android.*;
import android.app.*;
import android.content.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import com.android.vy.*;
import com.google.gson.annotations.*;
import com.nil.sdk.ui.*;
import com.nil.vvv.utils.*;
import com.tencent.image.*;
import com.valsavia.mta.util.*;
import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.activity.*;
import java.time.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static android.os.Looper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetSwitches() {
        // These switch fields are static, so without this reset a test's changes would carry over
        // into later tests in the same process.
        AdSwitchUtils.Sws.Agreement.flag = false;
        AdSwitchUtils.Sws.Kp.flag = true;
        AdSwitchUtils.Ads.Qq.appID = null;
        AdSwitchUtils.Vs.app_version.value = null;
    }

    /**
     * Advances the main looper by ms of virtual time, then pops one started activity. It returns
     * that intent's class name, its action when it has no component, or null when nothing was
     * started. For example, after the about screen's rating click it returns ACTION_VIEW.
     */
    private String next(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
        Intent it = shadowOf(app).getNextStartedActivity();
        return it == null ? null : it.getComponent() == null ? it.getAction() : it.getComponent().getClassName();
    }

    private void agreed() {
        // Marks the privacy prompt as accepted in shared preferences, so a test can start the
        // launch screen without answering the prompt.
        BaseUtils.getSp(app).edit().putBoolean("private_ok", true).commit();
    }

    @Test
    public void launchAsksPrivacyOnceThenOpensSplash() {
        // With these permissions granted, launch goes on to the splash screen.
        // launchPrefersAgreementThenWaitsForMain grants none and expects the main screen instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        LaunchUI ui = Robolectric.setupActivity(LaunchUI.class);
        assertEquals("V1.0", ((TextView) ui.findViewById(R.id.tvVersionInfo)).getText().toString());
        // Three seconds pass without a new screen, because launch waits on the open privacy
        // dialog.
        assertNull(next(3000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SplashUI.class.getName(), next(0));

        // Clears the recorded dialog so the null check below sees only dialogs from the second
        // launch.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(LaunchUI.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(SplashUI.class.getName(), next(0));
    }

    @Test
    public void launchPrefersAgreementThenWaitsForMain() {
        agreed();
        AdSwitchUtils.Sws.Agreement.flag = true;
        Robolectric.setupActivity(LaunchUI.class);
        assertEquals(AgreementUI.class.getName(), next(0));

        AdSwitchUtils.Sws.Agreement.flag = false;
        Robolectric.setupActivity(LaunchUI.class);
        // Without ad permissions, launch opens the main screen after a delay: nothing by 2100 ms,
        // then the main screen within 200 ms more.
        assertNull("no ad permissions: no splash", next(2100));
        assertEquals(MainActivity.class.getName(), next(200));
    }

    @Test
    public void privacyRefusedLeaves() {
        LaunchUI ui = Robolectric.setupActivity(LaunchUI.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(next(3000));
        assertTrue(ui.isFinishing());
    }

    @Test
    public void agreementAgreeOpensMainDisagreeLeaves() {
        AgreementUI ui = Robolectric.setupActivity(AgreementUI.class);
        ui.findViewById(R.id.btnAgree).performClick();
        assertEquals(MainActivity.class.getName(), next(0));
        ui = Robolectric.setupActivity(AgreementUI.class);
        ui.findViewById(R.id.btnDisagree).performClick();
        assertTrue(ui.isFinishing());
        assertNull(next(0));
    }

    @Test
    public void splashCountsDownThenOpensMain() {
        AdSwitchUtils.Ads.Qq.appID = "1101##a##b##c##8060";
        SplashUI ui = Robolectric.setupActivity(SplashUI.class);
        // The test expects this id to skip the ad, open the main screen at once and add nothing to
        // the ad container.
        assertEquals("no ad under 5 characters", MainActivity.class.getName(), next(0));
        assertEquals("nor a request", 0, ((ViewGroup) ui.findViewById(R.id.splash_container)).getChildCount());

        AdSwitchUtils.Ads.Qq.appID = "1101##a##b##c##80601";
        ui = Robolectric.setupActivity(SplashUI.class);
        // After one second the skip label shows 2 and the holder stays invisible. The main screen
        // follows within two more seconds.
        assertNull(next(1000));
        assertEquals("2｜跳过", ((TextView) ui.findViewById(R.id.skip_view)).getText().toString());
        assertEquals(View.INVISIBLE, ui.findViewById(R.id.splash_holder).getVisibility());
        assertEquals(MainActivity.class.getName(), next(2000));

        ui = Robolectric.setupActivity(SplashUI.class);
        ui.findViewById(R.id.skip_view).performClick();
        assertEquals("the skip area ends the ad at once", MainActivity.class.getName(), next(0));
        // No second main launch follows the skip, which shows the countdown stopped.
        assertNull(next(3000));
    }

    @Test
    public void splashShortIdOrRetriesEndInMain() {
        AdSwitchUtils.Ads.Qq.appID = "1101##a##b##c";
        Robolectric.setupActivity(SplashUI.class);
        assertEquals(MainActivity.class.getName(), next(0));

        // With an empty first field, the test expects errNums to reach MaxNums. The splash then
        // opens the main screen, and only once.
        AdSwitchUtils.Ads.Qq.appID = "##a##b##c##80601";
        SplashUI ui = Robolectric.setupActivity(SplashUI.class);
        assertEquals(MainActivity.class.getName(), next(0));
        assertEquals(ui.MaxNums, ui.errNums);
        assertNull("main opens once", next(5000));
    }

    @Test
    public void aboutRatesUpdatesAndSendsFeedback() {
        AboutUI ui = Robolectric.setupActivity(AboutUI.class);
        assertEquals("V1.0", ((TextView) ui.findViewById(R.id.tvVersion)).getText().toString());
        ui.findViewById(R.id.more_rating_good).performClick();
        assertEquals(Intent.ACTION_VIEW, next(0));
        assertTrue(BaseUtils.hasGoodRate(app));
        ui.findViewById(R.id.more_feedback2).performClick();
        // Feedback starts an intent whose data is a mailto URI, which is checked in full.
        assertEquals("mailto:feedback@valsavia.example", shadowOf(app).getNextStartedActivity().getDataString());

        ui.findViewById(R.id.more_update).performClick();
        // With no remote version set, the update check toasts that the app is up to date. Once
        // app_version is set, it shows a dialog whose positive button opens a view intent.
        assertEquals("已是最新版本 V1.0", ShadowToast.getTextOfLatestToast());
        AdSwitchUtils.Vs.app_version.value = "1.10";
        ui.findViewById(R.id.more_update).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Intent.ACTION_VIEW, next(0));
    }

    /**
     * Sets the component on the given intent, so callers only need to add extras.
     */
    private WebHtmlUI web(Intent it) {
        return Robolectric.buildActivity(WebHtmlUI.class, it.setClass(app, WebHtmlUI.class)).setup().get();
    }

    @Test
    public void webLoadsUrlOverAssetAndFillsAsset() {
        // When both url and assetsFileName are given, the url is what the WebView loads.
        WebHtmlUI ui = web(new Intent().putExtra("url", "http://127.0.0.1/x").putExtra("assetsFileName", "a.html"));
        assertEquals("http://127.0.0.1/x", shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadedUrl());

        // With no extras, the default asset page is loaded as data with every ${...} placeholder
        // filled in.
        ui = web(new Intent());
        String page = shadowOf((WebView) ui.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("欢迎使用音乐播放器") && page.contains("feedback@valsavia.example"));
        assertFalse(page.contains("${"));
        // A missing asset yields this fixed error string instead of throwing.
        assertEquals("error:10086", ui.readAssetsHTML("missing.html"));
    }

    static class Item {
        @Expose
        String name = "a";
        String secret = "b";
    }

    @Test
    public void smallParts() {
        Appts.Lgq(app);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("微信公众号"));
        assertEquals("{\"name\":\"a\",\"secret\":\"b\"}", XMBGson.getGson().toJson(new Item()));
        assertEquals("{\"name\":\"a\"}", XMBGson.getGsonUseAnnotation().toJson(new Item()));
    }
}
