// Stand-in for saschpe's WebViewFallback (saschpe.android:customtabs, not served here): shows the page in a WebView when no browser offers Custom Tabs.
package lg;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

/**
 * Opens the page in a full-screen dialog with a WebView, in which links keep loading.
 */
public class f_2 {
    public void openUri(@NonNull Context context, @NonNull Uri uri) {
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(uri.toString());

        Dialog dialog = new Dialog(context, android.R.style.Theme_Material_Light_NoActionBar);
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> webView.destroy());
        dialog.show();
    }
}
