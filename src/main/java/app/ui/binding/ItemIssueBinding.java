/*
 * Wraps an inflated item_issue tree and exposes its seven child views as final fields. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and builds the
 * instance through the private constructor. bind is therefore the only way an instance is created.
 * If any id is absent, bind throws instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds item_issue: an issue row with its company logo, title, number, status, reporter, location
 * and date.
 */
public final class ItemIssueBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewIssueNumber;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewCompany;

  @NonNull
  public final TextView textViewTimeLocation;

  @NonNull
  public final TextView textViewDate;

  private ItemIssueBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewLogo, @NonNull TextView textViewTitle, @NonNull TextView textViewIssueNumber, @NonNull TextView textViewStatus, @NonNull TextView textViewCompany, @NonNull TextView textViewTimeLocation, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.textViewTitle = textViewTitle;
    this.textViewIssueNumber = textViewIssueNumber;
    this.textViewStatus = textViewStatus;
    this.textViewCompany = textViewCompany;
    this.textViewTimeLocation = textViewTimeLocation;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to build layout params for root.
    // Attaching, when asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_issue, parent, false);
    // With attachToParent true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIssueBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the id it
    // searched for. Only when all seven views are found does the return inside run, so the code
    // after the block runs only for a missing view.
    missingId: {
      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textViewIssueNumber;
      TextView textViewIssueNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewIssueNumber == null) {
        break missingId;
      }

      id = R.id.textViewStatus;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textViewCompany;
      TextView textViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (textViewCompany == null) {
        break missingId;
      }

      id = R.id.textViewTimeLocation;
      TextView textViewTimeLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLocation == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ItemIssueBinding((ConstraintLayout) rootView, imageViewLogo, textViewTitle, textViewIssueNumber, textViewStatus, textViewCompany, textViewTimeLocation, textViewDate);
    }
    // The name comes back in package:id/entry form. If both textViewStatus and textViewDate are
    // absent, textViewStatus is named, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
