package android.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.OpenMarket;

/**
 * 关于详情页
 *
 */
public class AboutUI extends BaseAppCompatActivity
        implements View.OnClickListener {


    /**
     * Returns this page itself, so the anonymous listeners below can reach the activity through
     * getActivity without a qualified this.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Gid.getID(this, "R.layout.about_ui"));
        show();
    }

    /**
     * Runs once from onCreate after the layout is set, because every findViewById here depends on
     * that layout.
     */
    private void show() {
        setDisplayHomeAsUpEnabled(true);
        TextView version = (TextView) findViewById(Gid.getID(getActivity(), "R.id.tvVersion"));
        // For example, a version name of 1.2.0 becomes the label V1.2.0.
        String versionStr = "V" + AppUtils.getVersionName(getActivity());
        version.setText(versionStr);
         try {
            TextView copyright = (TextView) findViewById(Gid.getID(getActivity(), "R.id.tvCopyright"));
            String cr = BaseUtils.getRightInfo(getActivity());
            if(cr != null && !"".equals(cr.trim())) {
                copyright.setText(cr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Gid.getID results under 1 are treated as not found: the drawable is tried first,
            // then the mipmap, and if both miss the image view keeps its layout image.
            int appID = Gid.getID(getActivity(), "R.drawable.ic_launcher");
            if (appID < 1) appID = Gid.getID(getActivity(), "R.mipmap.ic_launcher");
            if (appID > 0) {
                ImageView appIco = (ImageView) findViewById(Gid.getID(getActivity(), "R.id.ivAppIco"));
                appIco.setImageResource(appID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View more_update = findViewById(Gid.getID(this, "R.id.more_update"));
        View more_feedback = findViewById(Gid.getID(this, "R.id.more_feedback"));
        View more_rating_good = findViewById(Gid.getID(this, "R.id.more_rating_good"));
        View more_feedback2 = findViewById(Gid.getID(this, "R.id.more_feedback2"));
        View more_user_method = findViewById(Gid.getID(this, "R.id.more_user_method"));

        more_update.setOnClickListener(this);
        more_feedback.setOnClickListener(this);
        more_rating_good.setOnClickListener(this);
        more_feedback2.setOnClickListener(this);
        more_user_method.setOnClickListener(this);

        // Long-click handlers return true only when they act, which consumes the press; returning
        // false lets the ordinary tap fire when the finger lifts.
        more_update.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isDebug = BaseUtils.getIsDebug(getActivity());
                if (isDebug) {
                    AppUtils.popAddNilAppsDlg(getActivity());
                    return true;
                }
                return false;
            }
        });

        more_feedback.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean isDebug = BaseUtils.getIsDebug(getActivity());
                if (isDebug) {
                    BaseUtils.popAppInfoDlg(getActivity());
                    return true;
                }
                return false;
            }
        });

        more_rating_good.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Acts only when no good rating has been recorded and the build is in debug mode;
                // otherwise the press falls through to a normal click.
                boolean flag = false;
                Activity act = getActivity();
                boolean hasRate = BaseUtils.hasGoodRate(act);
                if (!hasRate) {
                    boolean isDebug = BaseUtils.getIsDebug(act);
                    if (isDebug) {
                        BaseUtils.gotoActivity(act, "nilframe.app.all.ui.TopMainUI");
                        flag = true;
                    }
                }
                return flag;
            }
        });
        more_feedback2.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                boolean flag = false;
                Activity act = getActivity();
                boolean hasRate = BaseUtils.hasGoodRate(act);
                if (!hasRate) {
                    boolean isDebug = BaseUtils.getIsDebug(act);
                    if (isDebug) {
                        BaseUtils.gotoActivity(act, "com.nil.crash.utils.DefaultCrashUI");
                        flag = true;
                    }
                }
                return flag;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // IDs are resolved again on each click and compared with the tapped view; both feedback
        // rows share one destination, and a view matching no branch does nothing.
        if (v.getId() == Gid.getID(this, "R.id.more_rating_good")) {
            OpenMarket.go(getActivity());
        } else if (v.getId() == Gid.getID(this, "R.id.more_update")) {
            BaseUtils.checkUpdate(getActivity());
        } else if (v.getId() == Gid.getID(this, "R.id.more_feedback") || v.getId() == Gid.getID(this, "R.id.more_feedback2")) {
            BaseUtils.gotoFeedbackUI(getActivity());
        }
    }
}
