/*
 * Opens app screens from one place: most methods start a new activity, while openCompanyDirectory
 * replaces the fragment in the pager container. attach must be called with the hosting activity
 * before any open method, because every method uses the activity or its support FragmentManager
 * stored there. Each screen gets its arguments as intent extras under fixed string keys.
 * openService and openServiceWithOptions choose the target activity by comparing the service's
 * type string with IxretecService values.
 */
package app.nav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.IxretecService;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Service;
import com.ixretec.ixretec.ui.alarm.AlarmArgs;
import com.ixretec.ixretec.ui.booking.BookingActivity;
import com.ixretec.ixretec.ui.issuereporting.IssueActivity;
import com.ixretec.ixretec.ui.messages.MessageActivity;
import com.ixretec.ixretec.ui.messages.MessageFragment;
import com.ixretec.ixretec.ui.profile.CompanyActivity;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.survey.SurveyActivity;
import com.ixretec.ixretec.ui.turnover.TurnoverActivity;
import com.chainelsbv.ixretec.diskuss.R;
import com.ixretec.qr_scanner.QRScannerActivity;

import alarm.AlarmIntentBuilder;

import directory.DirectoryFragment;

public class Navigator {

    /**
     * The container whose fragment openCompanyDirectory replaces.
     */
    private final int pagerId;

    /**
     * Both stay null until attach sets them together.
     */
    private AppCompatActivity activity;
    private FragmentManager fragmentManager;

    public Navigator() {
        super();
        this.pagerId= R.id.pager;
    }

    public void openCompanyDirectory(Company company, String accountId, String departmentId) {
        DirectoryFragment fragment = DirectoryFragment.newInstance(company, accountId, departmentId);
        // One tag per account, for example account id "a1" gives "directory/a1".
        String tag = "directory/" + accountId;
        // addToBackStack lets Back undo this replace instead of leaving the screen.
        fragmentManager.beginTransaction()
            .replace(pagerId, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    public void openCompanyProfileByAccount(Account account) {
        Intent intent = new Intent(activity, CompanyActivity.class);
        // The account id goes under "activeAccountID", while openCompany sends a company id to the
        // same activity under "activeCompanyID".
        intent.putExtra("activeAccountID", account.getId());
        activity.startActivity(intent);
    }

    public void openCompany(String companyId) {
        Intent intent = new Intent(activity, CompanyActivity.class);
        intent.putExtra("activeCompanyID", companyId);
        activity.startActivity(intent);
    }

    /** The company's profile, as openCompany: MainActivity's drawer names it so. */
    public void openCompanyProfile(String companyId) {
        openCompany(companyId);
    }

    /**
     * The access card scans the code at a door or desk: the scanner opens the link or number it
     * reads for the account.
     */
    public void openAccessCard(Account account) {
        Intent intent = new Intent(activity, QRScannerActivity.class);
        intent.putExtra("activeAccountID", account.getId());
        activity.startActivity(intent);
    }

    public void openIssue(String message, MessageFragment.Origin origin) {
        Intent intent = new Intent(activity, IssueActivity.class);
        intent.putExtra("msgId", message);
        // The Origin enum is put in as a Serializable extra.
        intent.putExtra("origin", origin);
        activity.startActivity(intent);
    }

    public void openMessage(String messageId, MessageFragment.Origin origin) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("msgId", messageId);
        intent.putExtra("origin", origin);
        activity.startActivity(intent);
    }

    /**
     * view is not used; the message opens exactly as in openMessage.
     */
    public void openMessageFromView(String messageId, MessageFragment.Origin origin, View view) {
        openMessage(messageId, origin);
    }

    public void openService(Service service, String origin) {
        // The type is checked against alarm, turnover and booking in turn, so a null service type
        // throws here, and any unmatched type opens the generic ServiceActivity.
        if (service.getServiceType().equals(IxretecService.ALARM.getValue())) {
            // Alarm intents come from AlarmIntentBuilder, with origin set as the AlarmArgs service
            // id, and carry none of the extras used below.
            Intent intent = new AlarmIntentBuilder(activity).create(new AlarmArgs.Builder().setServiceId(origin).build());
            activity.startActivity(intent);
        } else if (service.getServiceType().equals(IxretecService.TURNOVER.getValue())) {
            Intent intent = new Intent(activity, TurnoverActivity.class);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            intent.putExtra("origin", origin);
            activity.startActivity(intent);
        } else if(service.getServiceType().equals(IxretecService.BOOKING.getValue())){
            Intent intent = new Intent(activity, BookingActivity.class);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            intent.putExtra("origin", origin);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ServiceActivity.class);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            // Only this generic branch also passes the service type.
            intent.putExtra("serviceType", service.getServiceType());
            intent.putExtra("origin", origin);
            activity.startActivity(intent);
        }
    }

    /**
     * Same dispatch and extras as openService, but options reach startActivity only in the generic
     * ServiceActivity branch; turnover and booking pass null options, and alarm passes none.
     */
    public void openServiceWithOptions(Service service, Bundle options, String origin) {
        if (service.getServiceType().equals(IxretecService.ALARM.getValue())) {
            Intent intent = new AlarmIntentBuilder(activity).create(new AlarmArgs.Builder().setServiceId(origin).build());
            activity.startActivity(intent);
        } else if (service.getServiceType().equals(IxretecService.TURNOVER.getValue())) {
            Intent intent = new Intent(activity, TurnoverActivity.class);
            intent.putExtra("origin", origin);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            activity.startActivity(intent, null);
        } else if(service.getServiceType().equals(IxretecService.BOOKING.getValue())){
            Intent intent = new Intent(activity, BookingActivity.class);
            intent.putExtra("origin", origin);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            activity.startActivity(intent, null);
        } else {
            Intent intent = new Intent(activity, ServiceActivity.class);
            intent.putExtra("serviceId", service.getId());
            intent.putExtra("communityId", service.getCommunityId());
            intent.putExtra("serviceType", service.getServiceType());
            intent.putExtra("origin", origin);
            activity.startActivity(intent, options);
        }
    }

    public void openSurvey(String messageId) {
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra("msgId", messageId);
        activity.startActivity(intent);
    }

    public void openSurveyResults(String messageId) {
        Intent intent = new Intent(activity, SurveyActivity.class);
        intent.putExtra("msgId", messageId);
        // The "type" extra set to "results" is all that separates this from openSurvey.
        intent.putExtra("type", "results");
        activity.startActivity(intent);
    }

    public void openMessageScrollDown(String messageId, MessageFragment.Origin origin) {
        Intent intent = new Intent(activity, MessageActivity.class);
        intent.putExtra("msgId", messageId);
        intent.putExtra("origin", origin);
        // The same extras as openMessage, plus "ScrollDown" set to true.
        intent.putExtra("ScrollDown", true);
        activity.startActivity(intent);
    }

    /**
     * The references are kept until attach is called again, so a new hosting activity must be
     * attached.
     */
    public void attach(AppCompatActivity activity) {
        this.activity = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

}
