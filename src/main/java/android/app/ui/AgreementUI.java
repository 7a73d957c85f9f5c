/*
 * Opens the agreement page that WebHtmlUI sets up and reveals the agreement bar under it. Agreeing
 * passes the main_activity string value to BaseUtils.gotoActivity to open that screen. Disagreeing
 * only finishes this one.
 */
package android.app.ui;

import android.os.Bundle;
import android.view.View;

import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.Gid;

/**
 * 用户协议页：WebHtmlUI 的默认页面，加上同意与不同意
 */
public class AgreementUI extends WebHtmlUI {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set a layout that holds agreementBar, btnAgree and
        // btnDisagree, since each lookup is used without a null check.
        findViewById(Gid.getID(this, "R.id.agreementBar")).setVisibility(View.VISIBLE);
        findViewById(Gid.getID(this, "R.id.btnAgree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseUtils.gotoActivity(AgreementUI.this, (String) Gid.getValue(AgreementUI.this, "R.string.main_activity"), 0L);
            }
        });
        findViewById(Gid.getID(this, "R.id.btnDisagree")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
