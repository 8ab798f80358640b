/*
 * Binds the multi_step_form layout: a title, a form container, a ViewPager, four MaterialButtons
 * and a ProgressBar, all exposed as final fields. Both inflate overloads lead to bind. bind finds
 * each child by id in declaration order and constructs the binding only after all eight are found.
 * Fields are assigned once in the private constructor and never change, so a binding always refers
 * to the same view instances it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the multi-step form (MultiStepFormLayout): the step title, the pages and the
 * buttons, and the progress bar shown instead while loading.
 */
public final class MultiStepFormBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout formLinearLayout;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2, so callers attach a PagerAdapter to it.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton secondaryConfirmButton;

  @NonNull
  public final ProgressBar progressBar;

  private MultiStepFormBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LinearLayout formLinearLayout, @NonNull ViewPager viewPager, @NonNull MaterialButton backButton, @NonNull MaterialButton nextButton, @NonNull MaterialButton confirmButton, @NonNull MaterialButton secondaryConfirmButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.title = title;
    this.formLinearLayout = formLinearLayout;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.confirmButton = confirmButton;
    this.secondaryConfirmButton = secondaryConfirmButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent for layout params.
   */
  @NonNull
  public static MultiStepFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiStepFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params and nothing is attached yet.
    View root = inflater.inflate(R.layout.multi_step_form, parent, false);
    // Attaching is explicit here. Passing true with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiStepFormBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id still holding the id just
    // searched for. The return inside is reached only when all eight views exist, so the
    // statements after the block run solely for a missing view.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.form_linear_layout;
      LinearLayout formLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLinearLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.secondary_confirm_button;
      MaterialButton secondaryConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryConfirmButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, because four of the
      // parameters share the MaterialButton type and a swap would still compile.
      return new MultiStepFormBinding((LinearLayout) rootView, title, formLinearLayout, viewPager, backButton, nextButton, confirmButton, secondaryConfirmButton, progressBar);
    }
    // Produces the package:id/entry name of the missing id. A layout lacking next_button and
    // progress_bar, for instance, is reported for next_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
