/*
 * Runs the main screen, where a three-tab bottom bar swaps page fragments inside one container and
 * the first two pages also get a play-bar fragment. The page fragments are created the first time
 * their tab is selected. onCreate also starts the player service and, depending on a flag in
 * AdSwitchUtils, shows a promotional notice either as the RedbagActivity screen or as an in-place
 * dialog built by showRedPacketDlg from a ##-separated text. curFrag tracks the visible page, so
 * changeFrag can hide it and onResume can refresh it. The back key is intercepted, so two presses
 * within two seconds send the task to the background instead of closing it.
 */
package com.valsavia.musicplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.ui.aid.MyTipDialog;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.StringUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.musicplayer.R;
import com.valsavia.musicplayer.fragment.BaseMusicFragment;
import com.valsavia.musicplayer.fragment.HomeFragment;
import com.valsavia.musicplayer.fragment.LocalMusicFragment;
import com.valsavia.musicplayer.fragment.MineFragment;
import com.valsavia.musicplayer.fragment.PlayBarFragment;
import com.valsavia.musicplayer.service.MusicPlayerService;

public class MainActivity extends BaseMusicActivity {
    private BottomNavigationBar bottomNavigationBar;
    /**
     * Page fragments for tabs 0, 1 and 2; each stays null until its tab is first selected, then is
     * reused through show and hide.
     */
    private BaseMusicFragment frag_one, frag_two, frag_mine;
    /**
     * Separate play-bar fragments for tabs 0 and 1, placed in different containers; tab 2 has
     * none.
     */
    private BaseMusicFragment playBarFragment_one, playBarFragment_two;
    /**
     * Currently shown page, null until the first tab selection; it is hidden at the start of the
     * next switch.
     */
    private BaseMusicFragment curFrag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.index_icon_photo_unsel, "音乐"))
                .addItem(new BottomNavigationItem(R.drawable.index_icon_video_unsel, "歌单"))
                .addItem(new BottomNavigationItem(R.drawable.index_icon_mine_unsel, "我的"))
                .initialise();

        // Only onTabSelected acts; unselecting or reselecting a tab does nothing.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                changeFrag(position);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });

        // Placed after the listener is attached, so the selection can reach changeFrag.
        selectTab(0);

        Intent startIntent = new Intent(this, MusicPlayerService.class);
        startService(startIntent);

        // With the flag set the full-screen RedbagActivity opens; otherwise showRedPacketDlg runs,
        // which checks the flag again and acts only when it is clear.
        if (AdSwitchUtils.Sws.Notice.flag) {
            RedbagActivity.show(this);
        } else {
            showRedPacketDlg(this);
        }
    }

    public void showRedPacketDlg(final Context ctx) {
        if (!AdSwitchUtils.Sws.Notice.flag) {
            String defNotice = "抢红包##【支付宝】年终红包再加10亿！现在领取还有机会获得惊喜红包哦！长按复制此消息，打开最新版支付宝就能领取！SIS3gG299p##立即领红包##分享领更多##下次再说##com.eg.android.AlipayGphone##分享领更多##【支付宝】年终红包再加10亿！现在领取还有机会获得惊喜红包哦！长按复制此消息，打开最新版支付宝就能领取！SIS3gG299p##title##msg##ok##neutral##cancel##sharepackaeName##sharetitle##sharemsg";
            String noticeText = StringUtils.getValue(AdSwitchUtils.Vs.notice_text.value, defNotice);

            // The text needs at least eight ##-separated fields, since indices 0 to 7 are read;
            // with defNotice, ary[0] is the dialog title, ary[1] the message, ary[5] the package
            // to launch and ary[7] the share text.
            String[] ary = noticeText.split("##");

            String dlgTitle = ary[0];
            final String dlgMsg = ary[1];
            final String btnGet = ary[2];
            final String btnShare = ary[3];
            String btnCancel = ary[4];
            final String packageName = ary[5];

            final String shareTitle = ary[6];
            final String shareMsg = ary[7];

            MyTipDialog.popDialog(this, dlgTitle, dlgMsg, btnGet, btnShare, btnCancel,
                    new MyTipDialog.DialogMethod() {
                @Override
                public void sure() {
                    // The message goes to BaseUtils.openCopy before the app named by ary[5] is
                    // started.
                    BaseUtils.openCopy(ctx, dlgMsg, false);
                    AppUtils.startApp(ctx, packageName);
                }

                @Override
                public void neutral() {
                    try {
                        // The chooser title is the app name, looked up by resource name through
                        // Gid; any failure here or in starting the chooser lands in the catch,
                        // which shows an error dialog instead.
                        String title = ctx.getResources().getString(Gid.getID(ctx, "R.string.app_name"));

                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain"); // 分享发送的数据类型
                        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);

                        intent.putExtra(Intent.EXTRA_TEXT, shareMsg);

                        // NEW_TASK lets the chooser start even when ctx is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ctx.startActivity(Intent.createChooser(intent, title));
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyTipDialog.popDialog(ctx, "软件异常：此次分享异常，请重新下载最新版本的软件.");
                    }
                }
            }, 16.0F);
        }
    }

    public void selectTab(int index) {
        bottomNavigationBar.selectTab(index);
    }

    /**
     * Builds one transaction that hides the current page, then either adds the target on first use
     * or shows it again, so pages keep their state between switches; nothing is ever removed.
     */
    private void changeFrag(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (curFrag != null) {
            transaction.hide(curFrag);
        }
        switch (position) {
            case 0:
                if (frag_one == null) {
                    frag_one = new LocalMusicFragment();
                    transaction.add(R.id.frag_container, frag_one);
                } else {
                    transaction.show(frag_one);
                }

                if (playBarFragment_one == null) {
                    playBarFragment_one = PlayBarFragment.newInstance();
                    transaction.add(R.id.fragment_playbar, playBarFragment_one);
                } else {
                    transaction.show(playBarFragment_one);
                }
                curFrag = frag_one;

                // Asks the page to refresh each time its tab is selected; this runs before the
                // transaction below is committed.
                curFrag.onUpdateData();
                break;
            case 1:
                if (frag_two == null) {
                    frag_two = new HomeFragment();
                    transaction.add(R.id.frag_container, frag_two);
                } else {
                    transaction.show(frag_two);
                }

                if (playBarFragment_two == null) {
                    playBarFragment_two = PlayBarFragment.newInstance();
                    transaction.add(R.id.home_playbar, playBarFragment_two);
                } else {
                    transaction.show(playBarFragment_two);
                }
                curFrag = frag_two;

                curFrag.onUpdateData();
                break;
            // The mine tab adds no play bar and gets no onUpdateData call here.
            case 2:
                if (frag_mine == null) {
                    frag_mine = new MineFragment();
                    transaction.add(R.id.frag_container, frag_mine);
                } else {
                    transaction.show(frag_mine);
                }
                curFrag = frag_mine;

                break;
        }
        // Commits even after the activity state has been saved, accepting that this switch may be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.local_music_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.scan_local_menu) {
            Intent intent = new Intent(this, ScanActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including ones neither branch handles.
        return true;
    }

    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 在主界面按下返回键时并不退出程序，而是将软件切换到桌面运行
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at 10000 ms shows the toast and records 10000; a second press at
            // 11500 ms is 1500 ms later, within 2000, so the task moves back; a press at 12500 ms
            // would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次切换到桌面", Toast.LENGTH_SHORT)
                        .show();
                exitTime = System.currentTimeMillis();
            } else {
                // Keeps the activity alive rather than finishing it; returning true consumes the
                // key, so the default back handling never runs.
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null before any tab has been selected; otherwise the visible page reloads its data
        // whenever the activity returns.
        if (curFrag != null) {
            curFrag.onUpdateData();
        }
    }
}
