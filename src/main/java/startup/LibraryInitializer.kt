/*
 * Starts Firebase and then ML Kit for the given Application; JvmStatic lets Java code call it as a
 * static method.
 */
package startup

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext

/**
 * Starts the libraries the app needs before its first screen. Firebase and ML Kit usually start
 * themselves through their content providers; where no provider runs at process start, this
 * does it, and otherwise it finds them already started.
 */
object LibraryInitializer {
    @JvmStatic
    fun initialize(app: Application) {
        FirebaseApp.initializeApp(app)
        MlKitContext.initializeIfNeeded(app)
    }
}
