package android.app.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nil.sdk.ui.BaseActivity;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.ui.aid.MyTipDialog;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Fs;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.NetworkUtils;
import com.nil.vvv.utils.AdSwitchUtils;

/**
 * 加载页
 *
 */
public class LaunchUI extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so these calls
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(Gid.getID(this, "R.layout.launch_ui"));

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

        // When popPrivateDlgGg returns false next runs at once; otherwise it runs only after the
        // user confirms the dialog.
        boolean isTip = BaseUtils.popPrivateDlgGg(this, new MyTipDialog.DialogMethod() {
            @Override
            public void sure() {
                next();
            }
        });
        if(!isTip) next();
    }

    public void next() {
        // The agreement switch overrides everything else, and the return keeps the later branches
        // from starting a second activity.
        if(AdSwitchUtils.Sws.Agreement.flag) {
            BaseUtils.gotoActivity(this, AgreementUI.class.getName(), 0L);
            return;
        }
        Object mainActivity = Gid.getValue(this, "R.string.main_activity");
        String className = "com.android.vy.SplashUI";
        // The splash ad page is used only when all five checks pass: network available, permission
        // granted, the Kp switch on, and the class both present and accepted by
        // findMyActivityName.
        if(NetworkUtils.isNetworkAvailable(this)
                && AppUtils.hasGdtPermission(this)
                && AdSwitchUtils.Sws.Kp.flag
                && Fs.findMyClass(className) && AppUtils.findMyActivityName(this, className)) {
            BaseUtils.gotoActivity(this, className);
        } else if(mainActivity instanceof String) {
            BaseUtils.gotoActivity(this, ((String)mainActivity), 2200L);
        } else if(Fs.findMyClass("android.app.ui.TransferUI")) {
            BaseUtils.gotoActivity(this, "android.app.ui.TransferUI", 2200L);
        }
    }
}
