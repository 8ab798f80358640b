/*
 * Wraps a single Retrofit call in one shared MediatorLiveData. asLiveData emits loading, wraps
 * createCall in CallLiveData and listens to it. A successful body goes through the overridable
 * hooks, and a failure goes straight to an error resource. Subclasses supply the call and may
 * replace any hook.
 */
package livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixretec.ixretec.api.utils.ApiResponse;
import com.ixretec.ixretec.mvp.Resource;

import retrofit2.Call;

/**
 * Runs one API call and exposes it as loading, then success with the body or error. On success
 * the hooks run on the main thread in this order: {@link #onNetworkSuccess}, which by default
 * calls {@link #onSuccess}, which by default calls {@link #saveCallResult}; then
 * {@link #onResult}, which delivers the success. Nothing is cached, and the call starts when
 * {@link #asLiveData()} is first called.
 */
public abstract class NetworkOnlyResource<T> {
	private final MediatorLiveData<Resource<T>> result = new MediatorLiveData<>();
	private boolean started;

	@MainThread
	public LiveData<Resource<T>> asLiveData() {
		// The started flag makes later calls return the same LiveData without sending a second
		// request; setValue here requires the main thread.
		if (!started) {
			started = true;
			result.setValue(Resource.loading(null));
			LiveData<ApiResponse<T>> apiResponse = new CallLiveData<>(createCall());
			result.addSource(apiResponse, response -> {
				// The source is removed on the first response, so only that response is handled
				// and any later emission from the call LiveData is ignored.
				result.removeSource(apiResponse);
				if (response.isSuccessful()) {
					onNetworkSuccess(response.body);
					onResult(response.body);
				} else {
					// On failure no hook runs, and the error resource carries response.error with
					// null data.
					result.setValue(Resource.error(response.error, null));
				}
			});
		}
		return result;
	}

	/**
	 * The same as {@link #asLiveData()}, for Kotlin callers reading it as a property.
	 */
	@MainThread
	public LiveData<Resource<T>> getAsLiveData() {
		return asLiveData();
	}

	protected abstract Call<T> createCall();

	protected void onNetworkSuccess(T data) {
		onSuccess(data);
	}

	protected void onSuccess(T data) {
		saveCallResult(data);
	}

	protected void saveCallResult(T data) {
	}

	/**
	 * result is set to success only here, so an override that skips super leaves observers on
	 * loading.
	 */
	protected void onResult(T data) {
		result.setValue(Resource.success(data));
	}
}
