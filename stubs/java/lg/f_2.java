// Stand-in for saschpe's WebViewFallback (saschpe.android:customtabs, not served here): used when no browser offers Custom Tabs.
package lg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Hands the link to whatever app views it, by intent.
 */
public class f_2 {
    public void openUri(@NonNull Context context, @NonNull Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
