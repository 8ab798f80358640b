/*
 * Wraps a summary_line view whose root is itself the MessageWriteSummaryLine, so getRoot and
 * summaryLine return the same instance. Both inflate methods create the view detached and hand it
 * to bind, which only casts the root; no child is looked up, so nothing can be reported missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;

/**
 * Viewbinding class for summary_line.xml, whose root is the summary line itself.
 */
public final class SummaryLineBinding implements ViewBinding {
  @NonNull
  private final MessageWriteSummaryLine rootView;

  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  private SummaryLineBinding(@NonNull MessageWriteSummaryLine rootView, @NonNull MessageWriteSummaryLine summaryLine) {
    this.rootView = rootView;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public MessageWriteSummaryLine getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params while inflating; the root is added by
    // hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.summary_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryLineBinding bind(@NonNull View rootView) {
    // A view that is not a MessageWriteSummaryLine fails here with ClassCastException.
    MessageWriteSummaryLine self = (MessageWriteSummaryLine) rootView;
    return new SummaryLineBinding(self, self);
  }
}
