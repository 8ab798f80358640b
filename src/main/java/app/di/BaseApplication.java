/*
 * Application base that holds the singleton dependency graph. ApplicationComponentManager asks the
 * supplier for the component, and the supplier builds DaggerApp_HiltComponents_SingletonC with
 * this application. Both accessors are final, so subclasses keep this manager.
 */
package app.di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The Hilt base of the app's Application, as Hilt puts it under an application class: it holds the
 * singleton component, from which Hilt's runtime builds every activity's, fragment's, view
 * model's and service's component.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // This application is the instance that every provider in the graph receives when it needs
      // the Application or a Context.
      return new DaggerApp_HiltComponents_SingletonC(BaseApplication.this);
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
