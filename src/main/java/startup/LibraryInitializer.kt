package startup

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Starts the libraries the app needs before its first screen. Firebase usually starts itself
 * through its content provider; where no provider runs at process start (Robolectric), this does
 * it, and otherwise it finds the app already started.
 */
object LibraryInitializer {
    @JvmStatic
    fun initialize(app: Application) {
        FirebaseApp.initializeApp(app)
    }
}
