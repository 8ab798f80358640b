/*
 * Stand-in for the retroauth library (com.andretietz.retroauth), which no registry here serves:
 * the builder of a Retrofit whose calls marked @Authenticated carry the token of the Android
 * account, written from its caller (app/di2/AppModule.kt).
 */
package com.andretietz.retroauth;

import android.accounts.Account;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit. For each call whose method is marked {@link Authenticated}: the token
 * type comes from the annotation's ids through the app's {@link AuthTokenTypeFactory}; without an
 * account holding such a token the call fails with {@link AuthenticationCanceledException};
 * otherwise the provider adds the token to the request, and after each reply the provider says
 * whether to send it again (it renews the token in the storage on a 401).
 */
public final class RetroauthBuilder {
  private final AndroidAuthenticationHandler handler;
  private final Retrofit.Builder retrofit = new Retrofit.Builder();
  private OkHttpClient client;
  private boolean locking;

  public RetroauthBuilder(AndroidAuthenticationHandler handler) {
    this.handler = handler;
  }

  /** With locking, one call at a time renews a token; the others then use the renewed one. */
  public RetroauthBuilder enableLocking(boolean enable) {
    this.locking = enable;
    return this;
  }

  public RetroauthBuilder baseUrl(String baseUrl) {
    retrofit.baseUrl(baseUrl);
    return this;
  }

  public RetroauthBuilder addConverterFactory(Converter.Factory factory) {
    retrofit.addConverterFactory(factory);
    return this;
  }

  public RetroauthBuilder client(OkHttpClient client) {
    this.client = client;
    return this;
  }

  public Retrofit build() {
    OkHttpClient base = client != null ? client : new OkHttpClient();
    return retrofit
        .client(base.newBuilder().addInterceptor(new CredentialInterceptor(handler, locking)).build())
        .addCallAdapterFactory(new AuthenticationCallAdapterFactory(handler))
        .build();
  }

  private static Authenticated authenticated(Annotation[] annotations) {
    for (Annotation annotation : annotations) {
      if (annotation instanceof Authenticated) return (Authenticated) annotation;
    }
    return null;
  }

  /** Adds the token to authenticated requests and sends them again while the provider asks. */
  private static final class CredentialInterceptor implements Interceptor {
    private final AndroidAuthenticationHandler handler;
    private final boolean locking;
    private final Object lock = new Object();

    CredentialInterceptor(AndroidAuthenticationHandler handler, boolean locking) {
      this.handler = handler;
      this.locking = locking;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      Invocation invocation = request.tag(Invocation.class);
      Authenticated authenticated = invocation == null ? null
          : invocation.method().getAnnotation(Authenticated.class);
      if (authenticated == null) return chain.proceed(request);

      AuthTokenType type = handler.typeFactory.create(authenticated.value());
      Account owner = handler.owner(type);
      AuthToken token = owner == null ? null : handler.storage.getToken(owner, type);
      if (token == null) return chain.proceed(request);

      int count = 0;
      while (true) {
        Response response = chain.proceed(handler.provider.addAuthHeader(request, token));
        count++;
        if (!retryRequired(count, response, owner, type, token)) return response;
        AuthToken renewed = handler.storage.getToken(owner, type);
        // No token after the renewal: the reply stands.
        if (renewed == null) return response;
        response.close();
        token = renewed;
      }
    }

    private boolean retryRequired(int count, Response response, Account owner,
        AuthTokenType type, AuthToken token) {
      if (!locking || response.isSuccessful()) {
        return handler.provider.refreshOnUnauthorized(count, response, handler.storage, owner, type, token);
      }
      synchronized (lock) {
        AuthToken current = handler.storage.getToken(owner, type);
        // Another call renewed the token while this one waited: send again with that one.
        if (current != null && !current.equals(token)) return true;
        return handler.provider.refreshOnUnauthorized(count, response, handler.storage, owner, type, token);
      }
    }
  }

  /** Fails authenticated calls up front when no account holds a token of their type. */
  private static final class AuthenticationCallAdapterFactory extends CallAdapter.Factory {
    private final AndroidAuthenticationHandler handler;

    AuthenticationCallAdapterFactory(AndroidAuthenticationHandler handler) {
      this.handler = handler;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
      final Authenticated authenticated = authenticated(annotations);
      if (authenticated == null) return null;
      @SuppressWarnings("unchecked")
      final CallAdapter<Object, Object> delegate =
          (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
      return new CallAdapter<Object, Object>() {
        @Override
        public Type responseType() {
          return delegate.responseType();
        }

        @Override
        public Object adapt(Call<Object> call) {
          return delegate.adapt(new AuthenticatingCall<>(call, handler, authenticated.value()));
        }
      };
    }
  }

  private static final class AuthenticatingCall<T> implements Call<T> {
    private final Call<T> delegate;
    private final AndroidAuthenticationHandler handler;
    private final int[] ids;

    AuthenticatingCall(Call<T> delegate, AndroidAuthenticationHandler handler, int[] ids) {
      this.delegate = delegate;
      this.handler = handler;
      this.ids = ids;
    }

    private boolean hasToken() {
      return handler.owner(handler.typeFactory.create(ids)) != null;
    }

    private static AuthenticationCanceledException noToken() {
      return new AuthenticationCanceledException("no account holds a token for this call");
    }

    @Override
    public retrofit2.Response<T> execute() throws IOException {
      if (!hasToken()) throw noToken();
      return delegate.execute();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
      if (!hasToken()) {
        callback.onFailure(this, noToken());
        return;
      }
      delegate.enqueue(new Callback<T>() {
        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> response) {
          callback.onResponse(AuthenticatingCall.this, response);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
          callback.onFailure(AuthenticatingCall.this, t);
        }
      });
    }

    @Override
    public boolean isExecuted() {
      return delegate.isExecuted();
    }

    @Override
    public void cancel() {
      delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
      return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
      return new AuthenticatingCall<>(delegate.clone(), handler, ids);
    }

    @Override
    public Request request() {
      return delegate.request();
    }

    @Override
    public Timeout timeout() {
      return delegate.timeout();
    }
  }
}
