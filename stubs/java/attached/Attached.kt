// Stand-in for the vvalidator library (com.afollestad:vvalidator), which no registry here serves:
// its validation container, which the app copied as forms.ContextResources, and the check that
// a form still has one, under the names app/validation2/FormValidator imports them by.
package attached

import forms.AttachedChecks
import forms.ContextResources

typealias IContextAttached = ContextResources

/** The container itself; fails once the form was cleared (its container is then null). */
fun IContextAttached?.requireAttached(): IContextAttached = AttachedChecks.requireAttached(this)
