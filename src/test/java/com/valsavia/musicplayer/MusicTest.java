/*
 * Robolectric tests of the music player: scanning storage, the main screen's tabs and back
 * handling, playback through MusicPlayerService, and the red packet notice shown as a dialog or a
 * screen. Started services are only queued, so runService replays each queued start intent into a
 * single ServiceController. reset destroys that service after the test and clears the notice
 * switches. songs creates empty files and registers fake media info so the shadow media player can
 * prepare them. Playback state is then read from the service's static getters.
 */
package com.valsavia.musicplayer;

import android.*;
import android.app.*;
import android.app.ui.*;
import android.content.*;
import android.os.*;
import android.support.v4.app.*;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;
import com.nil.vvv.utils.*;
import com.valsavia.musicplayer.activity.*;
import com.valsavia.musicplayer.fragment.*;
import com.valsavia.musicplayer.service.*;
import java.io.*;
import java.time.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.*;

import static android.os.Looper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created on the first queued command and kept for the rest of the test, so every command
     * reaches the same service instance.
     */
    private ServiceController<MusicPlayerService> service;

    @After
    public void reset() {
        AdSwitchUtils.Sws.Notice.flag = false;
        AdSwitchUtils.Vs.notice_text.value = null;
        if (service != null) service.destroy();
    }

    /**
     * Idles first so that pending UI updates are applied before the text is read.
     */
    private String text(android.app.Activity act, int id) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Runs the service as Android would for each command sent to it. */
    private void runService() {
        Intent it;
        // Drains the queued start intents, passing each one to onStartCommand with flags 0 and
        // start id 1.
        while ((it = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) service = Robolectric.buildService(MusicPlayerService.class).create();
            service.withIntent(it).startCommand(0, 1);
        }
        // Idles after the commands so that callbacks they posted to the UI run.
        shadowOf(getMainLooper()).idle();
    }

    private ArrayList<String> songs(String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music/sub");
        dir.mkdirs();
        ArrayList<String> paths = new ArrayList<>();
        for (String n : names) {
            // Files ending in .flac go into Music/sub and all others into Music, so the scan has
            // to descend into subfolders.
            File f = new File(n.endsWith(".flac") ? dir : dir.getParentFile(), n);
            f.createNewFile();
            paths.add(f.getPath());
            // Each song lasts 1000 ms with no preparation delay. That is why 1100 ms of looper
            // time later in the test finishes a song.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        return paths;
    }

    @Test
    public void scanFindsAudioAndTabsFollowIt() throws Exception {
        songs("b.mp3", "a.flac", "notes.txt");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScanActivity scan = Robolectric.setupActivity(ScanActivity.class);
        scan.findViewById(R.id.btn_scan).performClick();
        // The scan does not finish within the click, so this polls up to about 5 s for the result
        // text.
        for (int i = 0; i < 50 && !text(scan, R.id.tv_result).startsWith("找到"); i++) Thread.sleep(100);
        // Only the .mp3 and .flac files count; notes.txt is left out.
        assertEquals("找到 2 首音乐", text(scan, R.id.tv_result));
        assertEquals(2, ScanActivity.getLocalMusic(app).size());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.list);
        // Rows show the song name without its extension.
        assertEquals("b", list.getItemAtPosition(0));
        main.selectTab(2);
        assertEquals("本地音乐：2 首", text(main, R.id.tv_count));
        main.findViewById(R.id.btn_about).performClick();
        assertEquals(AboutUI.class.getName(), started());
        main.findViewById(R.id.btn_scan).performClick();
        assertEquals(ScanActivity.class.getName(), started());
    }

    private int playBarsShown(MainActivity main) {
        shadowOf(getMainLooper()).idle();
        int n = 0;
        // Counts the play bar fragments whose view is currently shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) n += f instanceof PlayBarFragment && f.getView().isShown() ? 1 : 0;
        return n;
    }

    @Test
    public void tabsKeepTheirFragmentsAndPlayBars() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(MusicPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Fragment local = main.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        assertTrue(local instanceof LocalMusicFragment);
        // Tabs 0 and 1 each show one play bar and tab 2 shows none. Switching tabs hides fragments
        // instead of removing them, so returning to tab 0 shows the same instance.
        assertEquals(1, playBarsShown(main));
        main.selectTab(1);
        assertEquals(1, playBarsShown(main));
        assertTrue(local.isHidden());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.home_playbar));
        main.selectTab(2);
        assertEquals(0, playBarsShown(main));
        main.selectTab(0);
        shadowOf(getMainLooper()).idle();
        assertFalse(local.isHidden());
        assertSame(local, main.getSupportFragmentManager().getFragments().get(0));

        shadowOf(main).clickMenuItem(R.id.scan_local_menu);
        assertEquals(ScanActivity.class.getName(), started());
    }

    @Test
    public void backTwiceWithinTwoSecondsMovesToBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast. A second press within two seconds moves the
        // task to the back.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次切换到桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }

    @Test
    public void playsNextAndWrapsAtTheEnd() throws Exception {
        ArrayList<String> paths = songs("x.mp3", "y.mp3");
        // Seeds the stored local list directly as JSON under the key local in the music
        // preferences, skipping the scan.
        app.getSharedPreferences("music", Context.MODE_PRIVATE).edit().putString("local", new com.google.gson.Gson().toJson(paths)).commit();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Runs the service start that the main screen queues when it is created.
        runService();
        ListView list = (ListView) main.findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        runService();
        assertEquals(paths.get(1), MusicPlayerService.getCurrent());
        assertEquals("y", text(main, R.id.tv_song));
        assertEquals("暂停", text(main, R.id.btn_play));
        // The row of the song that is playing gets a play-sign prefix.
        assertEquals("▶ y", list.getItemAtPosition(1));

        main.findViewById(R.id.btn_play).performClick();
        runService();
        assertFalse(MusicPlayerService.isPlaying());
        assertEquals("播放", text(main, R.id.btn_play));

        // Next from the last song wraps around to index 0.
        main.findViewById(R.id.btn_next).performClick();
        runService();
        assertEquals("wraps to the first song", paths.get(0), MusicPlayerService.getCurrent());
        // With the screen stopped, 1100 ms of looper time outlasts the 1000 ms song, and the
        // service moves on to the next song without the UI.
        screen.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("a song that ends plays the next", paths.get(1), MusicPlayerService.getCurrent());
        // After the restart, the screen shows the song that is current now.
        screen.restart().resume();
        assertEquals("y", text(main, R.id.tv_song));

        main.selectTab(1);
        shadowOf(getMainLooper()).idle();
        // The home tab's fragment is taken by its position in the fragment manager's list.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(2);
        ListView homeList = (ListView) home.getView().findViewById(R.id.list);
        assertEquals(Arrays.asList("x", "▶ y"), Arrays.asList(homeList.getItemAtPosition(0), homeList.getItemAtPosition(1)));
        shadowOf(homeList).performItemClick(0);
        runService();
        assertEquals(paths.get(0), MusicPlayerService.getCurrent());
    }

    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private String clip() {
        // Reads the text of the first item on the primary clip.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void redPacketDialogCopiesAndShares() {
        // The notice text is a list of fields separated by ##. This test expects the 2nd field as
        // the message, the 6th as a package name and the 8th as the shared text.
        AdSwitchUtils.Vs.notice_text.value = "标题##消息##领##分享##取消##com.example.pay##分享题##分享文";
        Robolectric.setupActivity(MainActivity.class);
        AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("消息", shadowOf(dlg).getMessage().toString());
        // Positive copies the message and tries to open the named app. When that app is not
        // installed, a toast names the package.
        dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("消息", clip());
        assertEquals("未安装应用：com.example.pay", ShadowToast.getTextOfLatestToast());

        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        // Neutral opens a share chooser that wraps a text intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享文", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void redbagScreenCopiesAtOnceSharesAndCloses() {
        // With the Notice switch on, the main screen starts RedbagActivity instead of showing a
        // dialog. That intent is then built into an activity by hand.
        AdSwitchUtils.Sws.Notice.flag = true;
        AdSwitchUtils.Vs.notice_text.value = "标题##显示##领##分享##取消##com.example.pay##分享题##口令";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(RedbagActivity.class.getName(), it.getComponent().getClassName());
        RedbagActivity red = Robolectric.buildActivity(RedbagActivity.class, it).setup().get();
        assertEquals("显示", text(red, R.id.tv_notice));
        assertEquals("领", text(red, R.id.btn_get));
        // The screen copies the last field as soon as it opens, before any tap.
        assertEquals("口令", clip());
        red.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        // onClickClose is called with a null view and still finishes the screen.
        red.onClickClose(null);
        assertTrue(red.isFinishing());
    }
}
