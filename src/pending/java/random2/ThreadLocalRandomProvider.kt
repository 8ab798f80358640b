/*
 * Gives each calling thread its own Random, the current ThreadLocalRandom.
 */
package random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
	override fun provide(): Random {
		return ThreadLocalRandom.current()
	}
}
