package app.di2;

import android.app.Application;

import com.ixretec.ixretec.ui.targeting.TargetingViewModel;

public final class TargetingViewModelFactoryProvider implements te.a_2 {
  /**
   * Despite the method name, this returns TargetingStrings built from the application, not a
   * view-model factory.
   */
  public static TargetingViewModel.TargetingStrings provideTargetingViewModelFactory(Application app) {
    return se.b_2.d(ServiceModule.INSTANCE.provideTargetingStrings(app));
  }
}
