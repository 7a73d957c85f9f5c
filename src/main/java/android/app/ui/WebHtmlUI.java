/*
 * Shows either a remote page or an HTML file from assets inside a WebView, under the title passed
 * in. The static starters put title, url or assetsFileName into the intent; onCreate copies
 * non-empty extras over the fields, then loads the url if one is set and otherwise the asset.
 * Asset text goes through readAssetsHTML, which fills in app name and email placeholders before
 * the HTML reaches the WebView.
 */
package android.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.sdk.utils.AppUtils;
import com.nil.sdk.utils.Gid;
import com.nil.sdk.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * web 显示页面
 *
 */
public class WebHtmlUI extends BaseAppCompatActivity {
    private WebView webView;
    private String title;
    private String url;
    /**
     * Default asset, used when no assetsFileName extra is given, such as from the two-argument
     * startWithAssets.
     */
    private String assetsFileName = "normal_statement.html";

    public static void startWithURL(Context ctx, String title, String url) {
        Intent it = new Intent(ctx, WebHtmlUI.class);
        it.putExtra("title", title);
        it.putExtra("url", url);
        ctx.startActivity(it);
    }

    public static void startWithAssets(Context ctx, String title, String assetsFileName) {
        Intent it = new Intent(ctx, WebHtmlUI.class);
        it.putExtra("title", title);
        it.putExtra("assetsFileName", assetsFileName);
        ctx.startActivity(it);
    }

    /**
     * Passes only the title, so the page shows the default asset file.
     */
    public static void startWithAssets(Context ctx, String title) {
        Intent it = new Intent(ctx, WebHtmlUI.class);
        it.putExtra("title", title);
        ctx.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Gid.getID(getActivity(), "R.layout.web_html_ui"));

        // Each extra replaces its field only when isNullStr rejects it, so missing extras leave
        // the defaults in place; any exception is printed and the WebView is still set up below.
        try {
            setDisplayHomeAsUpEnabled(true);
            String vv = getIntent().getStringExtra("title");
            if (!StringUtils.isNullStr(vv)) {
                title = vv;
                setTitle(title);
            }

            vv = getIntent().getStringExtra("url");
            if (!StringUtils.isNullStr(vv)) {
                url = vv;
            }

            vv = getIntent().getStringExtra("assetsFileName");
            if (!StringUtils.isNullStr(vv)) {
                assetsFileName = vv;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        webView = (WebView) findViewById(Gid.getID(getActivity(), "R.id.webView"));
        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");

        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every followed link in this same view and returning true keeps
                // navigation inside the page rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }
        });

        // A url wins over an asset name, so the asset is shown only when no url was supplied.
        if (!StringUtils.isNullStr(url)) {
            //加载需要显示的网页
            webView.loadUrl(url);
        } else if (!StringUtils.isNullStr(assetsFileName)) {
            // With a null base URL, the HTML is rendered from the string alone.
            webView.loadDataWithBaseURL(null,
                    readAssetsHTML(assetsFileName),
                    "text/html", "UTF-8", null);

            //***.html 文件中的 ${appName} 将替换成实际 appName
            //***.html 文件中的 ${appEmail} 将替换成实际 appEmail,该加载须在res/values/strings.xml 中声明值
        }
    }

    public String readAssetsHTML(String fileName) {
        // Returned as-is if opening or reading the asset throws an IOException, so the page then
        // shows this text.
        String str = "error:10086";
        try {
            // 从 assets 里面读取 fileName
            InputStream is = getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            String text = new String(buffer, "utf-8");
            text = text.replace("${appName}", AppUtils.getAppName(getActivity()));
            str = text.replace("${appEmail}", (String)Gid.getValue(getActivity(), "R.string.app_email"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
}
