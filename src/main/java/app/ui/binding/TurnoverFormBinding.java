/*
 * Binds a form screen in which a CoordinatorLayout root holds an included app bar and a multi-step
 * form view. bind wraps the include in its own ToolbarFormBinding and takes the root as the
 * container. It then requires turnover_form and throws a NullPointerException naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;
import com.chainelsbv.ixretec.diskuss.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TurnoverFormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ToolbarFormBinding appBar;

  /**
   * The same object that getRoot returns, exposed under a second name.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MultiStepFormLayoutV2 turnoverForm;

  private TurnoverFormBinding(@NonNull CoordinatorLayout rootView, @NonNull ToolbarFormBinding appBar,
      @NonNull CoordinatorLayout container, @NonNull MultiStepFormLayoutV2 turnoverForm) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.turnoverForm = turnoverForm;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind resolves the include's own children before turnover_form is looked up.
      ToolbarFormBinding appBar = ToolbarFormBinding.bind(appbar);

      // This cast comes before the turnover_form check, so a root of another type fails with
      // ClassCastException first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.turnover_form;
      MultiStepFormLayoutV2 turnoverForm = ViewBindings.findChildViewById(rootView, id);
      if (turnoverForm == null) {
        break missingId;
      }

      return new TurnoverFormBinding((CoordinatorLayout) rootView, appBar, container, turnoverForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
