/*
 * Supplies its Random from storage.get() on a per-instance ImplStorage.
 */
package random

import java.util.Random

class StorageRandom : PlatformRandom() {

    private val storage = ImplStorage()

    override fun getRandom(): Random {
        return storage.get()
    }
}
