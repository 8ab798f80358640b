/*
 * Wraps an already inflated company details view tree, whose root must be a ScrollView, and
 * exposes some of its child views as final fields. bind checks nine required child ids in a fixed
 * order and keeps four of the found views plus the root. If any id is absent, it throws a
 * NullPointerException that names the first one. The constructor is private, so a binding can only
 * come from a bind in which every check passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chainelsbv.ixretec.diskuss.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompanyDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final TextView periodLong;

  @NonNull
  public final TextView scheme;

  @NonNull
  public final RecyclerView turnoverFieldRecycler;

  /**
   * The constructor receives every view that bind checked but stores only the root and four
   * children; the wrapper, address, logo, name and linear layout only have to exist.
   */
  private CompanyDetailsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activeCompanyWrapper, @NonNull TextView companyAdress,
      @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView deadlineText,
      @NonNull LinearLayout linearLayout1, @NonNull TextView periodLong,
      @NonNull TextView scheme, @NonNull RecyclerView turnoverFieldRecycler) {
    this.rootView = rootView;
    this.deadlineText = deadlineText;
    this.periodLong = periodLong;
    this.scheme = scheme;
    this.turnoverFieldRecycler = turnoverFieldRecycler;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyDetailsBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so whichever check breaks out of the
    // labelled block, the error path after it still knows which view failed.
    int id;
    missingId: {
      id = R.id.active_company_wrapper;
      RelativeLayout activeCompanyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (activeCompanyWrapper == null) {
        break missingId;
      }

      id = R.id.company_adress;
      TextView companyAdress = ViewBindings.findChildViewById(rootView, id);
      if (companyAdress == null) {
        break missingId;
      }

      id = R.id.company_logo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.deadline_text;
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.period_long;
      TextView periodLong = ViewBindings.findChildViewById(rootView, id);
      if (periodLong == null) {
        break missingId;
      }

      id = R.id.scheme;
      TextView scheme = ViewBindings.findChildViewById(rootView, id);
      if (scheme == null) {
        break missingId;
      }

      id = R.id.turnover_field_recycler;
      RecyclerView turnoverFieldRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverFieldRecycler == null) {
        break missingId;
      }

      // This cast runs only after all nine lookups succeed, so a root that is not a ScrollView
      // throws ClassCastException here instead of the missing-view error.
      return new CompanyDetailsBinding((ScrollView) rootView, activeCompanyWrapper, companyAdress,
          companyLogo, companyName, deadlineText, linearLayout1, periodLong, scheme,
          turnoverFieldRecycler);
    }
    // Example: if only deadline_text is absent, the fifth check breaks with id =
    // R.id.deadline_text, and getResourceName turns it into a package:id/deadline_text style name
    // for the message. When several views are missing, only the first in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
