/*
 * Clears the given form validator when the lifecycle it is registered with reaches ON_DESTROY.
 */
package com.afollestad.vvalidator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.validation2.FormValidator

class DestroyLifecycleObserver(private val form: FormValidator) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    form.clear()
  }

}
