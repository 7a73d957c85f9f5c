/*
 * Robolectric tests of the live-streaming screens against StubServer: publish settings, the paged
 * room list, the pay info page and the contribution list. The server starts before every test and
 * stops after it. Some tests also stop and restart it midway to force a load failure and then
 * exercise the retry views. show hosts a fragment in a bare FragmentActivity. waitFor, imported
 * from SearchTest, pumps the main looper until a condition holds, because responses arrive
 * asynchronously.
 */
package com.lorrenia.android.live;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.net.*;
import android.support.v4.app.*;
import android.support.v4.app.Fragment;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import com.google.gson.*;
import com.lorrenia.android.app.mgsim.wufun.*;
import com.lorrenia.android.live.activity.*;
import com.lorrenia.android.live.fragment.*;
import com.lorrenia.stub.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.lorrenia.kotlin.ui.search.SearchTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * commitNow attaches the fragment synchronously, so its view already exists when it is
     * returned.
     */
    private View show(Fragment fragment) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void publishRefusesEmptyTitleThenReturnsTheSettings() throws Exception {
        PublishSettingNewActivity_ publish = Robolectric.buildActivity(PublishSettingNewActivity_.class).setup().get();
        publish.findViewById(R.id.startLive).performClick();
        // An empty title only raises a toast, and the screen stays open.
        assertEquals("请填写直播标题", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        ((RadioButton) publish.findViewById(R.id.radioDefinitionSuper)).setChecked(true);
        ((RadioButton) publish.findViewById(R.id.screenCapLive)).setChecked(true);
        // After screen capture is checked, the test waits for the super-definition option to
        // become GONE before it types the title.
        waitFor(() -> publish.findViewById(R.id.radioDefinitionSuper).getVisibility() == View.GONE);
        ((EditText) publish.findViewById(R.id.liveScreenNameEdit)).setText("冲榜");
        publish.findViewById(R.id.startLive).performClick();
        Intent result = shadowOf(publish).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The result extras are joined as mode, title, definition and game. The super-definition
        // button is reported as high.
        assertEquals("screen 冲榜 high 星际矿工", result.getStringExtra("mode") + " " + result.getStringExtra("title")
                + " " + result.getStringExtra("definition") + " " + result.getStringExtra("game"));

        PublishSettingNewActivity_ other = Robolectric.buildActivity(PublishSettingNewActivity_.class).setup().get();
        // Back finishes the screen with RESULT_CANCELED.
        other.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void publishShowsThePickedIcon() throws Exception {
        PublishSettingNewActivity_ publish = Robolectric.buildActivity(PublishSettingNewActivity_.class).setup().get();
        publish.findViewById(R.id.liverIcon).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(app.getFilesDir(), "icon.png");
        // Writes a real 3x2 PNG, so a decoded bitmap width of 3 proves the picked file is what the
        // icon shows.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, 1), "png", png);
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ImageView icon = (ImageView) publish.findViewById(R.id.liverIcon);
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 3);
        // The loading overlay is hidden again once the image has loaded.
        assertEquals(View.GONE, publish.findViewById(R.id.loding_layout).getVisibility());
    }

    @Test
    public void liveListPagesToTheEndOrSaysNoData() throws Exception {
        View view = show(new LiveListFragment_());
        RecyclerView list = view.findViewById(R.id.listView);
        // Waits until the first page has put 11 items in the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The server is stopped before scrolling to the last item, so the next page load fails and
        // the failure view appears. Tapping that view after a restart loads one more item.
        StubServer.stop();
        list.scrollToPosition(10);
        waitFor(() -> view.findViewById(R.id.loding_faile).getVisibility() == View.VISIBLE);
        StubServer.start();
        view.findViewById(R.id.loding_faile).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        // Once the last page is in, the final row reads that there is no more.
        waitFor(() -> "没有更多了".equals(((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString()));
        // With rooms set to an empty array, a fresh list shows the no-data view.
        StubServer.data.add("rooms", new JsonArray());
        View empty = show(new LiveListFragment_());
        waitFor(() -> empty.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void payInfoFailsThenReloads() throws Exception {
        StubServer.stop();
        View view = show(new LivePayInfoFragment_());
        waitFor(() -> view.findViewById(R.id.loding_faile).getVisibility() == View.VISIBLE);
        StubServer.start();
        view.findViewById(R.id.relodingimag).performClick();
        // The reload retries the request. On success the charm total and the money spent are
        // formatted into their labels, and the failure view is hidden.
        waitFor(() -> "总魅力值：5200".equals(text(view, R.id.allCharm)));
        assertEquals("已消费：128.00 元", text(view, R.id.hasUsedMoney));
        assertEquals(View.GONE, view.findViewById(R.id.loding_faile).getVisibility());
    }

    @Test
    public void contributionPagesOnFooterTapOrSaysNoData() throws Exception {
        View view = show(new ContryButionFragment_());
        ListView list = view.findViewById(R.id.listview);
        // 11 rows load first. Tapping the row at index 10, the footer, loads the next page.
        waitFor(() -> list.getCount() == 11);
        // Each item's toString gives the name and charm as they are displayed.
        assertEquals("阿飞    魅力 1200", list.getItemAtPosition(0).toString());
        list.getAdapter().getView(10, null, list).performClick();
        waitFor(() -> list.getCount() == 12);
        StubServer.data.add("contribution", new JsonArray());
        View empty = show(new ContryButionFragment_());
        waitFor(() -> empty.findViewById(R.id.nodata).getVisibility() == View.VISIBLE);
    }
}
