/*
 * Looks up each view of the booking screen by id in a fixed order and keeps them as final fields.
 * The included card is found by its own id and handed to BookableCardBinding.bind, so its six
 * views are checked there and reached through bookableCard. inflate always goes through bind, and
 * bind either returns a full binding or throws on the first view it cannot find.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds booking_fragment_booking: one booking with its times, state, price, notices, bookable and
 * answers, and the buttons to approve or decline it.
 */
public final class FragmentBookingBinding implements ViewBinding {
  /**
   * Top of the tree and what getRoot returns; the swipe layout is a child found by id, not the
   * root, and bind casts the root to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subTitleTxt;

  @NonNull
  public final TextView orderNum;

  @NonNull
  public final TextView labelTxt;

  @NonNull
  public final TextView durationTxt;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView end;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout statusRow;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout priceRow;

  @NonNull
  public final TextView priceTxt;

  @NonNull
  public final LinearLayout noticePolicy;

  @NonNull
  public final TextView policyTxt;

  @NonNull
  public final LinearLayout noticeNote;

  @NonNull
  public final TextView noteTxt;

  /**
   * Bound from the view with id bookable_card; that view is the card layout's root, so it must be
   * a ConstraintLayout for BookableCardBinding.bind to accept it.
   */
  @NonNull
  public final BookableCardBinding bookableCard;

  @NonNull
  public final TableLayout reportTable;

  @NonNull
  public final LinearLayout approvalButtons;

  @NonNull
  public final Button approved;

  @NonNull
  public final Button declined;

  /**
   * Private: the only way in is bind, after every lookup has succeeded.
   */
  private FragmentBookingBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView name, @NonNull TextView subTitleTxt, @NonNull TextView orderNum, @NonNull TextView labelTxt, @NonNull TextView durationTxt, @NonNull TextView start, @NonNull TextView startTime, @NonNull TextView end, @NonNull TextView endTime, @NonNull LinearLayout statusRow, @NonNull TextView status, @NonNull LinearLayout priceRow, @NonNull TextView priceTxt, @NonNull LinearLayout noticePolicy, @NonNull TextView policyTxt, @NonNull LinearLayout noticeNote, @NonNull TextView noteTxt, @NonNull BookableCardBinding bookableCard, @NonNull TableLayout reportTable, @NonNull LinearLayout approvalButtons, @NonNull Button approved, @NonNull Button declined) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.name = name;
    this.subTitleTxt = subTitleTxt;
    this.orderNum = orderNum;
    this.labelTxt = labelTxt;
    this.durationTxt = durationTxt;
    this.start = start;
    this.startTime = startTime;
    this.end = end;
    this.endTime = endTime;
    this.statusRow = statusRow;
    this.status = status;
    this.priceRow = priceRow;
    this.priceTxt = priceTxt;
    this.noticePolicy = noticePolicy;
    this.policyTxt = policyTxt;
    this.noticeNote = noticeNote;
    this.noteTxt = noteTxt;
    this.bookableCard = bookableCard;
    this.reportTable = reportTable;
    this.approvalButtons = approvalButtons;
    this.approved = approved;
    this.declined = declined;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller places getRoot() in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the inflated FrameLayout and not the parent; a
    // given parent still supplies layout parameters, and attaching needs one.
    View root = inflater.inflate(R.layout.booking_fragment_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any expected id, so a layout edit that drops a view fails
    // here, at inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentBookingBinding bind(@NonNull View rootView) {
    // Declared outside the block so the code after it can read the last id tried.
    int id;
    // Each lookup stores its id first, so breaking out leaves id at the first missing view and
    // skips all later lookups. Example: with price_row absent, every view before it is found, id
    // holds R.id.price_row and the error names it; report_table and the buttons are never
    // searched.
    missingId: {
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sub_title_txt;
      TextView subTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTxt == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNum = ViewBindings.findChildViewById(rootView, id);
      if (orderNum == null) {
        break missingId;
      }

      id = R.id.label_txt;
      TextView labelTxt = ViewBindings.findChildViewById(rootView, id);
      if (labelTxt == null) {
        break missingId;
      }

      id = R.id.duration_txt;
      TextView durationTxt = ViewBindings.findChildViewById(rootView, id);
      if (durationTxt == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.status_row;
      LinearLayout statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.price_row;
      LinearLayout priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.price_txt;
      TextView priceTxt = ViewBindings.findChildViewById(rootView, id);
      if (priceTxt == null) {
        break missingId;
      }

      id = R.id.notice_policy;
      LinearLayout noticePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicy == null) {
        break missingId;
      }

      id = R.id.policy_txt;
      TextView policyTxt = ViewBindings.findChildViewById(rootView, id);
      if (policyTxt == null) {
        break missingId;
      }

      id = R.id.notice_note;
      LinearLayout noticeNote = ViewBindings.findChildViewById(rootView, id);
      if (noticeNote == null) {
        break missingId;
      }

      id = R.id.note_txt;
      TextView noteTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteTxt == null) {
        break missingId;
      }

      id = R.id.bookable_card;
      // Fetched as a plain View because only its presence is checked here; its type and children
      // are checked by BookableCardBinding.
      View bookableCardView = ViewBindings.findChildViewById(rootView, id);
      if (bookableCardView == null) {
        break missingId;
      }
      // A child missing inside the card throws from this nested bind, naming the card's child id
      // rather than bookable_card, before report_table and the buttons are looked up.
      BookableCardBinding bookableCard = BookableCardBinding.bind(bookableCardView);

      id = R.id.report_table;
      TableLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.approval_buttons;
      LinearLayout approvalButtons = ViewBindings.findChildViewById(rootView, id);
      if (approvalButtons == null) {
        break missingId;
      }

      id = R.id.approved;
      Button approved = ViewBindings.findChildViewById(rootView, id);
      if (approved == null) {
        break missingId;
      }

      id = R.id.declined;
      Button declined = ViewBindings.findChildViewById(rootView, id);
      if (declined == null) {
        break missingId;
      }

      // Reached only when every view was found; the cast means bind must be given the layout's
      // FrameLayout root, not a child or a wrapper.
      return new FragmentBookingBinding((FrameLayout) rootView, swipeRefreshLayout, name, subTitleTxt, orderNum, labelTxt, durationTxt, start, startTime, end, endTime, statusRow, status, priceRow, priceTxt, noticePolicy, policyTxt, noticeNote, noteTxt, bookableCard, reportTable, approvalButtons, approved, declined);
    }
    // Runs only after a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
