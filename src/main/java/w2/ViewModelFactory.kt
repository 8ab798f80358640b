/*
 * Looks up the requested class in the injected map and asks its provider for an instance.
 */
package w2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Creates view models from the providers that the dependency graph registers for their classes.
 */
class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact-class lookup: subclasses of a registered class are not matched.
        val creator = creators[modelClass]
            ?: throw IllegalArgumentException("No view model is registered for $modelClass")
        // Unchecked cast; relies on the map pairing each class with its own provider.
        return creator.get() as T
    }
}
