/*
 * Returns the given ContextResources, or throws IllegalStateException when it is null.
 */
package forms

object AttachedChecks {
	fun requireAttached(resources: ContextResources?): ContextResources {
		return resources ?: throw IllegalStateException("Not attached, form has been destroyed.")
	}
}
