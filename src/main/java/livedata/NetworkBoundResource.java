/*
 * asLiveData reads the cache through loadCached and passes its first value to shouldFetch; yes
 * runs loadFromDb(dbSource), which wraps createCall in CallLiveData, and no keeps mirroring the
 * cache as success. After a good response, processResponse and saveCallResult run on the disk
 * executor, and a new loadCached query then feeds the result. All states go into the single result
 * mediator, which the started flag builds only once.
 */
package livedata;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.ixretec.ixretec.api.utils.ApiResponse;
import com.ixretec.ixretec.mvp.Resource;

import app.di.AppExecutors;
import retrofit2.Call;

/**
 * Serves data from the database and refreshes it from the network when {@link #shouldFetch}
 * asks for it: the cached rows show as loading while the call runs, the response is saved on the
 * disk executor, and the database is then observed again as success. A failed call shows the
 * cached rows with the error.
 * <p>
 * Nothing starts until {@link #asLiveData()} is first called, so subclasses may read their own
 * fields in every hook.
 *
 * @param <ResultType> what the database gives and the result carries
 * @param <RequestType> what the API call returns
 */
public abstract class NetworkBoundResource<ResultType, RequestType> {
	public final AppExecutors executors;
	public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();
	/**
	 * Touched only on the main thread, so a plain boolean is enough; later asLiveData calls return
	 * the same result without loading again.
	 */
	private boolean started;

	public NetworkBoundResource(AppExecutors executors) {
		this.executors = executors;
	}

	@MainThread
	public LiveData<Resource<ResultType>> asLiveData() {
		if (!started) {
			started = true;
			// Observers see loading before the cache answers.
			result.setValue(Resource.loading(null));
			LiveData<ResultType> dbSource = loadCached();
			result.addSource(dbSource, data -> {
				// Only the first cached value decides whether to fetch. The source is removed
				// first because MediatorLiveData rejects adding a source that is already present
				// with a different observer.
				result.removeSource(dbSource);
				if (shouldFetch(data)) {
					loadFromDb(dbSource);
				} else {
					result.addSource(dbSource, newData -> result.setValue(Resource.success(newData)));
				}
			});
		}
		return result;
	}

	/**
	 * The same as {@link #asLiveData()}, for Kotlin callers reading it as a property.
	 */
	@MainThread
	public LiveData<Resource<ResultType>> getAsLiveData() {
		return asLiveData();
	}

	/**
	 * Fetches from the network while dbSource is shown, then saves and reloads. Subclasses may
	 * replace this step (paged fetching, for example).
	 */
	@MainThread
	protected void loadFromDb(LiveData<ResultType> dbSource) {
		LiveData<ApiResponse<RequestType>> apiResponse = fetchFromNetwork();
		// While the call runs, every change to the cache is shown as loading with those rows.
		result.addSource(dbSource, newData -> result.setValue(Resource.loading(newData)));
		result.addSource(apiResponse, response -> {
			// Both sources are removed before any is added again; dbSource comes back below with a
			// different observer, which a source still present would reject.
			result.removeSource(apiResponse);
			result.removeSource(dbSource);
			if (response.isSuccessful()) {
				executors.diskIO().execute(() -> {
					saveCallResult(processResponse(response));
					// A new query is observed, so the saved rows come with the success.
					executors.mainThread().execute(() -> result.addSource(loadCached(),
							newData -> result.setValue(Resource.success(newData))));
				});
			} else {
				// On failure the same cached source is shown again, now paired with
				// response.error.
				onFetchFailed();
				result.addSource(dbSource,
						newData -> result.setValue(Resource.error(response.error, newData)));
			}
		});
	}

	/**
	 * The call of {@link #createCall()} as LiveData; it runs once the LiveData is observed.
	 */
	@MainThread
	protected LiveData<ApiResponse<RequestType>> fetchFromNetwork() {
		return new CallLiveData<>(createCall());
	}

	@WorkerThread
	public RequestType processResponse(ApiResponse<RequestType> response) {
		// The default passes the body on unchanged.
		return response.body;
	}

	public void onFetchFailed() {
	}

	/**
	 * The cached data. Subclasses override either this or {@link #loadFromDb()}, which are the
	 * same step under two names.
	 */
	@MainThread
	protected LiveData<ResultType> loadCached() {
		// Each default calls the other, so a subclass must override at least one of them, or the
		// two call each other without end.
		return loadFromDb();
	}

	@MainThread
	protected LiveData<ResultType> loadFromDb() {
		return loadCached();
	}

	@WorkerThread
	protected abstract void saveCallResult(RequestType item);

	/**
	 * Receives only the first value the cache emits.
	 */
	@MainThread
	protected abstract boolean shouldFetch(ResultType data);

	@MainThread
	protected abstract Call<RequestType> createCall();
}
