/*
 * Binds the stepper layout: a ConstraintLayout root with a title, a counter and a Material linear
 * progress indicator. The single inflate method inflates the layout and hands the root to bind.
 * bind requires all three children and builds the binding only when every lookup succeeds. The
 * first missing view ends binding with an exception that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding for progress_stepper: the step title and the step counter above a progress bar.
 */
public final class ProgressStepperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView counter;

  /**
   * Typed as LinearProgressIndicator, so the view at progress_bar must be of that class; another
   * widget at that id fails at the lookup.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView title;

  private ProgressStepperBinding(@NonNull ConstraintLayout rootView, @NonNull TextView counter,
      @NonNull LinearProgressIndicator progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; if attachToParent is true, addView attaches the root afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.progress_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressStepperBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the error path knows which id failed.
    int id;
    // Order is counter, progress_bar, title; the first null exits the block and skips the rest.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the bound root is some other
      // type.
      return new ProgressStepperBinding((ConstraintLayout) rootView, counter, progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
