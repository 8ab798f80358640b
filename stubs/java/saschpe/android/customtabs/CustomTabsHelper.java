// Stand-in for saschpe's CustomTabsHelper (de.peilicke.sascha:android-customtabs, not served here), on the served androidx.browser, with the members the app calls.
package saschpe.android.customtabs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.List;

/**
 * Opens links in a Custom Tab of a browser that offers them, or through a fallback when none
 * does. An instance keeps a connection to that browser while an activity is shown, so that likely
 * links can be loaded ahead.
 */
public class CustomTabsHelper {
    private static final String EXTRA_CUSTOM_TABS_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    @Nullable
    private CustomTabsServiceConnection connection;
    @Nullable
    private CustomTabsClient client;
    @Nullable
    private CustomTabsSession session;

    /**
     * Opens the uri in a Custom Tab, or hands it to the fallback when no browser supports them.
     */
    public static void openCustomTab(@NonNull Context context, @NonNull CustomTabsIntent customTabsIntent, @NonNull Uri uri, @Nullable WebViewFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(context, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, uri);
        }
    }

    /**
     * Asks the browser to keep the app alive while the Custom Tab is shown.
     */
    public static void addKeepAliveExtra(@NonNull Context context, @NonNull Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getCanonicalName());
        intent.putExtra(EXTRA_CUSTOM_TABS_KEEP_ALIVE, keepAliveIntent);
    }

    /**
     * Connects to the Custom Tabs browser; call it when the activity is resumed.
     */
    public void bindCustomTabsService(@NonNull Activity activity) {
        if (client != null) {
            return;
        }
        String packageName = CustomTabsClient.getPackageName(activity, null);
        if (packageName == null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient customTabsClient) {
                client = customTabsClient;
                client.warmup(0L);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                client = null;
                session = null;
            }
        };
        CustomTabsClient.bindCustomTabsService(activity, packageName, connection);
    }

    /**
     * Disconnects from the browser; call it when the activity is paused.
     */
    public void unbindCustomTabsService(@NonNull Activity activity) {
        if (connection == null) {
            return;
        }
        activity.unbindService(connection);
        client = null;
        session = null;
        connection = null;
    }

    /**
     * Tells the connected browser which links are likely to be opened next. Returns false when no
     * browser is connected.
     */
    public boolean mayLaunchUrl(@Nullable Uri uri, @Nullable Bundle extras, @Nullable List<Bundle> otherLikelyBundles) {
        if (client == null) {
            return false;
        }
        if (session == null) {
            session = client.newSession(null);
        }
        return session != null && session.mayLaunchUrl(uri, extras, otherLikelyBundles);
    }
}
