/*
 * Gives typed access to dialog_select_slots: the selection and limits texts, reset and paging
 * buttons, a progress indicator, the slot list and a loading overlay. The inflate overloads create
 * the tree and pass it to bind, which looks up nine views in a fixed order and throws on the first
 * absent one. All fields are final and non-null once the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binds dialog_select_slots: the chosen period, the paging buttons and the slot rows.
 */
public final class DialogSelectSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectionText;

  @NonNull
  public final TextView limitsText;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final Button nextButton;

  /**
   * Typed as LinearProgressIndicator, so a layout swap to another view type under this id would
   * fail the lookup cast.
   */
  @NonNull
  public final LinearProgressIndicator shimmerLayout;

  @NonNull
  public final RecyclerView slotsList;

  /**
   * Kept as a plain View, so any view type with this id satisfies the binding.
   */
  @NonNull
  public final View loadingOverlay;

  private DialogSelectSlotsBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionText, @NonNull TextView limitsText, @NonNull Button resetButton, @NonNull Button previousButton, @NonNull Button dateButton, @NonNull Button nextButton, @NonNull LinearProgressIndicator shimmerLayout, @NonNull RecyclerView slotsList, @NonNull View loadingOverlay) {
    this.rootView = rootView;
    this.selectionText = selectionText;
    this.limitsText = limitsText;
    this.resetButton = resetButton;
    this.previousButton = previousButton;
    this.dateButton = dateButton;
    this.nextButton = nextButton;
    this.shimmerLayout = shimmerLayout;
    this.slotsList = slotsList;
    this.loadingOverlay = loadingOverlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the dialog root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens after inflation when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSlotsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom, from selection_text to loading_overlay, and a break leaves id on
    // the first one missing.
    missingId: {
      id = R.id.selection_text;
      TextView selectionText = ViewBindings.findChildViewById(rootView, id);
      if (selectionText == null) {
        break missingId;
      }

      id = R.id.limits_text;
      TextView limitsText = ViewBindings.findChildViewById(rootView, id);
      if (limitsText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      // date_button shares its id with the button in BookableOverviewBinding, but each bind
      // searches only under its own root.
      id = R.id.date_button;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      LinearProgressIndicator shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slots_list;
      RecyclerView slotsList = ViewBindings.findChildViewById(rootView, id);
      if (slotsList == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      // Looked up last, so a layout missing both the list and the overlay is reported as missing
      // slots_list.
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has succeeded.
      return new DialogSelectSlotsBinding((LinearLayout) rootView, selectionText, limitsText, resetButton, previousButton, dateButton, nextButton, shimmerLayout, slotsList, loadingOverlay);
    }
    // For example, if previous_button is absent, id ends on that id and the message names
    // previous_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
