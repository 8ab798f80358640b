/*
 * Turns resource IDs into entry names and strings through the given Context.
 */
package forms

import android.content.Context

abstract class ContextResources(private val context: Context) {

	@Suppress("MemberVisibilityCanBePrivate")
	fun resourceNameOf(id: Int): String {
		// ID 0 is never a valid resource, so it gets a placeholder instead of a lookup that would
		// throw.
		return if (id == 0) {
			"(no ID)"
		} else {
			context.resources.getResourceEntryName(id)
		}
	}

	fun stringOf(id: Int?): String? {
		return if (id == null) {
			null
		} else {
			context.getString(id)
		}
	}
}
