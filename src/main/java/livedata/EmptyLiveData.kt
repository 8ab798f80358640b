package livedata

import androidx.lifecycle.LiveData

/**
 * A LiveData that immediately posts a null value.
 *
 * @param <T> The type of the data hold by this instance
 */
class EmptyLiveData<T> private constructor() : LiveData<T>() {
	init {
		// postValue delivers on the main thread later, so observers see null shortly after
		// creation rather than immediately.
		this.postValue(null)
	}

	companion object Factory {
		fun <T> createEmpty(): LiveData<T> {
			return EmptyLiveData()
		}

		fun <T> empty(): LiveData<T> = createEmpty()
	}
}
