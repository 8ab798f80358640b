/*
 * Binds the timeline layout, whose root is a FrameLayout holding an empty-state layout, a recycler
 * list, a swipe-refresh container and a text view. The inflate overloads inflate the layout and
 * defer to bind. bind resolves each required child by id before building the instance through the
 * private constructor. Because of that, a caller either gets every view non-null or gets an
 * exception naming the first id that could not be found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Viewbinding class for fragment_section_journal.xml, the message timeline.
 */
public final class FragmentSectionJournalBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind supplies it by casting the view it was given to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyJournal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textView;

  private FragmentSectionJournalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyJournal, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emptyJournal = emptyJournal;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so no container layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionJournalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attachment, when asked for, is done by
    // addView after inflation. A true attachToParent with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_section_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionJournalBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run in a fixed order: empty_journal, recycler_view, swipe_refresh_layout,
    // text_view. The first null breaks out of the block, so later ids are never checked and id
    // still holds the one that failed.
    missingId: {
      id = R.id.empty_journal;
      LinearLayout emptyJournal = ViewBindings.findChildViewById(rootView, id);
      if (emptyJournal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind is not a FrameLayout, even
      // if every child was found.
      return new FragmentSectionJournalBinding((FrameLayout) rootView, emptyJournal, recyclerView, swipeRefreshLayout, textView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
