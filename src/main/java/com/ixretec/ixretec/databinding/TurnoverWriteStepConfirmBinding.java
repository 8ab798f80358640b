/*
 * Gives typed access to the confirmation step of writing a turnover report. It covers the header
 * texts for company, account, scheme, both period forms and deadline, the field list and recycler,
 * the report table and policy text, and the confirm text and checkbox. Callers inflate
 * turnover_write_step_confirm themselves and pass the root to bind, which resolves all twelve
 * children in one pass. The resulting object only holds those references plus the root returned by
 * getRoot.
 */
package com.ixretec.ixretec.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds turnover_write_step_confirm: the summary of a turnover report before it is sent, with the confirmation checkbox.
 */
public final class TurnoverWriteStepConfirmBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the root to it; a root of another view type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView schemeName;

  @NonNull
  public final TextView periodShort;

  @NonNull
  public final TextView periodLong;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final LinearLayout fieldsList;

  @NonNull
  public final RecyclerView fieldRecycler;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final TextView reportPolicy;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final CheckBox confirmCheckbox;

  /**
   * Private, so every instance comes through bind with all twelve children already resolved and
   * non-null.
   */
  private TurnoverWriteStepConfirmBinding(@NonNull NestedScrollView rootView, @NonNull TextView companyName, @NonNull TextView accountName, @NonNull TextView schemeName, @NonNull TextView periodShort, @NonNull TextView periodLong, @NonNull TextView deadline, @NonNull LinearLayout fieldsList, @NonNull RecyclerView fieldRecycler, @NonNull TableLayout reportTable, @NonNull TextView reportPolicy, @NonNull TextView confirmText, @NonNull CheckBox confirmCheckbox) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.accountName = accountName;
    this.schemeName = schemeName;
    this.periodShort = periodShort;
    this.periodLong = periodLong;
    this.deadline = deadline;
    this.fieldsList = fieldsList;
    this.fieldRecycler = fieldRecycler;
    this.reportTable = reportTable;
    this.reportPolicy = reportPolicy;
    this.confirmText = confirmText;
    this.confirmCheckbox = confirmCheckbox;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Children are looked up in field order. When several IDs are absent, only the first in that
   * order is reported, and the next one shows up only after that one is present.
   */
  @NonNull
  public static TurnoverWriteStepConfirmBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    missingId: {
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.scheme_name;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }

      id = R.id.period_short;
      TextView periodShort = ViewBindings.findChildViewById(rootView, id);
      if (periodShort == null) {
        break missingId;
      }

      id = R.id.period_long;
      TextView periodLong = ViewBindings.findChildViewById(rootView, id);
      if (periodLong == null) {
        break missingId;
      }

      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.fields_list;
      LinearLayout fieldsList = ViewBindings.findChildViewById(rootView, id);
      if (fieldsList == null) {
        break missingId;
      }

      id = R.id.field_recycler;
      RecyclerView fieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fieldRecycler == null) {
        break missingId;
      }

      id = R.id.report_table;
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.report_policy;
      TextView reportPolicy = ViewBindings.findChildViewById(rootView, id);
      if (reportPolicy == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.confirm_checkbox;
      CheckBox confirmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckbox == null) {
        break missingId;
      }

      // Reaching this return means no lookup broke out of missingId, so every constructor argument
      // is non-null.
      return new TurnoverWriteStepConfirmBinding((NestedScrollView) rootView, companyName, accountName, schemeName, periodShort, periodLong, deadline, fieldsList, fieldRecycler, reportTable, reportPolicy, confirmText, confirmCheckbox);
    }
    // id still holds the ID whose lookup failed, because each step assigns id before searching for
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
