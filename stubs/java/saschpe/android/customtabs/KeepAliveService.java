// Stand-in for saschpe's KeepAliveService (de.peilicke.sascha:android-customtabs, not served here): the service a browser binds to keep the app alive behind a Custom Tab.
package saschpe.android.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Does nothing but accept the browser's binding.
 */
public class KeepAliveService extends Service {
    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
