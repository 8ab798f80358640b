/*
 * Wraps one Retrofit call as LiveData. The first activation enqueues the call, and the response or
 * the failure is posted as an ApiResponse together with the request.
 */
package livedata;

import androidx.lifecycle.LiveData;

import com.ixretec.ixretec.api.utils.ApiResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call once, when first observed, and holds its outcome as an ApiResponse. The
 * value is posted, so it reaches observers on the main thread whatever thread Retrofit calls back
 * on.
 */
class CallLiveData<T> extends LiveData<ApiResponse<T>> {
	private final Call<T> call;
	/**
	 * onActive runs again each time the LiveData becomes active again, and a Retrofit Call can be
	 * enqueued only once, so compareAndSet lets only the first activation start it.
	 */
	private final AtomicBoolean started = new AtomicBoolean(false);

	CallLiveData(Call<T> call) {
		this.call = call;
	}

	@Override
	protected void onActive() {
		super.onActive();
		if (started.compareAndSet(false, true)) {
			call.enqueue(new Callback<T>() {
				@Override
				public void onResponse(Call<T> call, Response<T> response) {
					postValue(new ApiResponse<>(call.request(), response));
				}

				@Override
				public void onFailure(Call<T> call, Throwable throwable) {
					postValue(new ApiResponse<>(call.request(), throwable));
				}
			});
		}
	}
}
