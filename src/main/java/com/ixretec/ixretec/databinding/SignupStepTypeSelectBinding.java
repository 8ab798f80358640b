/*
 * Holds the member-type list of the type-selection sign-up step, reached through a FrameLayout
 * root inflated from signup_step_type_select. inflate builds the tree and hands it to bind. bind
 * fails with the missing view's resource name if member_type_recycler is absent.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binding for the sign-up step that picks the member type.
 */
public final class SignupStepTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView memberTypeRecycler;

  private SignupStepTypeSelectBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView memberTypeRecycler) {
    this.rootView = rootView;
    this.memberTypeRecycler = memberTypeRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupStepTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupStepTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_step_type_select, parent, false);
    // Attaching happens after inflation, so with attachToParent true a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupStepTypeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.member_type_recycler;
      RecyclerView memberTypeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (memberTypeRecycler == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new SignupStepTypeSelectBinding((FrameLayout) rootView, memberTypeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
