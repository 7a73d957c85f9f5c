/*
 * Shows a full-screen promotional notice. The static show methods split the notice text on ## and
 * pass the message, share text and button labels to this activity as intent extras. onCreate reads
 * them back into the fields, fills the views and hands the share text to BaseUtils.openCopy
 * straight away. The click handlers reuse those fields to launch the app named by packageName, to
 * share through a chooser, or to close.
 */
package com.valsavia.musicplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nil.sdk.ui.BaseActivity;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.StringUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.valsavia.musicplayer.R;

public class RedbagActivity extends BaseActivity {

    private TextView tv_notice;
    /**
     * Not set from any extra, so this value is the package onClickGet launches.
     */
    private String packageName = "com.eg.android.AlipayGphone";
    /**
     * The defaults for this and the next three fields are replaced in onCreate by getStringExtra,
     * which yields null for a missing extra.
     */
    private String redbagShow = "【支付宝】尊敬的高级会员，恭喜您获得元旦大红包最高2018元！打开支付宝每天可领1次,分享转发长期有效！";
    private static String aliKey = "SIS3gG299p";
    private String redbagKey = "【支付宝】年终红包再加10亿！现在领取还有机会获得惊喜红包哦！长按复制此消息，打开最新版支付宝就能领取！" + aliKey;
    private String btnGet = "立即领红包";
    private String btnShare = "分享领更多";


    public static void show(Activity act) {

        String defNotice = "抢红包##【支付宝】尊敬的高级会员，恭喜您获得元旦大红包最高2018元！打开支付宝每天可领1次,分享转发长期有效！##立即领红包##分享领更多##下次再说##com.eg.android.AlipayGphone##分享领更多##【支付宝】年终红包再加10亿！现在领取还有机会获得惊喜红包哦！长按复制此消息，打开最新版支付宝就能领取！" + aliKey + "##title##msg##ok##neutral##cancel##sharepackaeName##sharetitle##sharemsg";
        String noticeText = StringUtils.getValue(AdSwitchUtils.Vs.notice_text.value, defNotice);

        // Needs at least eight ##-separated fields; ary[1] becomes the displayed message and
        // ary[7] the redbagKey extra that is later copied and shared.
        String[] ary = noticeText.split("##");

        String dlgTitle = ary[0];
        final String dlgMsg = ary[1];
        final String btnGet = ary[2];
        final String btnShare = ary[3];
        String btnCancel = ary[4];
        final String packageName = ary[5];

        final String shareTitle = ary[6];
        final String shareMsg = ary[7];

        show(act, dlgMsg, shareMsg, btnGet, btnShare);
    }

    /**
     * These extra keys must match the names read in onCreate.
     */
    public static void show(Activity act, String redbagShow, String redbagKey, String btnGet, String btnShare) {
        Intent intent = new Intent(act, RedbagActivity.class);
        intent.putExtra("redbagShow", redbagShow);
        intent.putExtra("redbagKey", redbagKey);
        intent.putExtra("btnGet", btnGet);
        intent.putExtra("btnShare", btnShare);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redbag);

        redbagShow = getIntent().getStringExtra("redbagShow");
        redbagKey = getIntent().getStringExtra("redbagKey");
        btnGet = getIntent().getStringExtra("btnGet");
        btnShare = getIntent().getStringExtra("btnShare");

        tv_notice = (TextView) findViewById(R.id.tv_notice);

        tv_notice.setText(redbagShow);

        ((Button) findViewById(R.id.btn_get)).setText(btnGet);
        ((Button) findViewById(R.id.btn_share)).setText(btnShare);

        // Runs on every creation, so the share text is passed to openCopy before any button is
        // pressed.
        BaseUtils.openCopy(this, redbagKey, false);

    }

    public void onClickGet(View view) {
        BaseUtils.openCopy(this, redbagKey, false);
        AppUtils.startApp(this, packageName);
    }

    public void onClickShare(View view) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 分享发送的数据类型
        // The subject is fixed and only the body comes from redbagKey; the chooser title is the
        // activity title.
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享红包");

        intent.putExtra(Intent.EXTRA_TEXT, redbagKey);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(intent, getTitle()));

    }

    public void onClickClose(View view) {
        finish();
    }
}
