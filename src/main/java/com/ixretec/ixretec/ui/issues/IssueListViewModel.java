/*
 * Keeps the issue list's filter in a MutableLiveData and turns each new filter into a repository
 * query with switchMap, so observers of getIssues follow whichever list the latest filter
 * produced. applyFilter, refresh and restoreFilter push a filter and trigger a fresh query.
 * loadMore instead edits the current filter in place and asks the repository for the next page.
 * Several methods read the current filter value, so a filter must be set before they run.
 */
package com.ixretec.ixretec.ui.issues;

import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.CommunityEntity;
import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.api.model.IssueType;
import com.ixretec.ixretec.api.model.Status;
import com.ixretec.ixretec.mvp.Resource;

import java.util.List;

import repositories.AccountRepository;
import repositories.IssueFilter;
import repositories.IssueRepository;

/**
 * ViewModel for the list of issues.
 */
public class IssueListViewModel extends AndroidViewModel {

    // returns the filtered list of issues
    private LiveData<Resource<List<Issue>>> issuesResult;
    // holds the filter
    private MutableLiveData<IssueFilter> filterData;

    private IssueRepository issueRepository;
    private AccountRepository accountRepository;

    public IssueListViewModel(Application application, IssueRepository issueRepository, AccountRepository accountRepository) {
        super(application);
        // injected repositories
        this.issueRepository = issueRepository;
        this.accountRepository = accountRepository;

        // one liveData for filter
        filterData = new MutableLiveData<>();
        // one liveData for the list (switchMap so it can change the returned live data based on filter)
        issuesResult = Transformations.switchMap(filterData, new Function1<IssueFilter, LiveData<Resource<List<Issue>>>>() {
            @Override
            public LiveData<Resource<List<Issue>>> invoke(IssueFilter filter) {
                return issueRepository.getIssues(filter);
            }
        });
    }

    public LiveData<Account> getAccount() {
        return accountRepository.getAccountLiveData();
    }

    public LiveData<CommunityEntity> getCommunity() {
        return accountRepository.getActiveCommunityLiveData();
    }

    // types can change based on filter
    public LiveData<Resource<List<IssueType>>> getIssueTypes() {
        // Uses only the current filter's query, so the filter must already be set.
        return issueRepository.getIssueTypes(filterData.getValue().query);
    }

    public LiveData<Resource<List<Issue>>> getIssues() {
        return issuesResult;
    }

    public LiveData<IssueFilter> getFilterData() {
        return filterData;
    }

    public void applyFilter(String query, boolean reset) {
        // A new filter is set only when reset is true or none exists yet. For example,
        // applyFilter("x", false) after a filter exists changes nothing, while applyFilter("x",
        // true) always does.
        if (reset || filterData.getValue() == null) {
            IssueFilter filterNew = new IssueFilter();
            filterNew.query = query;
            filterNew.reset = reset;
            filterData.setValue(filterNew);
        }
    }

    public void loadMore() {
        // Takes the last loaded issue's score as the paging point. It writes that score into the
        // current filter without setValue, so switchMap does not swap the list source.
        List<Issue> current = issuesResult.getValue().data;
        IssueFilter filter = filterData.getValue();
        filter.score = current.get(current.size() - 1).getScore();
        issueRepository.loadIssuesPage(filter);
    }

    // reloads from the start with the current query
    public void refresh() {
        // Only the query carries over; every other field starts at its IssueFilter default.
        IssueFilter filterNew = new IssueFilter();
        filterNew.query = filterData.getValue().query;
        filterNew.reset = true;
        filterData.setValue(filterNew);
    }

    // restores the filter state from the given bundle
    public void restoreFilter(Bundle state) {
        // Edits the current filter in place, then sets it again so switchMap runs a new query.
        IssueFilter filter = filterData.getValue();
        filter.category = state.getString("cat", null);
        filter.issueType = (IssueType) state.getSerializable("type");
        filter.status = (Status.StatusEnum) state.getSerializable("status");
        // Each flag is true when its key exists in the bundle and null when it doesn't; it is
        // never false.
        filter.reportedByMe = state.get("rme") != null ? true : null;
        filter.assignedToMe = state.get("ame") != null ? true : null;
        filter.reset = true;
        filterData.setValue(filter);
    }
}
