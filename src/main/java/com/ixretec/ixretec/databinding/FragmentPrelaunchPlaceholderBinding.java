/*
 * Wraps the placeholder layout, a LinearLayout with a message text and a back button, in a binding
 * with typed final fields. inflate builds the tree from R.layout.fragment_prelaunch_placeholder
 * and can add it to a parent. bind then finds the two children by id in field order, and a missing
 * one ends in a NullPointerException that names it.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for the placeholder shown when a community is not launched: its message and a back
 * button, hidden by default.
 */
public final class FragmentPrelaunchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton backButton;

  private FragmentPrelaunchPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull MaterialButton backButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent to supply layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prelaunch_placeholder, parent, false);
    if (attachToParent) {
      // The root is added only after inflating with attach false, so it is still the returned
      // view; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.back_button;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root itself must be a LinearLayout or the cast
      // throws.
      return new FragmentPrelaunchPlaceholderBinding((LinearLayout) rootView, messageText, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
