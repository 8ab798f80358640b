/*
 * Gives typed access to the targeting dialog: back and reset buttons, a search card with its
 * search bar, an include/exclude mode toggle, two result texts, a category list and a
 * MessageWriteSummaryLine. inflate creates the view from dialog_targeting and hands it to bind.
 * bind looks up each required child in order and throws with the first missing ID. The root stays
 * a plain View, so no root cast is made and any root type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

/**
 * Viewbinding class for dialog_targeting.xml.
 */
public final class TargetingDialogBinding implements ViewBinding {
  /**
   * Held as a plain View, so getRoot offers no layout-specific methods; a caller needing them has
   * to cast the result.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final RecyclerView categoryList;

  /**
   * The include and exclude buttons are checked by bind but not stored, so code using the binding
   * reaches them through this toggle group, for example by its checked button ID.
   */
  @NonNull
  public final MaterialButtonToggleGroup modeToggle;

  @NonNull
  public final TextView queryResultExcluding;

  @NonNull
  public final TextView queryResultIncluding;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final MaterialCardView searchCard;

  /**
   * Each typed lookup hands back whatever view carries the ID. If the view at summary_line is not
   * a MessageWriteSummaryLine, the assignment in bind fails with ClassCastException rather than
   * the missing-view message.
   */
  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  // The mode buttons, section border and guideline are required by bind but not kept as fields.
  private TargetingDialogBinding(@NonNull View rootView, @NonNull MaterialButton backButton,
      @NonNull RecyclerView categoryList, @NonNull MaterialButton excludeButton,
      @NonNull MaterialButton includeButton, @NonNull MaterialButtonToggleGroup modeToggle,
      @NonNull TextView queryResultExcluding, @NonNull TextView queryResultIncluding,
      @NonNull MaterialButton resetButton, @NonNull SearchView searchBar,
      @NonNull MaterialCardView searchCard, @NonNull View sectionBorder,
      @NonNull MessageWriteSummaryLine summaryLine, @NonNull Barrier topGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryList = categoryList;
    this.modeToggle = modeToggle;
    this.queryResultExcluding = queryResultExcluding;
    this.queryResultIncluding = queryResultIncluding;
    this.resetButton = resetButton;
    this.searchBar = searchBar;
    this.searchCard = searchCard;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the root can be returned and added explicitly
    // below, with the parent still supplying layout params.
    View root = inflater.inflate(R.layout.dialog_targeting, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetingDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    // id keeps the last attempted ID across the break. For example, if search_bar is absent, id
    // holds R.id.search_bar when control reaches the throw.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.exclude_button;
      MaterialButton excludeButton = ViewBindings.findChildViewById(rootView, id);
      if (excludeButton == null) {
        break missingId;
      }

      id = R.id.include_button;
      MaterialButton includeButton = ViewBindings.findChildViewById(rootView, id);
      if (includeButton == null) {
        break missingId;
      }

      id = R.id.mode_toggle;
      MaterialButtonToggleGroup modeToggle = ViewBindings.findChildViewById(rootView, id);
      if (modeToggle == null) {
        break missingId;
      }

      id = R.id.queryResultExcluding;
      TextView queryResultExcluding = ViewBindings.findChildViewById(rootView, id);
      if (queryResultExcluding == null) {
        break missingId;
      }

      id = R.id.queryResultIncluding;
      TextView queryResultIncluding = ViewBindings.findChildViewById(rootView, id);
      if (queryResultIncluding == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      // section_border is looked up as a plain View, so any view type carrying that ID passes; the
      // view is not stored afterwards.
      id = R.id.section_border;
      View sectionBorder = ViewBindings.findChildViewById(rootView, id);
      if (sectionBorder == null) {
        break missingId;
      }

      id = R.id.summary_line;
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }

      // The Barrier is a ConstraintLayout helper, yet it is required like a drawn view; a layout
      // without it makes bind throw at this check.
      id = R.id.top_guideline;
      Barrier topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // rootView is passed on without a cast, matching the plain View type of the field.
      return new TargetingDialogBinding(rootView, backButton, categoryList, excludeButton,
          includeButton, modeToggle, queryResultExcluding, queryResultIncluding, resetButton,
          searchBar, searchCard, sectionBorder, summaryLine, topGuideline);
    }
    // Reached only through a break, so the message names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
