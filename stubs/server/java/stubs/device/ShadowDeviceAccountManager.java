/*
 * Stand-in for the device's account service under Robolectric, the app's host here (registered in
 * src/test/resources/robolectric.properties). Robolectric's AccountManager keeps accounts and
 * tokens but runs no app's authenticator; this one adds what the platform does when an app asks
 * for a new account: it binds the service that the manifest declares for
 * "android.accounts.AccountAuthenticator", asks its authenticator to add the account, starts the
 * screen the authenticator answers with, and hands the app the authenticator's final answer.
 */
package stubs.device;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.util.concurrent.TimeUnit;

@Implements(AccountManager.class)
public class ShadowDeviceAccountManager extends ShadowAccountManager {

  @Implementation
  @Override
  protected AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType,
      String[] requiredFeatures, Bundle addAccountOptions, Activity activity,
      AccountManagerCallback<Bundle> callback, Handler handler) {
    DeviceFuture future = new DeviceFuture(callback, handler);
    Context context = RuntimeEnvironment.getApplication();
    Intent bind = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(context.getPackageName());
    ResolveInfo info = context.getPackageManager().resolveService(bind, 0);
    if (info == null) {
      future.fail(new AuthenticatorException("No authenticator for " + accountType));
      return future;
    }
    // The call comes from the system's account service, which holds this permission.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER");
    try {
      Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), bind)
          .create().get();
      IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(service.onBind(bind));
      authenticator.addAccount(new IAccountAuthenticatorResponse.Stub() {
        @Override
        public void onResult(Bundle result) {
          Intent screen = result.getParcelable(AccountManager.KEY_INTENT);
          if (screen != null && activity != null) {
            // The screen answers later, through the response the intent carries.
            activity.startActivity(screen);
          } else {
            future.set(result);
          }
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int code, String message) {
          future.fail(code == AccountManager.ERROR_CODE_CANCELED
              ? new OperationCanceledException(message) : new AuthenticatorException(message));
        }
      }, accountType, authTokenType, requiredFeatures, addAccountOptions);
    } catch (ClassNotFoundException | RemoteException e) {
      future.fail(new AuthenticatorException(e));
    }
    return future;
  }

  /** The answer of one request, delivered to the caller's callback on its handler. */
  private static final class DeviceFuture implements AccountManagerFuture<Bundle> {
    private final AccountManagerCallback<Bundle> callback;
    private final Handler handler;
    private Bundle result;
    private Exception error;
    private boolean done;

    DeviceFuture(AccountManagerCallback<Bundle> callback, Handler handler) {
      this.callback = callback;
      this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    void set(Bundle result) {
      this.result = result;
      finish();
    }

    void fail(Exception error) {
      this.error = error;
      finish();
    }

    private void finish() {
      done = true;
      if (callback != null) {
        handler.post(() -> callback.run(this));
      }
    }

    @Override
    public Bundle getResult() throws OperationCanceledException, AuthenticatorException {
      if (error instanceof OperationCanceledException) throw (OperationCanceledException) error;
      if (error != null) throw (AuthenticatorException) error;
      if (!done) throw new IllegalStateException("The account request has no answer yet");
      return result;
    }

    @Override
    public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, AuthenticatorException {
      return getResult();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      return false;
    }

    @Override
    public boolean isCancelled() {
      return false;
    }

    @Override
    public boolean isDone() {
      return done;
    }
  }
}
