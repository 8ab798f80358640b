package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware {@link MutableLiveData} that will only notify observers of changes (even if that change was before
 * they started observing) once. Calling {@link #setValue(Object)} or {@link #postValue(Object)} will re-notify
 * observers.
 *
 * @param <T> The type of data held by the {@link SingleEventLiveData} instance
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {
	/**
	 * Pending is true whenever {@link #setValue(Object)} has been called, and set to false when the value has been
	 * delivered.
	 */
	private val pending = AtomicBoolean(false)

	override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
		hasActiveObservers()

		// Observe the internal MutableLiveData
		super.observe(owner, Observer { t -> if (pending.compareAndSet(true, false)) observer.onChanged(t) })
	}

	override fun setValue(t: T?) {
		// Pending must be set before super.setValue dispatches, or the wrapped observer would drop
		// this value.
		pending.set(true)
		super.setValue(t)
	}

	companion object DefaultsHolder
}
