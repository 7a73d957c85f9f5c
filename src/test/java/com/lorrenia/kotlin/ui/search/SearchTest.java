/*
 * Robolectric tests of the game search flow: SearchHomeDialog with its rankings and rotating hint,
 * SearchHomeViewModle's rotation order, the result list screen and the hint screen. The stub
 * server starts before every test and stops after it, and the failure test also stops it midway.
 * waitFor and shown pump the main looper so that responses posted by the API client's main-thread
 * executor get delivered. Started activities are read back through started as a short class name
 * and keyword. waitFor is public and static because LiveTest imports it.
 */
package com.lorrenia.kotlin.ui.search;

import android.app.*;
import android.content.*;
import android.os.*;
import android.support.v4.app.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;
import com.lorrenia.android.app.mgsim.wufun.*;
import com.lorrenia.mgps.activity.*;
import com.lorrenia.mgps.dto.*;
import com.lorrenia.stub.*;
import com.papa.sim.statistic.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static android.os.Looper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /**
     * Polls up to 100 times. Each round sleeps 30 ms of real time so background network threads
     * can progress, then runs 20 ms of looper time to deliver their callbacks. The final assert
     * fails the test if the condition never held, after about 3 s.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A null keyWord opens the dialog without a preset word. Idling lets the dialog finish showing
     * before its view is read.
     */
    private SearchHomeDialog open(String keyWord) throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        SearchHomeDialog dialog = new SearchHomeDialog();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "search");
        shadowOf(getMainLooper()).idle();
        return dialog;
    }

    /**
     * Reads only the rows currently laid out, not the whole adapter.
     */
    private List<String> shown(SearchHomeDialog dialog) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = dialog.getView().findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i)).getText().toString());
        return names;
    }

    private String started() {
        Intent it = shadowOf(app).getNextStartedActivity();
        // Strips the package from the class name and appends the hint extra when present,
        // otherwise the keyword extra. For example, it gives SearchListActivity1_ followed by a
        // colon and the keyword.
        return it.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + it.getStringExtra(it.hasExtra("hint") ? "hint" : "keyword");
    }

    @Test
    public void dialogShowsRankingsRotatesAndSearchesATappedGame() throws Exception {
        final SearchHomeDialog dialog = open(null);
        // Rankings are read only after the home data has arrived.
        waitFor(() -> dialog.getViewModle().getAllDatas().getValue() != null);
        assertEquals("first show starts with config", "星际矿工", shown(dialog).get(0));
        assertEquals("星际矿工", dialog.getDataBinding().switcher.getShowText());
        // Refresh advances the rotation, so row 1 changes.
        dialog.getView().findViewById(R.id.fresh).performClick();
        assertEquals("像素赛车", shown(dialog).get(1));
        RecyclerView list = dialog.getView().findViewById(R.id.list);
        list.getChildAt(1).performClick();
        assertEquals("SearchListActivity1_:像素赛车", started());
        assertEquals("searchEntryDirectSearch from=1, keyWord=像素赛车", t_2.events.get(t_2.events.size() - 1));
        // Tapping a game broadcasts the dialog-finish action, and after idling the dialog is no
        // longer added.
        assertEquals("search.dialog.finish", shadowOf(app).getBroadcastIntents().get(0).getAction());
        shadowOf(getMainLooper()).idle();
        assertTrue(!dialog.isAdded());
    }

    @Test
    public void changeShowRotatesInBothOrders() {
        SearchHomeData data = new SearchHomeData();
        data.hot_search_ranking = games("hot");
        data.net_search_ranking = games("net");
        data.config_ranking = games("config");
        data.standalone_search_ranking = games("standalone");
        // changeShow(true) starts at config, then goes to hot, net and standalone.
        // changeShow(false) runs hot, net, config, standalone. Both wrap around on the fifth call.
        for (boolean first : new boolean[]{true, false}) {
            SearchHomeViewModle model = new SearchHomeViewModle();
            model.getAllDatas().setValue(data);
            StringBuilder order = new StringBuilder();
            for (int i = 0; i < 5; i++) {
                model.changeShow(first);
                order.append(model.getShowDatas().getValue().get(0).game_name).append(' ');
            }
            assertEquals(first ? "config hot net standalone config " : "hot net config standalone hot ", order.toString());
        }
    }

    /**
     * Single-game lists, so row 0 names which list is being shown.
     */
    private static List<GameInfoBean> games(String name) {
        GameInfoBean game = new GameInfoBean();
        game.game_name = name;
        return Collections.singletonList(game);
    }

    @Test
    public void failedLoadShowsNoNetworkAndReloadRetries() throws Exception {
        StubServer.stop();
        final SearchHomeDialog dialog = open(null);
        // With the server down, hasNetWork becomes false and the no-network view is shown. A
        // reload after the restart loads the data and hides that view.
        waitFor(() -> Boolean.FALSE.equals(dialog.getViewModle().getHasNetWork().getValue()));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.VISIBLE, dialog.getView().findViewById(R.id.noNetwork).getVisibility());
        StubServer.start();
        dialog.getView().findViewById(R.id.relodingimag).performClick();
        waitFor(() -> dialog.getViewModle().getAllDatas().getValue() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.noNetwork).getVisibility());
        // Row 1 confirms that one data update advanced the rotation once, not twice.
        assertEquals("one update moves the ranking once", "深海探险", shown(dialog).get(1));
    }

    @Test
    public void keyWordShowsFirstThenKeywordsRotate() throws Exception {
        SearchHomeDialog dialog = open("像素");
        // A keyWord argument is shown first. Tapping the switcher opens the hint screen with that
        // word as its hint.
        assertEquals("像素", dialog.getDataBinding().switcher.getShowText());
        dialog.getView().findViewById(R.id.switcher).performClick();
        assertEquals("SearchHintActivity:像素", started());
        dialog = open("像素");
        // After three seconds the switcher has rotated to a ranking game, and the search icon
        // searches whatever is shown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("星际矿工", dialog.getDataBinding().switcher.getShowText());
        dialog.getView().findViewById(R.id.searchIcon).performClick();
        assertEquals("SearchListActivity1_:星际矿工", started());
        assertEquals("searchEntryDirectSearch from=2, keyWord=星际矿工", t_2.events.get(t_2.events.size() - 1));
    }

    private ListView search(final String keyword) throws Exception {
        final SearchListActivity1_ activity = Robolectric.buildActivity(SearchListActivity1_.class,
                SearchListActivity1_.intent(app).keyword(keyword).get()).setup().get();
        // The empty view's text starts with the loading word until the search ends, so waiting for
        // that change covers both results and no results.
        waitFor(() -> !((TextView) activity.findViewById(R.id.empty)).getText().toString().startsWith("正在"));
        return activity.findViewById(R.id.list);
    }

    @Test
    public void searchListShowsMatchingGamesOrSaysNone() throws Exception {
        ListView list = search("像素");
        assertEquals(2, list.getCount());
        assertEquals("像素大冒险", list.getItemAtPosition(1));
        list = search("无此游戏");
        assertEquals(0, list.getCount());
        // With no matches, the empty view names the keyword.
        assertEquals("没有找到与“无此游戏”相关的游戏", ((TextView) list.getEmptyView()).getText().toString());
    }

    @Test
    public void hintScreenSearchesTypedTextOrTheHint() {
        SearchHintActivity hint = Robolectric.buildActivity(SearchHintActivity.class,
                new Intent(app, SearchHintActivity.class).putExtra("hint", "星际")).setup().get();
        hint.findViewById(R.id.searchIcon).performClick();
        assertEquals("SearchListActivity1_:星际", started());
        ((EditText) hint.findViewById(R.id.keyword)).setText(" 方块 ");
        hint.findViewById(R.id.searchIcon).performClick();
        assertEquals("SearchListActivity1_:方块", started());
    }
}
