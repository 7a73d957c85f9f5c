package com.android.vy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nil.sdk.ui.BaseActivity;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Fs;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.StringUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 开屏广告
 *
 */
public class SplashUI extends BaseActivity implements SplashADListener {
    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    private static final String SKIP_TEXT = "%d｜跳过";
    /**
     * Set by onResume, cleared by onPause, and read by next to tell whether the page is currently
     * visible.
     */
    public boolean canJump = false;
    public int errNums = 0;
    /**
     * With errNums starting at 0, at most five fetches run before onNoAD gives up and opens the
     * main page.
     */
    public int MaxNums = 5;
    /**
     * Countdown length in seconds, used for the initial skip label and, times 1000, as the 3000 ms
     * fetch timeout.
     */
    public int skipSecond = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(Gid.getID(this, "R.layout.gdt_splash_ui"));
        this.container = (ViewGroup) this.findViewById(Gid.getID(this, "R.id.splash_container"));
        this.skipView = (TextView) findViewById(Gid.getID(this, "R.id.skip_view"));
        this.skipView.setText(skipSecond + "｜跳过");
        this.splashHolder = (ImageView) findViewById(Gid.getID(this, "R.id.splash_holder"));

        String versionStr = "V" + AppUtils.getVersionName(this);
        TextView tvVersionInfo = (TextView) findViewById(Gid.getID(this, "R.id.tvVersionInfo"));
        tvVersionInfo.setText(versionStr);

        try {
            TextView tvRightInfo = (TextView) findViewById(Gid.getID(getActivity(), "R.id.tvRightInfo"));
            String cr = BaseUtils.getRightInfo(getActivity());
            if(cr != null && !"".equals(cr.trim())) {
                tvRightInfo.setText(cr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            int appID = Gid.getID(getActivity(), "R.drawable.ic_launcher");
            if (appID < 1) appID = Gid.getID(getActivity(), "R.mipmap.ic_launcher");
            if (appID > 0) {
                ImageView appIco = (ImageView) findViewById(Gid.getID(getActivity(), "R.id.ivAppIco"));
                appIco.setImageResource(appID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadMyAd();
    }

    public void loadMyAd() {
        String qqID = AdSwitchUtils.Ads.Qq.appID;
        // A missing string, or one with fewer than five parts, goes straight to the main page.
        String[] idAry = qqID== null? null: qqID.split("##");
        // idAry[0] 为 appId，idAry[4] 为开屏广告位ID
        if (idAry == null || idAry.length < 5) {
            gotoMainUI();
            return;
        }

        // A splash position id under 5 characters counts as no ad and is not fetched. Any other id
        // counts one attempt toward MaxNums.
        if(StringUtils.getAdPosID(idAry[4]).length() < 5) {
            gotoMainUI();
        } else {
            this.fetchSplashAD(this, this.container, this.skipView,
                    StringUtils.getAdPosID(idAry[0]),
                    StringUtils.getAdPosID(idAry[4]),
                    this, skipSecond * 1000);
            // Counted after the request is made; the running count is also stored with
            // BaseUtils.addMap.
            ++errNums;
            BaseUtils.addMap("errNums", errNums);
        }
    }

    /**
     * 拉取广告
     * @param activity 当前页面
     * @param adContainer 广告位容器
     * @param skipContainer 跳过区域
     * @param appId 应用ID
     * @param posId 开屏广告位ID
     * @param adListener 广告状态监听器
     * @param fetchDelay 拉取广告的超时时长（毫秒）
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Nothing else is called on the ad object, so progress from here depends only on this
        // class's listener methods.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        this.splashHolder.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
        BaseUtils.addMap("onADClicked", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     * @param millisUntilFinished 剩余的时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Rounded to whole seconds: 2600 ms gives 3 and shows "3｜跳过", 4200 ms gives 4 and is
        // skipped for exceeding skipSecond, and 400 ms gives 0 and is skipped too.
        int second = Math.round(millisUntilFinished / 1000f);
        if(second > skipSecond || second <= 0) return;
        skipView.setText(String.format(SKIP_TEXT, second));
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        next();
    }

    @Override
    public void onNoAD(AdError err) {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + gdtErr(err));
        // For example, after the fifth failed fetch errNums is 5, so the page moves on instead of
        // calling loadMyAd again.
        if(errNums >= MaxNums) {
            gotoMainUI();
        } else {
            loadMyAd();
        }
        BaseUtils.addMap("errorCode", gdtErr(err));
    }

    public String gdtErr(AdError err) {
        String msg = "err is null";
        if(err != null) msg = err.getErrorCode() + "";
        return msg;
    }

    /**
     * 用 canJump 控制当前开屏页面是否可以跳转：页面在前台时直接进入主页，
     * 否则等页面回到前台后再跳转。
     */
    private void next() {
        // If dismissal arrives while paused, canJump is only set here; onResume then finds it true
        // and calls next again, which opens the main page.
        if (canJump) {
            gotoMainUI();
        } else {
            canJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal arriving while another screen is on top defers the jump until
        // this page resumes.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back and home keeps these keys from leaving the splash page while the ad runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void gotoMainUI() {
        // Marks the retry budget as spent, so a later onNoAD cannot start another fetch after the
        // page has moved on.
        errNums = MaxNums;
        Object mainActivity = Gid.getValue(this, "R.string.main_activity");
        if(mainActivity instanceof String) {
            BaseUtils.gotoActivity(this, ((String)mainActivity), 0L);
        } else if(Fs.findMyClass("android.app.ui.TransferUI")) {
            BaseUtils.gotoActivity(this, "android.app.ui.TransferUI", 0L);
        }
    }
}
