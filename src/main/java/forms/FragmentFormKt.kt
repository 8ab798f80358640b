package forms

import androidx.fragment.app.Fragment
import app.validation2.FormValidator
import com.afollestad.vvalidator.DestroyLifecycleObserver

/**
 * Creates a new validation form scoped to a Fragment. This form gets cleared when the Fragment is destroyed.
 */
fun createForm(
	fragment: Fragment,
	builder: FormValidator.() -> Unit
): FormValidator {
	// The form needs a Context, so creating it before the Fragment is attached throws.
	val activity = fragment.activity ?: throw IllegalStateException("Fragment is not attached.")
	val resources = object : ContextResources(activity) {}
	val form = FormValidator(resources)
	builder.invoke(form)
	// The observer ties the form to the Fragment lifecycle, which clears it on destroy.
	fragment.lifecycle.addObserver(DestroyLifecycleObserver(form))
	return form.refresh()
}

/** The same form, created from within the Fragment it belongs to. */
@JvmName("createFormIn")
fun Fragment.createForm(builder: FormValidator.() -> Unit): FormValidator = createForm(this, builder)
