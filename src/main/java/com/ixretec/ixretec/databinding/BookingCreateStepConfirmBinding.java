/*
 * Inflates or wraps the booking confirmation layout and exposes its summary texts, notice blocks,
 * report table and an embedded price field as typed fields. Both inflate overloads lead into bind,
 * which walks the twelve child ids in field order, stops at the first one absent and otherwise
 * builds the object. The price field is bound through BookingPriceFieldBinding.bind, so this
 * object holds a nested binding whose own children are checked at that point.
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
 * Binds booking_create_step_confirm: the summary of the booking before it is made.
 */
public final class BookingCreateStepConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookableName;

  @NonNull
  public final TextView accountInfo;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView durationText;

  /**
   * This is a nested binding for the included price field layout, not a plain view, and its text
   * views are reached through it.
   */
  @NonNull
  public final BookingPriceFieldBinding pricingField;

  /**
   * pricingInfoGroup is the container and pricingInfo the text inside it, and bind requires both.
   */
  @NonNull
  public final LinearLayout pricingInfoGroup;

  @NonNull
  public final TextView pricingInfo;

  @NonNull
  public final LinearLayout noticePolicy;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final LinearLayout noticeNote;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TableLayout reportTable;

  private BookingCreateStepConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView bookableName, @NonNull TextView accountInfo, @NonNull TextView dateText, @NonNull TextView durationText, @NonNull BookingPriceFieldBinding pricingField, @NonNull LinearLayout pricingInfoGroup, @NonNull TextView pricingInfo, @NonNull LinearLayout noticePolicy, @NonNull TextView policyText, @NonNull LinearLayout noticeNote, @NonNull TextView noteText, @NonNull TableLayout reportTable) {
    this.rootView = rootView;
    this.bookableName = bookableName;
    this.accountInfo = accountInfo;
    this.dateText = dateText;
    this.durationText = durationText;
    this.pricingField = pricingField;
    this.pricingInfoGroup = pricingInfoGroup;
    this.pricingInfo = pricingInfo;
    this.noticePolicy = noticePolicy;
    this.policyText = policyText;
    this.noticeNote = noticeNote;
    this.noteText = noteText;
    this.reportTable = reportTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is inflated detached and added
    // below, so bind works on the new layout root rather than on parent.
    View root = inflater.inflate(R.layout.booking_create_step_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding bind(@NonNull View rootView) {
    // There is no fallback. The first child missing, in the order below, stops binding with a
    // NullPointerException that names its resource id.
    int id;
    missingId: {
      id = R.id.bookable_name;
      TextView bookableName = ViewBindings.findChildViewById(rootView, id);
      if (bookableName == null) {
        break missingId;
      }

      id = R.id.account_info;
      TextView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // pricing_field is fetched as a plain View because its contents are bound separately on the
      // next line.
      id = R.id.pricing_field;
      View pricingFieldView = ViewBindings.findChildViewById(rootView, id);
      if (pricingFieldView == null) {
        break missingId;
      }
      // If the nested layout lacks one of its own children, the NullPointerException raised there
      // escapes from this call. It names the inner id, such as field_rate, rather than
      // pricing_field.
      BookingPriceFieldBinding pricingField = BookingPriceFieldBinding.bind(pricingFieldView);

      id = R.id.pricing_info_group;
      LinearLayout pricingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfoGroup == null) {
        break missingId;
      }

      id = R.id.pricing_info;
      TextView pricingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfo == null) {
        break missingId;
      }

      id = R.id.notice_policy;
      LinearLayout noticePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicy == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.notice_note;
      LinearLayout noticeNote = ViewBindings.findChildViewById(rootView, id);
      if (noticeNote == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.report_table;
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeed, and the cast requires a LinearLayout
      // root.
      return new BookingCreateStepConfirmBinding((LinearLayout) rootView, bookableName, accountInfo, dateText, durationText, pricingField, pricingInfoGroup, pricingInfo, noticePolicy, policyText, noticeNote, noteText, reportTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
