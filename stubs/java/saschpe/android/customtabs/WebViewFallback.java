// Stand-in for saschpe's WebViewFallback (de.peilicke.sascha:android-customtabs, not served here): used when no browser offers Custom Tabs.
package saschpe.android.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Hands the link to whatever app views it, by intent.
 */
public class WebViewFallback {
    public void openUri(@NonNull Context context, @NonNull Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
