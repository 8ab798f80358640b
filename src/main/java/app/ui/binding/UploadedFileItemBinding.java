/*
 * Binds one file row: a LinearLayout root holding an image view, a name text and an image button.
 * Both inflate methods build the row detached, the one-argument form with no parent at all. The
 * row is attached only on request, and bind then finds the three children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for a picked file row: its icon or preview, its name and its remove button.
 */
public final class UploadedFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageButton fileActionButton;

  private UploadedFileItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView fileIcon, @NonNull TextView fileNameText, @NonNull ImageButton fileActionButton) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.fileActionButton = fileActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadedFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to build layout params from;
    // attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadedFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uploaded_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadedFileItemBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to one throw, and id is updated before each lookup, so the message
    // names the first view not found, such as fileNameText when fileIcon exists but the text does
    // not.
    missingId: {
      id = R.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = R.id.fileActionButton;
      ImageButton fileActionButton = ViewBindings.findChildViewById(rootView, id);
      if (fileActionButton == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new UploadedFileItemBinding((LinearLayout) rootView, fileIcon, fileNameText, fileActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
