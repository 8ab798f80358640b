/*
 * Binds an already inflated reporting layout: a LinearLayout root, an included toolbar and a
 * MultiStepFormLayout. bind finds the include by id and hands its root to ToolbarBinding.bind for
 * the toolbar's own children, then looks up the form.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.ui.form.MultiStepFormLayout;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds turnover_fragment_reporting: the toolbar and the multi-step turnover form.
 */
public final class TurnoverFragmentReportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final MultiStepFormLayout turnoverForm;

  private TurnoverFragmentReportingBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header, @NonNull MultiStepFormLayout turnoverForm) {
    this.rootView = rootView;
    this.header = header;
    this.turnoverForm = turnoverForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverFragmentReportingBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.header;
      View header_root = ViewBindings.findChildViewById(rootView, id);
      if (header_root == null) {
        break missingId;
      }
      // The header becomes a nested binding on the include's root; anything ToolbarBinding.bind
      // throws propagates unchanged, not through this method's throw.
      ToolbarBinding header = ToolbarBinding.bind(header_root);

      // id changes only after the header succeeded, so a missing form is reported as
      // turnover_form.
      id = R.id.turnover_form;
      MultiStepFormLayout turnoverForm = ViewBindings.findChildViewById(rootView, id);
      if (turnoverForm == null) {
        break missingId;
      }

      return new TurnoverFragmentReportingBinding((LinearLayout) rootView, header, turnoverForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
