/*
 * Binds the issue reporting screen: a CoordinatorLayout root holding an app bar, an action button,
 * an expandable info text, a ViewPager2 of issue tabs and a TabLayout. bind walks those five IDs
 * in order. It turns the app bar into a nested ToolbarBinding as soon as it is found, and throws a
 * NullPointerException naming the first missing ID. inflate builds the tree detached, optionally
 * attaches it to parent, then binds it, and getRoot returns the coordinator.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixretec.ixretec.view.ExpandableTextView;
import com.chainelsbv.ixretec.diskuss.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentSectionIssueReportingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Wraps the view found under R.id.appbar; its inner views are reached through this nested
     * binding.
     */
    @NonNull
    public final ToolbarBinding appBar;

    @NonNull
    public final MaterialButton issueFab;

    @NonNull
    public final ExpandableTextView issueReportingInfo;

    /**
     * The field name differs from its layout ID: it is looked up as R.id.issue_tab_viewpager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Looked up under R.id.my_issues_toggle and typed as a TabLayout.
     */
    @NonNull
    public final TabLayout myIssuesToggle;

    private FragmentSectionIssueReportingBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ToolbarBinding appBar,
            @NonNull MaterialButton issueFab,
            @NonNull ExpandableTextView issueReportingInfo,
            @NonNull ViewPager2 viewPager,
            @NonNull TabLayout myIssuesToggle
    ) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.issueFab = issueFab;
        this.issueReportingInfo = issueReportingInfo;
        this.viewPager = viewPager;
        this.myIssuesToggle = myIssuesToggle;
    }

    @NonNull
    public static FragmentSectionIssueReportingBinding bind(@NonNull View view) {
        int id = R.id.appbar;
        View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            // ToolbarBinding.bind runs on the found view before issue_fab is searched, so the
            // toolbar's own checks happen first.
            ToolbarBinding appBar = ToolbarBinding.bind(appbar);
            id = R.id.issue_fab;
            MaterialButton issueFab = (MaterialButton) ViewBindings.findChildViewById(view, R.id.issue_fab);
            if (issueFab != null) {
                id = R.id.issue_reporting_info;
                // The cast requires the view under this ID to be an ExpandableTextView.
                ExpandableTextView issueReportingInfo = (ExpandableTextView) ViewBindings.findChildViewById(view, R.id.issue_reporting_info);
                if (issueReportingInfo != null) {
                    id = R.id.issue_tab_viewpager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.issue_tab_viewpager);
                    if (viewPager != null) {
                        id = R.id.my_issues_toggle;
                        TabLayout myIssuesToggle = (TabLayout) ViewBindings.findChildViewById(view, R.id.my_issues_toggle);
                        if (myIssuesToggle != null) {
                            return new FragmentSectionIssueReportingBinding((CoordinatorLayout) view, appBar, issueFab, issueReportingInfo, viewPager, myIssuesToggle);
                        }
                    }
                }
            }
        }
        // Example: if only the tab layout is missing, id is R.id.my_issues_toggle here, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentSectionIssueReportingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.fragment_section_issue_reporting, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
