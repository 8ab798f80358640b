/*
 * Binds the turnover home screen, whose root is a SwipeRefreshLayout exposed twice, through
 * getRoot and as swipeRefreshLayout. bind walks fifteen ids in order and stops at the first one
 * not found. Two of them, coffee_card and empty_history, are includes wrapped in separate
 * EmptyStateBinding objects. The open-cards section and the history section each come with a
 * ConstraintLayout Group, which sets the visibility of all the views it references in one call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import me.relex.circleindicator.CircleIndicator2;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * Binds fragment_turnover_home: the company header, the reporters, the open report cards and the latest history.
 */
public final class TurnoverHomeBinding implements ViewBinding {
  /**
   * Holds the same instance as swipeRefreshLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView authorizedUsers;

  @NonNull
  public final TextView authorizedUsersBadge;

  @NonNull
  public final RecyclerView openCardsList;

  @NonNull
  public final CircleIndicator2 openCardsIndicator;

  @NonNull
  public final Button upNextButton;

  /**
   * Changing this Group's visibility changes every view it references, not just the Group itself.
   */
  @NonNull
  public final Group openCardsGroup;

  /**
   * Nested binding built by EmptyStateBinding.bind on the root of the coffee_card include.
   */
  @NonNull
  public final EmptyStateBinding coffeeCard;

  @NonNull
  public final RecyclerView turnoverHistoryList;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final Group turnoverHistoryGroup;

  /**
   * Nested binding for the empty_history include; it and coffeeCard are separate instances of the
   * same binding type.
   */
  @NonNull
  public final EmptyStateBinding emptyHistory;

  private TurnoverHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView companyAddress, @NonNull ImageView profileImage, @NonNull TextView authorizedUsers, @NonNull TextView authorizedUsersBadge, @NonNull RecyclerView openCardsList, @NonNull CircleIndicator2 openCardsIndicator, @NonNull Button upNextButton, @NonNull Group openCardsGroup, @NonNull EmptyStateBinding coffeeCard, @NonNull RecyclerView turnoverHistoryList, @NonNull Button historyButton, @NonNull Group turnoverHistoryGroup, @NonNull EmptyStateBinding emptyHistory) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.companyAddress = companyAddress;
    this.profileImage = profileImage;
    this.authorizedUsers = authorizedUsers;
    this.authorizedUsersBadge = authorizedUsersBadge;
    this.openCardsList = openCardsList;
    this.openCardsIndicator = openCardsIndicator;
    this.upNextButton = upNextButton;
    this.openCardsGroup = openCardsGroup;
    this.coffeeCard = coffeeCard;
    this.turnoverHistoryList = turnoverHistoryList;
    this.historyButton = historyButton;
    this.turnoverHistoryGroup = turnoverHistoryGroup;
    this.emptyHistory = emptyHistory;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_turnover_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found is named in the exception.
    int id;
    // Lookups run from the header down to the history section; when two views are absent, the
    // exception names whichever comes first here.
    missingId: {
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

      id = R.id.company_address;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.authorized_users;
      TextView authorizedUsers = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsers == null) {
        break missingId;
      }

      id = R.id.authorized_users_badge;
      TextView authorizedUsersBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsersBadge == null) {
        break missingId;
      }

      id = R.id.open_cards_list;
      RecyclerView openCardsList = ViewBindings.findChildViewById(rootView, id);
      if (openCardsList == null) {
        break missingId;
      }

      id = R.id.open_cards_indicator;
      CircleIndicator2 openCardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCardsIndicator == null) {
        break missingId;
      }

      id = R.id.up_next_button;
      Button upNextButton = ViewBindings.findChildViewById(rootView, id);
      if (upNextButton == null) {
        break missingId;
      }

      id = R.id.open_cards_group;
      Group openCardsGroup = ViewBindings.findChildViewById(rootView, id);
      if (openCardsGroup == null) {
        break missingId;
      }

      id = R.id.coffee_card;
      // The include's root is found first, then its children are bound by EmptyStateBinding.bind;
      // anything that method throws propagates unchanged.
      View coffeeCard_root = ViewBindings.findChildViewById(rootView, id);
      if (coffeeCard_root == null) {
        break missingId;
      }
      EmptyStateBinding coffeeCard = EmptyStateBinding.bind(coffeeCard_root);

      id = R.id.turnover_history_list;
      RecyclerView turnoverHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryList == null) {
        break missingId;
      }

      id = R.id.history_button;
      Button historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.turnover_history_group;
      Group turnoverHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryGroup == null) {
        break missingId;
      }

      id = R.id.empty_history;
      View emptyHistory_root = ViewBindings.findChildViewById(rootView, id);
      if (emptyHistory_root == null) {
        break missingId;
      }
      EmptyStateBinding emptyHistory = EmptyStateBinding.bind(emptyHistory_root);

      // Reaching here means all fifteen views were found. The cast root fills both rootView and
      // swipeRefreshLayout; a root that is not a SwipeRefreshLayout fails with ClassCastException.
      return new TurnoverHomeBinding((SwipeRefreshLayout) rootView, (SwipeRefreshLayout) rootView, companyLogo, companyName, companyAddress, profileImage, authorizedUsers, authorizedUsersBadge, openCardsList, openCardsIndicator, upNextButton, openCardsGroup, coffeeCard, turnoverHistoryList, historyButton, turnoverHistoryGroup, emptyHistory);
    }
    // Reached only by a break, with id naming the view not found, for example R.id.history_button
    // when the history list exists but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
