/*
 * Gives the sign-up form screen typed access to its included form toolbar and its
 * MultiStepFormLayoutV2, under a LinearLayout root. inflate builds the tree from
 * R.layout.signup_fragment_form and passes it to bind. bind wraps the toolbar view in
 * ToolbarFormBinding, then finds the form view, and throws if either id is absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;

import app.ui.binding.ToolbarFormBinding;

/**
 * Binding for the sign-up form: its toolbar and the form of steps.
 */
public final class SignupFragmentFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarFormBinding toolbarLayout;

  /**
   * Cast on assignment in bind, so the view under R.id.multi_step_form must be a
   * MultiStepFormLayoutV2 or a subclass.
   */
  @NonNull
  public final MultiStepFormLayoutV2 multiStepForm;

  private SignupFragmentFormBinding(@NonNull LinearLayout rootView, @NonNull ToolbarFormBinding toolbarLayout, @NonNull MultiStepFormLayoutV2 multiStepForm) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.multiStepForm = multiStepForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupFragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached root with no parent, so layout params from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupFragmentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_fragment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupFragmentFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      // The toolbar comes first: its binding is built before the form is looked up, so a missing
      // form still runs ToolbarFormBinding.bind before failing.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarFormBinding toolbarLayout = ToolbarFormBinding.bind(toolbarLayoutView);

      id = R.id.multi_step_form;
      MultiStepFormLayoutV2 multiStepForm = ViewBindings.findChildViewById(rootView, id);
      if (multiStepForm == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new SignupFragmentFormBinding((LinearLayout) rootView, toolbarLayout, multiStepForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
