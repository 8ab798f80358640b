/*
 * Supplies the TargetingViewModel.DefaultStrings that AppModule.provideTargetingStrings builds
 * from the Application; a null result stops injection with NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;

import com.ixretec.ixretec.ui.targeting.TargetingViewModel;

public final class TargetingViewModelFactoryProvider {
  public static TargetingViewModel.DefaultStrings provideTargetingViewModelFactory(Application app) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTargetingStrings(app));
  }
}
