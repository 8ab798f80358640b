/*
 * Inflates or binds the about screen's layout and exposes its views. Both inflate overloads end in
 * bind. bind finds the toolbar include, the version text, the terms text and the powered-by group
 * in that order, and it fails on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds activity_about: the app version, the terms link and the powered-by line.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, made from the root view of the include rather than kept as a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final LinearLayout poweredByGroup;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarInclude, @NonNull TextView versionText, @NonNull TextView termsText, @NonNull LinearLayout poweredByGroup) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.versionText = versionText;
    this.termsText = termsText;
    this.poweredByGroup = poweredByGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand; passing parent still lets the inflater
    // build layout params for the root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_include;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      // Runs once the include's view is found, before the remaining lookups.
      ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.powered_by_group;
      LinearLayout poweredByGroup = ViewBindings.findChildViewById(rootView, id);
      if (poweredByGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout.
      return new ActivityAboutBinding((LinearLayout) rootView, toolbarInclude, versionText, termsText, poweredByGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with terms_text missing, id holds that id and its resource name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
