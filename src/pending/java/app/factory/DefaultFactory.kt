/*
 * Supplies a ThreadLocalRandomProvider as the RandomBase returned by the inherited create() hook.
 */
package app.factory

import exception.suppress.SuppressedExceptionStrategy
import random.RandomBase
import random2.ThreadLocalRandomProvider

open class DefaultFactory : SuppressedExceptionStrategy() {

    override fun create(): RandomBase {
        return ThreadLocalRandomProvider()
    }

}
