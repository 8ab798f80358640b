/*
 * Declares nextInt. The companion DefaultRandom forwards each call to a delegate from
 * af.b_2.a.b(), and writeReplace serializes it as SerializedHolder.
 */
package random

import java.io.Serializable

abstract class RandomBase {

    abstract fun nextInt(): Int

    companion object DefaultRandom : RandomBase(), Serializable {

        private val defaultRandom: RandomBase = af.b_2.a.b()

        override fun nextInt(): Int {
            return defaultRandom.nextInt()
        }

        private fun writeReplace(): Any = SerializedHolder

        // resolves back to the single DefaultRandom instance after deserialization
        private object SerializedHolder : Serializable {

            private fun readResolve(): Any = DefaultRandom
        }
    }
}
