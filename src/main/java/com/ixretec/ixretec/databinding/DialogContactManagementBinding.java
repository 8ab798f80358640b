/*
 * Inflates or wraps the contact management dialog layout and exposes its organisation, service and
 * contact texts and the contact table as typed fields. Only the three-argument inflate is offered,
 * so a caller with no parent passes null and false explicitly, and bind can also be used on a root
 * inflated elsewhere. bind checks the nine children in field order and builds the object only once
 * all of them are present.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds dialog_contact_management: the period and scheme of a missed report and whom to contact.
 */
public final class DialogContactManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * organisationNameShort and organisationNameMedium are separate required views, and both must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView organisationNameShort;

  @NonNull
  public final TextView organisationNameMedium;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView contactDescription;

  /**
   * The table and the email, phone and remark texts are looked up independently. Their nesting in
   * the layout does not matter as long as each lies under the root.
   */
  @NonNull
  public final TableLayout contactTable;

  @NonNull
  public final TextView contactEmailLabel;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactRemark;

  private DialogContactManagementBinding(@NonNull LinearLayout rootView, @NonNull TextView organisationNameShort, @NonNull TextView organisationNameMedium, @NonNull TextView serviceName, @NonNull TextView contactDescription, @NonNull TableLayout contactTable, @NonNull TextView contactEmailLabel, @NonNull TextView contactEmail, @NonNull TextView contactPhone, @NonNull TextView contactRemark) {
    this.rootView = rootView;
    this.organisationNameShort = organisationNameShort;
    this.organisationNameMedium = organisationNameMedium;
    this.serviceName = serviceName;
    this.contactDescription = contactDescription;
    this.contactTable = contactTable;
    this.contactEmailLabel = contactEmailLabel;
    this.contactEmail = contactEmail;
    this.contactPhone = contactPhone;
    this.contactRemark = contactRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attaching happens through addView
    // below, so passing true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_contact_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactManagementBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // The nine lookups run in order. If organisation_name_short and organisation_name_medium are
    // found but service_name is not, the message names service_name and the remaining six ids are
    // never searched.
    missingId: {
      id = R.id.organisation_name_short;
      TextView organisationNameShort = ViewBindings.findChildViewById(rootView, id);
      if (organisationNameShort == null) {
        break missingId;
      }

      id = R.id.organisation_name_medium;
      TextView organisationNameMedium = ViewBindings.findChildViewById(rootView, id);
      if (organisationNameMedium == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.contact_description;
      TextView contactDescription = ViewBindings.findChildViewById(rootView, id);
      if (contactDescription == null) {
        break missingId;
      }

      id = R.id.contact_table;
      TableLayout contactTable = ViewBindings.findChildViewById(rootView, id);
      if (contactTable == null) {
        break missingId;
      }

      id = R.id.contact_email_label;
      TextView contactEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailLabel == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_remark;
      TextView contactRemark = ViewBindings.findChildViewById(rootView, id);
      if (contactRemark == null) {
        break missingId;
      }

      // This is reached only when all nine children are found, and the root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new DialogContactManagementBinding((LinearLayout) rootView, organisationNameShort, organisationNameMedium, serviceName, contactDescription, contactTable, contactEmailLabel, contactEmail, contactPhone, contactRemark);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
