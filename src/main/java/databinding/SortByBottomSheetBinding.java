/*
 * Holds the views of the sort_by_bottom_sheet layout: its LinearLayout root and the RadioGroup
 * sort_group. inflate builds the layout and passes it to bind, which looks the group up once and
 * keeps both references, so callers read sortGroup directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds sort_by_bottom_sheet: the choice of discount order.
 */
public final class SortByBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup sortGroup;

  private SortByBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortByBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so the view returned is the layout's own root and not
    // the parent; with attachToParent set, parent must not be null.
    View root = inflater.inflate(R.layout.sort_by_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortByBottomSheetBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Leaving this block by break means a required view was absent, and id still holds the id that
    // was looked for.
    missingId: {
      id = R.id.sort_group;
      RadioGroup sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      // The cast needs the given root to be the layout's LinearLayout.
      return new SortByBottomSheetBinding((LinearLayout) rootView, sortGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
