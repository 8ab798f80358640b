/*
 * Wires the app's object graph. The constructor sets one memoized, lazily run provider per shared
 * object, built from the app.di2 provider functions and from the other providers, so each object
 * is made at most once and only when first asked for. The nested ActivityRetainedC, ActivityC,
 * FragmentC, ViewModelC and ServiceC read those fields as inner classes and assign them to screens
 * and services in their inject methods. View models are built on request from the map in
 * viewModels, which reaches Hilt's factory by class name through viewModelKeys and ViewModelC.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.confirmation.BaseFragment;
import app.confirmation.SignUpConfirmationFragment;
import app.di2.AlarmApiProvider;
import app.di2.MetricDaoProvider;
import app.di2.NotificationServiceProvider;
import app.di2.FilesApiProvider;
import app.di2.IssueReportingApiProvider;
import app.di2.SurveyApiProvider;
import app.di2.TargetingApiProvider;
import app.di2.TargetingViewModelFactoryProvider;
import app.targeting.ChannelTargetingDialog;
import app.targeting.MemberListFragment;
import app.targeting.RecipientsFragment;
import app.targeting.TargetingBottomSheetInjector;
import app.targeting.TargetingDialogInjector;
import app.targeting.TargetingFragmentInjector;
import app.targeting.TargetingRecipientsInjector;
import app.targeting.TargetingTabsFragment;
import com.ixretec.ixretec.ui.notifications.NotificationActivity;
import com.ixretec.ixretec.ui.notifications.NotificationActivityFieldInjector;
import com.ixretec.ixretec.ui.notifications.NotificationActivityInjector;
import com.ixretec.ixretec.ui.notifications.NotificationBottomSheet;
import com.ixretec.ixretec.ui.notifications.NotificationFragment;
import com.ixretec.ixretec.ui.notifications.NotificationFragmentFieldInjector;
import com.ixretec.ixretec.ui.notifications.NotificationFragmentInjector;
import com.ixretec.ixretec.ui.notifications.NotificationSheetInjector;
import com.ixretec.ixretec.ui.notifications.NotificationsViewModel;
import com.ixretec.ixretec.ui.survey.SurveyAnswerFragment;
import com.ixretec.ixretec.ui.survey.SurveyFragmentInjector;
import com.ixretec.ixretec.ui.survey.SurveyResultsFragment;
import com.ixretec.ixretec.ui.survey.SurveyResultsViewModel;
import com.ixretec.ixretec.ui.survey.SurveySubmitViewModel;
import com.ixretec.ixretec.ui.targeting.TargetingRecipientsViewModel;
import com.ixretec.ixretec.ui.targeting.TargetingViewModel;
import com.ixretec.ixretec.ui.message_write.MessageWriteFragment2;
import com.ixretec.ixretec.ui.message_write.MessageWriteFragmentInjector;
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel;
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogViewModel;
import repositories.SurveyRepository;
import com.ixretec.ixretec.ui.messages.MessageActivity;
import com.ixretec.ixretec.ui.messages.MessageActivityInjector;
import com.ixretec.ixretec.ui.messages.MessageFragment;
import com.ixretec.ixretec.ui.messages.MessageFragmentComponent;
import com.ixretec.ixretec.ui.messages.MessageViewModel;
import com.ixretec.ixretec.ui.messages.RepliesFragment;
import com.ixretec.ixretec.ui.messages.RepliesFragmentInjector2;
import com.ixretec.ixretec.ui.messages.ReplyBoxComponent;
import com.ixretec.ixretec.ui.messages.ReplyBoxFragment;
import repositories.IssueRepository2;
import repositories.RepliesRepository;
import upload.LocationHelper;
import com.ixretec.ixretec.ui.login.confirmation.SignUpConfirmationViewModel;
import com.ixretec.ixretec.ui.uploader.UploaderViewModel;
import upload.MultiFileUploader;
import com.ixretec.ixretec.ui.login.pick_company.PickCompanyFragment;
import com.ixretec.ixretec.ui.login.pick_company.PickCompanyFragmentComponent;
import com.ixretec.ixretec.ui.login.pick_company.PickCompanyFragmentInjector;
import com.ixretec.ixretec.ui.login.sign_up.LoadCommunitiesFragment;
import com.ixretec.ixretec.ui.login.sign_up.LoadCommunitiesFragmentComponent;
import com.ixretec.ixretec.ui.login.sign_up.SignupFormFragment;
import com.ixretec.ixretec.ui.login.sign_up.SignupFormFragmentComponent;
import com.ixretec.ixretec.activity.MainActivity;
import com.ixretec.ixretec.activity.MainActivityInjector;
import com.ixretec.ixretec.api.services.AccountApi;
import com.ixretec.ixretec.api.services.ServicesApi;
import com.ixretec.ixretec.api.services.SignupApi;
import com.ixretec.ixretec.auth.AuthTokenHandler;
import com.ixretec.ixretec.auth.AuthenticatorServiceComponent;
import com.ixretec.ixretec.auth.AuthenticatorServiceInjector;
import com.ixretec.ixretec.auth.IxretecAuthenticatorService;
import com.ixretec.ixretec.auth.DeviceTokenManager;
import com.ixretec.ixretec.auth.oauth.OauthService;
import com.ixretec.ixretec.db.IxretecDatabase;
import com.ixretec.ixretec.notifications.DeleteNotificationIntent;
import com.ixretec.ixretec.notifications.GcmListenerService;
import com.ixretec.ixretec.notifications.GcmListenerServiceInjector;
import com.ixretec.ixretec.notifications.IntentServiceComponent;
import com.ixretec.ixretec.notifications.MessagingServiceComponent;
import com.ixretec.ixretec.notifications.NotificationBuilder;
import com.ixretec.ixretec.notifications.NotificationHelper;
import com.ixretec.ixretec.notifications.NotificationIntentInjector;
import com.ixretec.ixretec.ui.intent.IntentViewModel;
import com.ixretec.ixretec.ui.intent.ResetPasswordActivity;
import com.ixretec.ixretec.ui.intent.ResetPasswordActivityEntryPoint;
import com.ixretec.ixretec.ui.intent.ResetPasswordActivityInjector;
import com.ixretec.ixretec.ui.login.LoginFragment;
import com.ixretec.ixretec.ui.login.LoginFragmentComponent;
import com.ixretec.ixretec.ui.login.LoginFragmentInjector;
import com.ixretec.ixretec.ui.login.LoginViewModel;
import com.ixretec.ixretec.ui.login.NewLoginActivity;
import com.ixretec.ixretec.ui.login.NewLoginActivityComponent;
import com.ixretec.ixretec.ui.login.sign_up.SignUpViewModel;
import com.ixretec.ixretec.ui.main.AccountViewModel;
import com.ixretec.ixretec.ui.messages.ChannelListFragment;
import com.ixretec.ixretec.ui.messages.ChannelListFragmentInjector;
import com.ixretec.ixretec.ui.messages.ChannelListViewModel;
import com.ixretec.ixretec.ui.messages.MessageListFragment;
import com.ixretec.ixretec.ui.messages.MessageListFragmentFieldInjector;
import com.ixretec.ixretec.ui.messages.MessageListFragmentInjector;
import com.ixretec.ixretec.ui.messages.MessageListViewModel;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer;
import com.ixretec.ixretec.api.utils.CompleteMessageTransformer_Factory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.di2.AccountApiProvider;
import app.di2.AnalyticsFactory;
import app.di2.BrandApiProvider;
import app.di2.CommunityApiProvider;
import app.di2.EventsApiProvider;
import app.di2.GeoDaoProvider;
import app.di2.InboxDaoProvider;
import app.di2.IssuesApiProvider;
import app.di2.MessagesApiProvider;
import app.di2.NoteDaoProvider;
import app.di2.PhotoDaoProvider;
import app.di2.TimelineApiProvider;
import app.di2.FirebaseAnalyticsProvider;
import app.di2.CacheDaoProvider;
import app.di2.UserDaoProvider;
import androidx.appcompat.app.AppCompatActivity;
import app.di2.DatabaseProvider;
import app.di2.GsonProvider;
import app.di2.LocationProvider;
import app.di2.NotificationManagerProvider;
import app.di2.OauthServiceProvider;
import app.di2.OauthTokenStoreProvider;
import app.di2.OkHttpClientProvider;
import app.di2.OrderDaoProvider;
import app.di2.PlanDaoProvider;
import app.di2.RegionDaoProvider;
import app.di2.RetrofitProvider;
import app.di2.RouteDaoProvider;
import app.di2.ServicesApiProvider;
import app.di2.SharedPreferencesProvider;
import app.di2.SignupApiProvider;
import app.di2.TagDaoProvider;
import app.di2.ThemeDaoProvider;
import app.di2.WidgetDaoProvider;
import app.nav.Navigator;
import auth.AuthManager;
import authapi.ChainelsAuthApi;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import repositories.AccountRepository;
import repositories.ChannelRepository;
import repositories.CommunityRepository;
import repositories.EventRepository;
import repositories.IssueRepository;
import app.memberlist.MembersFragment;
import app.peldarel.BasePeldaRelFragment;
import app.di2.DiscountsApiProvider;
import com.ixretec.ixretec.ui.discounts.DiscountDescriptionFragment;
import com.ixretec.ixretec.ui.discounts.DiscountDescriptionInjector;
import com.ixretec.ixretec.ui.discounts.DiscountFragment;
import com.ixretec.ixretec.ui.discounts.DiscountFragmentInjector;
import com.ixretec.ixretec.ui.discounts.DiscountsFragment;
import com.ixretec.ixretec.ui.discounts.DiscountsFragment2;
import com.ixretec.ixretec.ui.discounts.DiscountsFragmentInjector;
import com.ixretec.ixretec.ui.discounts.DiscountsViewModel;
import com.ixretec.ixretec.ui.discounts.ServiceAuthInjector;
import com.ixretec.ixretec.ui.discounts.SortByBottomSheet;
import com.ixretec.ixretec.ui.discounts.SortByBottomSheetInjector;
import repositories.DiscountsRepository2;
import app.di2.RenmenixApiProvider;
import com.ixretec.ixretec.ui.renmenix.RenmenixViewModel;
import repositories.RenmenixRepository2;
import com.ixretec.ixretec.ui.alarm.AlarmActivity;
import com.ixretec.ixretec.ui.alarm.AlarmViewModel;
import com.ixretec.ixretec.ui.alarm.DatabaseTransactions;
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel2;
import repositories.AlarmRecipientsRepository;
import app.di2.BookingApiProvider;
import com.ixretec.ixretec.ui.booking.BookingViewModel;
import com.ixretec.ixretec.ui.booking.SingleBookingViewModel;
import com.ixretec.ixretec.ui.booking.dialog.ConfirmBookingViewModel;
import com.ixretec.ixretec.ui.booking.form.CreateBookingViewModel;
import com.ixretec.ixretec.ui.booking.form.SelectedBookingViewModel;
import repositories.BookingRepository2;
import com.ixretec.ixretec.ui.booking.BookingActivity;
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel;
import com.ixretec.ixretec.ui.turnover.BioAuthorizeFragment;
import com.ixretec.ixretec.ui.turnover.Hilt_TurnoverActivity;
import com.ixretec.ixretec.ui.turnover.SelectedReportViewModel;
import com.ixretec.ixretec.ui.turnover.TurnoverActivity;
import com.ixretec.ixretec.ui.turnover.TurnoverHistoryFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverHomeFragment;
import com.ixretec.ixretec.ui.turnover.TurnoverListViewmodel;
import com.ixretec.ixretec.ui.turnover.TurnoverUpNextFragment;
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportBottomSheetDialog;
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportViewModel;
import com.ixretec.ixretec.ui.turnover.reporting.ReportTurnoverFragment;
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel;
import app.di2.TurnoverApiProvider;
import repositories.TurnoverRepository;
import com.ixretec.ixretec.ui.booking.BookableFragment;
import com.ixretec.ixretec.ui.booking.BookingHomeFragment;
import com.ixretec.ixretec.ui.booking.dialog.CheckAvailabilityBottomSheet;
import com.ixretec.ixretec.ui.booking.dialog.FilterCategorySelectBottomSheet;
import com.ixretec.ixretec.ui.booking.form.CreateBookingFragment;
import calbenix.AddFileDialogFragment;
import calbenix.BaseUploadFragment;
import app.peldarel.PeldaRelFragment;
import com.ixretec.ixretec.ui.issuereporting.write.PeldaRelViewModel;
import com.ixretec.ixretec.ui.issuereporting.categories.IssueCategoryListViewModel;
import com.ixretec.ixretec.ui.issuereporting.actions.IssueActionViewModel;
import com.ixretec.ixretec.ui.issuereporting.filter.IssueFilterViewModel;
import com.ixretec.ixretec.ui.issuereporting.IssueActivity;
import com.ixretec.ixretec.ui.issuereporting.IssueActivityInjector;
import com.ixretec.ixretec.ui.issuereporting.IssueFragmentFieldInjector;
import com.ixretec.ixretec.ui.issuereporting.IssueFragmentInjector;
import com.ixretec.ixretec.ui.issuereporting.IssueListFragment;
import com.ixretec.ixretec.ui.issuereporting.IssueReportingFragment;
import com.ixretec.ixretec.ui.issuereporting.IssueReportingViewModel;
import com.ixretec.ixretec.ui.issuereporting.ReportFragmentFieldInjector;
import com.ixretec.ixretec.ui.issuereporting.ReportFragmentInjector;
import com.ixretec.ixretec.ui.issues.IssueListViewModel;
import com.ixretec.ixretec.ui.help.AboutActivity;
import com.ixretec.ixretec.ui.help.AboutActivityInjector;
import com.ixretec.ixretec.ui.services.CustomServiceFragment;
import com.ixretec.ixretec.ui.services.CustomServiceFragmentComponent;
import com.ixretec.ixretec.ui.services.CustomServiceFragmentInjector;
import com.ixretec.ixretec.ui.services.ServiceActivity;
import com.ixretec.ixretec.ui.services.ServiceActivityComponent;
import com.ixretec.ixretec.ui.services.ServiceActivityInjector;
import com.ixretec.ixretec.ui.services.ServiceFragmentInjector;
import com.ixretec.ixretec.ui.services.ServiceGridFragmentComponent;
import com.ixretec.ixretec.ui.services.ServicesFragment;
import com.ixretec.ixretec.ui.services.ServicesViewModel;
import com.ixretec.ixretec.ui.events.CalendarViewModel;
import com.ixretec.ixretec.ui.files.DirectoryViewModel;
import repositories.FilesRepository;
import com.ixretec.ixretec.ui.settings.SettingsActivity;
import com.ixretec.ixretec.ui.settings.SettingsActivityComponent;
import com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsFragment;
import com.ixretec.ixretec.ui.settings.UserProfileCompanySettingsFragmentComponent;
import com.ixretec.ixretec.ui.settings.UserProfileEditFragment;
import com.ixretec.ixretec.ui.settings.UserProfileEditFragmentComponent;
import com.ixretec.ixretec.ui.settings.UserProfileEditViewModel;
import upload.FileUploader;
import app.di2.AlertDaoProvider;
import app.di2.CompanyApiProvider;
import com.ixretec.ixretec.ui.group.GroupViewModel;
import com.ixretec.ixretec.ui.profile.AccountFragment;
import com.ixretec.ixretec.ui.profile.CompanyActivity;
import com.ixretec.ixretec.ui.profile.CompanyActivityComponent;
import com.ixretec.ixretec.ui.profile.CompanyProfileFragment;
import com.ixretec.ixretec.ui.profile.DetailFragmentComponent;
import com.ixretec.ixretec.ui.profile.ProfileFragmentComponent;
import com.ixretec.ixretec.ui.profile.ProfileNavigator;
import com.ixretec.ixretec.ui.profile.ProfileViewModel;
import repositories.MemberRepository;
import ui.quicklist.QuickListFragment;
import ui.quicklist.QuickListFragmentInjector;
import app.memberlist.MembersPrimaryFlow;
import app.memberlist.MembersQuaternaryFlow;
import app.memberlist.MembersSecondaryFlow;
import app.memberlist.MembersTertiaryFlow;
import app.memberlist.ModuleAnalyticsSetter;
import app.memberlist.ViewModelAnalyticsSetter;
import com.ixretec.ixretec.ui.memberlist.MemberListViewModel;
import repositories.MessageRepository;
import repositories.MembersRepository;
import repositories.NotificationRepository;
import repositories.NotificationRepository2;
import repositories.ChatRepository;
import repositories.ServicesRepository;
import repositories.SignupRepository;
import retrofit2.Retrofit;
import w2.ViewModelFactory;

/**
 * The app's dependency graph, written by hand in the form Hilt's processor generates for an
 * application (its annotations did not survive): the singleton component builds the graph from
 * the providers in app.di2, and the nested components hand each activity, fragment, view, view
 * model and service its injections. BaseApplication creates it; Hilt's runtime reaches the rest
 * through the entry points each component implements.
 */
public final class DaggerApp_HiltComponents_SingletonC implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
  /**
   * The one Application given by BaseApplication; every provider that needs a Context or the
   * Application receives it.
   */
  final Application application;

  /**
   * Each provider field is set once in the constructor and wrapped by single. Its first get builds
   * the object, and every later get returns that same instance.
   */
  final Provider<IxretecDatabase> database;
  final Provider<Gson> gson;
  final Provider<OkHttpClient> okHttpClient;
  final Provider<OauthService> oauthService;
  final Provider<ChainelsAuthApi> chainelsAuthApi;
  final Provider<AuthTokenHandler> authTokenHandler;
  final Provider<FirebaseAnalytics> analytics;
  final Provider<Retrofit> retrofit;
  final Provider<AppExecutors> appExecutors;
  /**
   * Built by LocationProvider.provideLocationClient. It goes to AccountViewModel,
   * ResetPasswordActivity, PickCompanyFragment and GcmListenerService.
   */
  final Provider<AuthManager> authManager;
  final Provider<AccountApi> accountApi;
  final Provider<SignupApi> signupApi;
  final Provider<ServicesApi> servicesApi;
  final Provider<AccountRepository> accountRepository;
  final Provider<NotificationRepository> notificationRepository;
  final Provider<NotificationRepository2> notificationRepository2;
  final Provider<SignupRepository> signupRepository;
  final Provider<ServicesRepository> servicesRepository;
  final Provider<CommunityRepository> communityRepository;
  /**
   * Shared by the message, event, issue and survey repositories and by several view models, so all
   * of them work with one transformer.
   */
  final Provider<CompleteMessageTransformer> messageTransformer;
  final Provider<MessageRepository> messageRepository;
  final Provider<ChannelRepository> channelRepository;
  final Provider<EventRepository> eventRepository;
  final Provider<IssueRepository> issueRepository;
  final Provider<MembersRepository> membersRepository;
  final Provider<RepliesRepository> repliesRepository;
  final Provider<SurveyRepository> surveyRepository;
  final Provider<IssueRepository2> issueRepository2;
  final Provider<BookingRepository2> bookingRepository2;
  final Provider<TurnoverRepository> turnoverRepository;
  final Provider<ChatRepository> chatRepository;
  final Provider<DiscountsRepository2> discountsRepository2;
  final Provider<RenmenixRepository2> renmenixRepository2;
  final Provider<AlarmRecipientsRepository> alarmRecipientsRepository;
  final Provider<DeviceTokenManager> deviceTokenManager;
  final Provider<NotificationHelper> notificationHelper;
  /**
   * Built by NotificationServiceProvider.provideNotificationService from seven other shared
   * objects; GcmListenerService is the only receiver.
   */
  final Provider<NotificationBuilder> notificationBuilder;
  final Provider<MemberRepository> memberRepository;
  final Provider<FilesRepository> filesRepository;

  /**
   * Nothing is built here. Each lambda only runs on the first get of its provider, so a failing
   * provider shows at that first get, not at start-up. Each lambda names only fields assigned
   * above it, so a new provider must go below every field it uses.
   */
  DaggerApp_HiltComponents_SingletonC(Application application) {
    this.application = application;
    // The database is built from the application. Repositories receive it both whole and as DAOs
    // taken from it by provider functions or by its own methods.
    database = single(() -> DatabaseProvider.provideDatabase(application));
    gson = single(GsonProvider::provideGson);
    okHttpClient = single(OkHttpClientProvider::provideOkHttpClient);
    // The OAuth service shares the gson and okHttpClient instances that retrofit also uses.
    oauthService = single(() -> OauthServiceProvider.provideOauthService(application, gson.get(), okHttpClient.get()));
    // The Retrofit provider asks for the handler that wraps the auth API (see AppModule).
    chainelsAuthApi = single(() -> OauthTokenStoreProvider.provideOauthTokenStore(application, oauthService.get()));
    // The first retrofit.get() sets off this chain: authTokenHandler builds chainelsAuthApi, which
    // builds oauthService, and each is kept afterwards.
    authTokenHandler = single(() -> new AuthTokenHandler(chainelsAuthApi.get()));
    // A new AnalyticsFactory is made whenever this lambda runs, which single limits to once.
    analytics = single(() -> FirebaseAnalyticsProvider.provideFirebaseAnalytics(new AnalyticsFactory(), application));
    retrofit = single(() -> RetrofitProvider.provideRetrofit(application, gson.get(), okHttpClient.get(), authTokenHandler.get()));
    // Memoized, so every repository and BioAuthorizeFragment share one disk thread and one
    // three-thread network pool.
    appExecutors = single(AppExecutors::new);
    authManager = single(() -> LocationProvider.provideLocationClient(application));
    accountApi = single(() -> AccountApiProvider.provideAccountApi(retrofit.get()));
    signupApi = single(() -> SignupApiProvider.provideSignupApi(retrofit.get()));
    servicesApi = single(() -> ServicesApiProvider.provideServicesApi(retrofit.get()));
    // Most view models take accountRepository. Here it is given the account API, two DAOs, the
    // app's SharedPreferences and the database object itself.
    accountRepository = single(() -> new AccountRepository(accountApi.get(), CacheDaoProvider.provideCacheDao(database.get()),
        OrderDaoProvider.provideOrderDao(database.get()), SharedPreferencesProvider.provideSharedPreferences(application), database.get()));
    notificationRepository = single(() -> new NotificationRepository(appExecutors.get(), TagDaoProvider.provideTagDao(database.get()), accountApi.get()));
    notificationRepository2 = single(() -> new NotificationRepository2(appExecutors.get(), PlanDaoProvider.providePlanDao(database.get())));
    signupRepository = single(() -> new SignupRepository(signupApi.get(), ThemeDaoProvider.provideThemeDao(database.get()), appExecutors.get()));
    servicesRepository = single(() -> new ServicesRepository(appExecutors.get(), RouteDaoProvider.provideRouteDao(database.get()), servicesApi.get()));
    communityRepository = single(() -> new CommunityRepository(BrandApiProvider.provideBrandApi(retrofit.get())));
    // provideCommunityApi is called afresh here, in messageRepository and in
    // IssueFilterViewModel's entry; no memoized field holds its result.
    membersRepository = single(() -> new MembersRepository(appExecutors.get(), CommunityApiProvider.provideCommunityApi(retrofit.get()),
        RegionDaoProvider.provideRegionDao(database.get()), database.get(), WidgetDaoProvider.provideWidgetDao(database.get())));
    // The factory's newInstance takes no arguments, so the transformer depends on nothing in the
    // graph.
    messageTransformer = single(CompleteMessageTransformer_Factory::newInstance);
    // Several API objects are taken from the shared retrofit at build time. The note and geo DAOs
    // are fetched from the database through provider functions.
    messageRepository = single(() -> new MessageRepository(appExecutors.get(), MessagesApiProvider.provideMessagesApi(retrofit.get()),
        NoteDaoProvider.provideNoteDao(database.get()), messageTransformer.get(), CommunityApiProvider.provideCommunityApi(retrofit.get()),
        TimelineApiProvider.provideTimelineApi(retrofit.get()), GeoDaoProvider.provideGeoDao(database.get())));
    channelRepository = single(() -> new ChannelRepository(appExecutors.get(), GeoDaoProvider.provideGeoDao(database.get()),
        TimelineApiProvider.provideTimelineApi(retrofit.get())));
    eventRepository = single(() -> new EventRepository(appExecutors.get(), EventsApiProvider.provideEventsApi(retrofit.get()),
        InboxDaoProvider.provideInboxDao(database.get()), NoteDaoProvider.provideNoteDao(database.get()), messageTransformer.get()));
    issueRepository = single(() -> new IssueRepository(appExecutors.get(), PhotoDaoProvider.providePhotoDao(database.get()),
        IssuesApiProvider.provideIssuesApi(retrofit.get()), MessagesApiProvider.provideMessagesApi(retrofit.get()),
        NoteDaoProvider.provideNoteDao(database.get()), messageTransformer.get()));
    // These repositories take DAOs from methods on the database object itself rather than from
    // provider functions.
    repliesRepository = single(() -> new RepliesRepository(appExecutors.get(), MessagesApiProvider.provideMessagesApi(retrofit.get()),
        IssueReportingApiProvider.provideIssueReportingApi(retrofit.get()), database.get().repliesDao(), database.get().messagesDao()));
    surveyRepository = single(() -> new SurveyRepository(appExecutors.get(), SurveyApiProvider.provideSurveyApi(retrofit.get()),
        database.get().surveyDao(), MessagesApiProvider.provideMessagesApi(retrofit.get()), database.get().messagesDao(), messageTransformer.get()));
    issueRepository2 = single(() -> new IssueRepository2(IssueReportingApiProvider.provideIssueReportingApi(retrofit.get()),
        database.get().issueDao(), database.get(), appExecutors.get()));
    bookingRepository2 = single(() -> new BookingRepository2(BookingApiProvider.provideBookingApi(retrofit.get()),
        database.get(), appExecutors.get()));
    // One DAO and one API, both fetched once when the first caller asks for turnoverRepository.
    turnoverRepository = single(() -> new TurnoverRepository(appExecutors.get(), TurnoverApiProvider.provideTurnoverApi(retrofit.get()),
        database.get().turnoverDao()));
    // chatRepository is built from the alarm API and the metric DAO. alarmRecipientsRepository
    // below calls provideAlarmApi again rather than sharing that result.
    chatRepository = single(() -> new ChatRepository(appExecutors.get(), AlarmApiProvider.provideAlarmApi(retrofit.get()),
        MetricDaoProvider.provideMetricDao(database.get())));
    discountsRepository2 = single(() -> new DiscountsRepository2(DiscountsApiProvider.provideDiscountsApi(retrofit.get()), database.get()));
    renmenixRepository2 = single(() -> new RenmenixRepository2(RenmenixApiProvider.provideRenmenixApi(retrofit.get()), database.get()));
    alarmRecipientsRepository = single(() -> new AlarmRecipientsRepository(appExecutors.get(),
        AlarmApiProvider.provideAlarmApi(retrofit.get()), database.get().recipientsDao()));
    // The device token manager needs only the account API; it is given to AccountViewModel and
    // GcmListenerService.
    deviceTokenManager = single(() -> new DeviceTokenManager(accountApi.get()));
    notificationHelper = single(() -> new NotificationHelper(notificationRepository2.get(),
        NotificationManagerProvider.provideNotificationManager(application)));
    // Example: the first notificationBuilder.get() builds notificationRepository2,
    // notificationRepository, messageRepository, chatRepository, accountRepository and
    // issueRepository2 if none exist yet, each pulling in retrofit and the database on first use.
    // Later gets return the same builder without building anything.
    notificationBuilder = single(() -> NotificationServiceProvider.provideNotificationService(application, gson.get(),
        notificationRepository2.get(), notificationRepository.get(), messageRepository.get(), chatRepository.get(),
        accountRepository.get(), issueRepository2.get()));
    memberRepository = single(() -> new MemberRepository(appExecutors.get(), AlertDaoProvider.provideAlertDao(database.get()),
        CompanyApiProvider.provideCompanyApi(retrofit.get()), accountApi.get(), UserDaoProvider.provideUserDao(database.get())));
    filesRepository = single(() -> new FilesRepository(appExecutors.get(), FilesApiProvider.provideFilesApi(retrofit.get()),
        database.get().filesDao()));
  }

  /**
   * DoubleCheck.provider runs the wrapped provider under a lock on the first get and caches the
   * result. Later gets return the cached object, so each shared object is made once even when
   * first asked for from several threads.
   */
  private static <T> Provider<T> single(Provider<T> provider) {
    return DoubleCheck.provider(provider);
  }

  /**
   * Every build makes a fresh ActivityRetainedC. The SavedStateHandleHolder passed in is dropped,
   * since nothing here reads it.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedC();
      }
    };
  }

  /**
   * service must be set before build, or ServiceC holds null. The inject methods work on the
   * service passed to each of them.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      private Service service;

      @Override
      public ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
      }

      @Override
      public ServiceComponent build() {
        return new ServiceC(service);
      }
    };
  }

  /**
   * Not memoized: every call makes a new MultiFileUploader. Each fragment or UploaderViewModel
   * that receives one therefore holds its own instance.
   */
  MultiFileUploader multiFileUploader() {
    return new MultiFileUploader(application, FilesApiProvider.provideFilesApi(retrofit.get()), appExecutors.get());
  }

  /** The view models the graph creates, by class; a view model component hands them out. */
  Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels(SavedStateHandle savedStateHandle) {
    // A new map is made on every call, but only lambdas go in. Reading its keys, as viewModelKeys
    // does, creates no view model.
    Map<Class<? extends ViewModel>, Provider<ViewModel>> map = new HashMap<>();
    // Each entry builds a new view model on every get; only the repositories and other memoized
    // objects passed in are shared between instances.
    map.put(AccountViewModel.class, () -> new AccountViewModel(application, accountRepository.get(),
        notificationRepository.get(), signupRepository.get(), servicesRepository.get(), deviceTokenManager.get(),
        authManager.get()));
    map.put(LoginViewModel.class, () -> new LoginViewModel(accountRepository.get()));
    map.put(SignUpViewModel.class, () -> new SignUpViewModel(communityRepository.get(), membersRepository.get(), signupRepository.get()));
    map.put(ChannelListViewModel.class, () -> new ChannelListViewModel(channelRepository.get(), accountRepository.get()));
    map.put(MessageListViewModel.class, () -> new MessageListViewModel(messageRepository.get(), eventRepository.get(),
        accountRepository.get(), issueRepository.get(), messageTransformer.get(), channelRepository.get()));
    map.put(SignUpConfirmationViewModel.class, () -> new SignUpConfirmationViewModel(accountRepository.get(), signupRepository.get()));
    map.put(UploaderViewModel.class, () -> new UploaderViewModel(multiFileUploader()));
    // The composer steps fetch this view model from their parent fragment's provider, so they all
    // work on one MessageWriteViewModel.
    map.put(MessageWriteViewModel.class, () -> new MessageWriteViewModel(application, accountRepository.get(), messageRepository.get(),
        membersRepository.get(), issueRepository.get(), eventRepository.get(), channelRepository.get()));
    map.put(MessageViewModel.class, () -> new MessageViewModel(messageRepository.get(), eventRepository.get(), accountRepository.get(),
        issueRepository.get(), messageTransformer.get(), repliesRepository.get(), issueRepository2.get(), servicesRepository.get()));
    map.put(CompanyListDialogViewModel.class, () -> new CompanyListDialogViewModel(surveyRepository.get(), messageRepository.get(), eventRepository.get()));
    // Both targeting view models call provideTargetingApi themselves, once per view model built.
    map.put(TargetingViewModel.class, () -> new TargetingViewModel(TargetingApiProvider.provideTargetingApi(retrofit.get()),
        TargetingViewModelFactoryProvider.provideTargetingViewModelFactory(application)));
    map.put(TargetingRecipientsViewModel.class, () -> new TargetingRecipientsViewModel(TargetingApiProvider.provideTargetingApi(retrofit.get())));
    map.put(SurveySubmitViewModel.class, () -> new SurveySubmitViewModel(messageRepository.get(), messageTransformer.get(),
        surveyRepository.get(), accountRepository.get()));
    map.put(SurveyResultsViewModel.class, () -> new SurveyResultsViewModel(messageRepository.get(), messageTransformer.get(), surveyRepository.get()));
    map.put(NotificationsViewModel.class, () -> new NotificationsViewModel(notificationRepository.get(), accountRepository.get(), signupRepository.get()));
    map.put(IntentViewModel.class, () -> new IntentViewModel(accountRepository.get()));
    map.put(UserProfileEditViewModel.class, () -> new UserProfileEditViewModel(accountRepository.get(), memberRepository.get(),
        new FileUploader(application, FilesApiProvider.provideFilesApi(retrofit.get()))));
    map.put(IssueReportingViewModel.class, () -> new IssueReportingViewModel(servicesRepository.get(), accountRepository.get(), issueRepository2.get()));
    map.put(PeldaRelViewModel.class, () -> new PeldaRelViewModel(application, servicesRepository.get(), accountRepository.get(), issueRepository2.get()));
    map.put(IssueCategoryListViewModel.class, () -> new IssueCategoryListViewModel(accountRepository.get(), issueRepository2.get()));
    map.put(IssueActionViewModel.class, () -> new IssueActionViewModel(issueRepository2.get(), servicesRepository.get(), membersRepository.get()));
    map.put(BookingViewModel.class, () -> new BookingViewModel(servicesRepository.get(), bookingRepository2.get(), accountRepository.get()));
    // The only entry that reads savedStateHandle. The map from viewModelKeys passes null, but that
    // lambda never runs there; through MainActivity's factory the handle is a new, empty one.
    map.put(SingleBookingViewModel.class, () -> new SingleBookingViewModel(savedStateHandle, bookingRepository2.get()));
    map.put(ConfirmBookingViewModel.class, () -> new ConfirmBookingViewModel(bookingRepository2.get()));
    map.put(CreateBookingViewModel.class, () -> new CreateBookingViewModel(accountRepository.get(),
        bookingRepository2.get(), BookingApiProvider.provideBookingApi(retrofit.get())));
    // Entries that need nothing use a constructor reference as the provider;
    // SelectedReportViewModel below does the same.
    map.put(SelectedBookingViewModel.class, SelectedBookingViewModel::new);
    map.put(ServiceAuthenticationViewModel.class, () -> new ServiceAuthenticationViewModel(application, accountRepository.get()));
    map.put(TurnoverListViewmodel.class, () -> new TurnoverListViewmodel(accountRepository.get(), turnoverRepository.get(),
        servicesRepository.get(), memberRepository.get()));
    map.put(SelectedReportViewModel.class, SelectedReportViewModel::new);
    map.put(TurnoverReportViewModel.class, () -> new TurnoverReportViewModel(turnoverRepository.get()));
    map.put(TurnoverReportingViewModel.class, () -> new TurnoverReportingViewModel(turnoverRepository.get(), accountRepository.get()));
    map.put(AlarmViewModel.class, () -> new AlarmViewModel(accountRepository.get(), chatRepository.get()));
    map.put(AlarmRecipientsViewModel2.class, () -> new AlarmRecipientsViewModel2(alarmRecipientsRepository.get(),
        accountRepository.get(), membersRepository.get()));
    map.put(DiscountsViewModel.class, () -> new DiscountsViewModel(servicesRepository.get(), discountsRepository2.get(), accountRepository.get()));
    map.put(RenmenixViewModel.class, () -> new RenmenixViewModel(servicesRepository.get(), accountRepository.get(), renmenixRepository2.get()));
    map.put(IssueFilterViewModel.class, () -> new IssueFilterViewModel(accountRepository.get(), CommunityApiProvider.provideCommunityApi(retrofit.get())));
    map.put(IssueListViewModel.class, () -> new IssueListViewModel(application, issueRepository.get(), accountRepository.get()));
    map.put(ServicesViewModel.class, () -> new ServicesViewModel(servicesRepository.get(), accountRepository.get()));
    map.put(CalendarViewModel.class, () -> new CalendarViewModel(eventRepository.get(), accountRepository.get()));
    map.put(DirectoryViewModel.class, () -> new DirectoryViewModel(accountRepository.get(), filesRepository.get()));
    map.put(GroupViewModel.class, () -> new GroupViewModel(membersRepository.get()));
    map.put(ProfileViewModel.class, () -> new ProfileViewModel(memberRepository.get(), accountRepository.get()));
    map.put(MemberListViewModel.class, () -> new MemberListViewModel(accountRepository.get(), membersRepository.get(), issueRepository.get()));
    return map;
  }

  /** The keys under which Hilt's view model factory looks the view models up. */
  Set<String> viewModelKeys() {
    // Calls viewModels with a null handle only to read the keys. Each key is the class's getName,
    // the same form ViewModelC uses for its map keys, so lookups by name match.
    Set<String> keys = new HashSet<>();
    for (Class<? extends ViewModel> viewModel : viewModels(null).keySet()) {
      keys.add(viewModel.getName());
    }
    return keys;
  }

  /**
   * One per retained activity scope. It holds only the retained lifecycle and the builder of
   * activity components, and keeps no scoped objects.
   */
  final class ActivityRetainedC implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Handed to Hilt as this component's retained lifecycle; the component attaches nothing to it.
     */
    private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each build makes a new ActivityC for the activity last passed to activity(). If none was
      // passed, the activity is null and the constructor's instanceof test skips attaching the
      // profile navigator.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = activity;
          return this;
        }

        @Override
        public ActivityComponent build() {
          return new ActivityC(activity);
        }
      };
    }
  }

  /**
   * One per activity instance. Its FragmentC children reach its navigators through activityC, so
   * all fragments of an activity share the same Navigator and ProfileNavigator.
   */
  final class ActivityC implements ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, MainActivityInjector, NewLoginActivityComponent,
      ResetPasswordActivityEntryPoint, MessageActivityInjector, NotificationActivityInjector, CompanyActivityComponent,
      SettingsActivityComponent, ServiceActivityComponent, AboutActivityInjector, IssueActivityInjector,
      com.ixretec.ixretec.ui.booking.BaseActivity.Injector, Hilt_TurnoverActivity.Injector, DatabaseTransactions.Injector,
      ScreenHostActivity.ScreenInjector {
    /** One navigator an activity, as Hilt's activity scope gives it: the activity attaches it. */
    final Navigator navigator = new Navigator();
    /** The profile screens' navigator, given with the activity it starts from. */
    final ProfileNavigator profileNavigator = new ProfileNavigator();
    final Activity activity;

    ActivityC(Activity activity) {
      this.activity = activity;
      // Only an AppCompatActivity gets the profile navigator attached; for any other activity it
      // stays unattached while fragments still receive it.
      if (activity instanceof AppCompatActivity) {
        profileNavigator.attach((AppCompatActivity) activity);
      }
    }

    /**
     * These three activities take nothing from the graph; the empty overrides only fill their
     * injector interfaces.
     */
    @Override
    public void inject(CompanyActivity activity) {
    }

    @Override
    public void inject(SettingsActivity activity) {
    }

    @Override
    public void inject(AboutActivity activity) {
    }

    /**
     * BookingActivity gets the shared notification helper and analytics; the alarm and turnover
     * activities below get only the helper.
     */
    @Override
    public void inject(BookingActivity activity) {
      activity.notificationHandler = notificationHelper.get();
      activity.analytics = analytics.get();
    }

    @Override
    public void inject(AlarmActivity activity) {
      activity.notificationHandler = notificationHelper.get();
    }

    @Override
    public void inject(TurnoverActivity activity) {
      activity.notificationHandler = notificationHelper.get();
    }

    /** The booking and turnover screens that Hilt enters, as they attach to their activity. */
    @Override
    public void inject(Fragment fragment) {
      // The instanceof tests run in order, and the first match wins, so a fragment that is also an
      // instance of an earlier type gets only that earlier branch. Most branches set the shared
      // analytics, and BioAuthorizeFragment also gets the shared executors. BookableFragment gets
      // a new LocationHelper on each injection, and a fragment matching no type is left untouched.
      if (fragment instanceof TurnoverHomeFragment) {
        ((TurnoverHomeFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof TurnoverUpNextFragment) {
        ((TurnoverUpNextFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof TurnoverHistoryFragment) {
        ((TurnoverHistoryFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof BioAuthorizeFragment) {
        ((BioAuthorizeFragment) fragment).appExecutors = appExecutors.get();
        ((BioAuthorizeFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof ReportTurnoverFragment) {
        ((ReportTurnoverFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof TurnoverReportBottomSheetDialog) {
        ((TurnoverReportBottomSheetDialog) fragment).analytics = analytics.get();
      } else if (fragment instanceof BookingHomeFragment) {
        ((BookingHomeFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof CreateBookingFragment) {
        ((CreateBookingFragment) fragment).analytics = analytics.get();
      } else if (fragment instanceof CheckAvailabilityBottomSheet) {
        ((CheckAvailabilityBottomSheet) fragment).analytics = analytics.get();
      } else if (fragment instanceof FilterCategorySelectBottomSheet) {
        ((FilterCategorySelectBottomSheet) fragment).analytics = analytics.get();
      } else if (fragment instanceof BookableFragment) {
        ((BookableFragment) fragment).fileDownloader = new LocationHelper(application);
      }
    }

    /**
     * IssueActivity gets the shared notification helper through injectActivity, the name its
     * injector interface uses.
     */
    @Override
    public void injectActivity(IssueActivity activity) {
      activity.notificationHandler = notificationHelper.get();
    }

    /**
     * Set through ServiceActivityInjector's static setter instead of a direct field write.
     */
    @Override
    public void inject(ServiceActivity activity) {
      ServiceActivityInjector.setAnalytics(activity, analytics.get());
    }

    /**
     * Hilt's default view model factory for this activity, and through FragmentC for its
     * fragments. Classes whose names are in the key set are built from this graph; other classes
     * go to the default factory Hilt wraps.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // viewModelKeys rebuilds the whole map of providers each time this runs, though it creates
      // no view model.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public Set<String> getViewModelKeys() {
      return viewModelKeys();
    }

    /**
     * The builder keeps the SavedStateHandle for ViewModelC and drops the ViewModelLifecycle it is
     * given.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = handle;
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          return this;
        }

        @Override
        public ViewModelComponent build() {
          return new ViewModelC(savedStateHandle);
        }
      };
    }

    /**
     * A new FragmentC for each fragment, given this ActivityC so that fragment injections can
     * reach the activity's navigators and view model factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = fragment;
          return this;
        }

        @Override
        public FragmentComponent build() {
          return new FragmentC(this.fragment, ActivityC.this);
        }
      };
    }

    /**
     * The view passed in is dropped, and ViewC has no members.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder() {
        @Override
        public ViewComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewComponent build() {
          return new ViewC();
        }
      };
    }

    /**
     * MainActivity gets its own ViewModelFactory over a map built with a new, empty
     * SavedStateHandle. It also gets this activity's Navigator as navController, plus the shared
     * notification helper and analytics.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      mainActivity.viewModelFactory = new ViewModelFactory(viewModels(new SavedStateHandle()));
      mainActivity.notificationHandler = notificationHelper.get();
      mainActivity.navController = navigator;
      mainActivity.mFirebaseAnalytics = analytics.get();
    }

    @Override
    public void inject(NewLoginActivity activity) {
    }

    /**
     * Set through NotificationActivityFieldInjector's static setter rather than a field write.
     */
    @Override
    public void injectNotificationActivity(NotificationActivity activity) {
      NotificationActivityFieldInjector.setNotificationHandler(activity, notificationHelper.get());
    }

    @Override
    public void injectActivity(MessageActivity activity) {
      activity.notificationHandler = notificationHelper.get();
    }

    /**
     * ResetPasswordActivity gets analytics and authManager through two static methods of its
     * injector.
     */
    @Override
    public void inject(ResetPasswordActivity activity) {
      ResetPasswordActivityInjector.injectAnalytics(activity, analytics.get());
      ResetPasswordActivityInjector.injectAuthManager(activity, authManager.get());
    }
  }

  /**
   * One per fragment instance, tied to its activity's ActivityC. Fragments take shared objects
   * from the singleton fields and the navigators from activityC, while uploaders and
   * LocationHelpers are made new for each injection.
   */
  final class FragmentC implements FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      LoginFragmentComponent, ChannelListFragmentInjector, MessageListFragmentInjector,
      LoadCommunitiesFragmentComponent, SignupFormFragmentComponent, PickCompanyFragmentComponent,
      BaseFragment.Injector, MessageFragmentComponent, ReplyBoxComponent, RepliesFragmentInjector2,
      MessageWriteFragmentInjector, TargetingRecipientsInjector, TargetingBottomSheetInjector, TargetingDialogInjector,
      TargetingFragmentInjector, SurveyFragmentInjector, NotificationFragmentInjector, NotificationSheetInjector,
      app.memberlist.ModuleComponent, app.memberlist.FragmentComponent, app.memberlist.ServiceComponent,
      app.memberlist.ViewComponent, app.memberlist.ContainerComponent, DetailFragmentComponent, ProfileFragmentComponent,
      QuickListFragmentInjector, UserProfileEditFragmentComponent, UserProfileCompanySettingsFragmentComponent,
      ServiceGridFragmentComponent, CustomServiceFragmentComponent, ReportFragmentInjector, IssueFragmentInjector,
      BasePeldaRelFragment.Injector, BaseUploadFragment.Injector, ServiceAuthInjector, DiscountsFragmentInjector,
      DiscountFragmentInjector, DiscountDescriptionInjector, SortByBottomSheetInjector {
    final Fragment fragment;
    final ActivityC activityC;

    FragmentC(Fragment fragment, ActivityC activityC) {
      this.fragment = fragment;
      this.activityC = activityC;
    }

    /**
     * Delegates to the activity, so a fragment and its activity resolve view models with the same
     * key set and builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityC.getHiltInternalFactoryFactory();
    }

    /**
     * The view passed in is dropped; every build returns a new, empty ViewWithFragmentC.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder() {
        @Override
        public ViewWithFragmentComponentBuilder view(View view) {
          return this;
        }

        @Override
        public ViewWithFragmentComponent build() {
          return new ViewWithFragmentC();
        }
      };
    }

    /**
     * Both discounts list fragments receive only the shared analytics.
     */
    @Override
    public void injectDiscountsFragment2(DiscountsFragment2 fragment) {
      fragment.analytics = analytics.get();
    }

    @Override
    public void injectDiscountsFragment(DiscountsFragment fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * These two discount screens take nothing from the graph; the overrides only fill their
     * injector interfaces.
     */
    @Override
    public void injectDiscountFragment(DiscountFragment fragment) {
    }

    @Override
    public void injectDiscountDescription(DiscountDescriptionFragment fragment) {
    }

    @Override
    public void injectSortByBottomSheet(SortByBottomSheet fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * LoginFragment gets analytics and the chainelsAuthApi object through LoginFragmentInjector's
     * static methods; the second call builds the OAuth chain if nothing has yet.
     */
    @Override
    public void inject(LoginFragment fragment) {
      LoginFragmentInjector.injectAnalytics(fragment, analytics.get());
      LoginFragmentInjector.injectDependency(fragment, chainelsAuthApi.get());
    }

    @Override
    public void inject(LoadCommunitiesFragment fragment) {
    }

    /**
     * The fragment gets its activity's shared Navigator and the analytics instance, both through
     * ReportFragmentFieldInjector's static setters.
     */
    @Override
    public void injectReportFragment(IssueReportingFragment fragment) {
      ReportFragmentFieldInjector.setReportViewModel(fragment, activityC.navigator);
      ReportFragmentFieldInjector.setAnalytics(fragment, analytics.get());
    }

    /**
     * Each injection makes a new MultiFileUploader, so the dialog's uploads go through an uploader
     * of its own.
     */
    @Override
    public void inject(AddFileDialogFragment fragment) {
      fragment.uploader = multiFileUploader();
    }

    /**
     * PeldaRelFragment gets its own new uploader plus the shared analytics.
     */
    @Override
    public void inject(PeldaRelFragment fragment) {
      fragment.uploader = multiFileUploader();
      fragment.analytics = analytics.get();
    }

    /**
     * IssueListFragment receives its activity's Navigator through IssueFragmentFieldInjector.
     */
    @Override
    public void injectFragment(IssueListFragment fragment) {
      IssueFragmentFieldInjector.setViewModel(fragment, activityC.navigator);
    }

    /**
     * ServicesFragment gets analytics and its activity's Navigator through
     * ServiceFragmentInjector's setters.
     */
    @Override
    public void inject(ServicesFragment fragment) {
      ServiceFragmentInjector.setAnalytics(fragment, analytics.get());
      ServiceFragmentInjector.setLogger(fragment, activityC.navigator);
    }

    /**
     * Only analytics is shared here. A new LocationHelper and a new CustomTabsHelper are made each
     * time the fragment is injected.
     */
    @Override
    public void inject(CustomServiceFragment fragment) {
      CustomServiceFragmentInjector.setAnalytics(fragment, analytics.get());
      CustomServiceFragmentInjector.setLogger(fragment, new LocationHelper(application));
      fragment.customTabsHelper = new saschpe.android.customtabs.CustomTabsHelper();
    }

    @Override
    public void inject(UserProfileEditFragment fragment) {
      fragment.analytics = analytics.get();
    }

    @Override
    public void inject(UserProfileCompanySettingsFragment fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * The profile fragments take the activity's ProfileNavigator, which is attached only when the
     * activity is an AppCompatActivity.
     */
    @Override
    public void inject(CompanyProfileFragment fragment) {
      fragment.analytics = analytics.get();
      fragment.navigationController = activityC.profileNavigator;
    }

    @Override
    public void inject(AccountFragment fragment) {
      fragment.analytics = analytics.get();
      fragment.navigationController = activityC.profileNavigator;
    }

    @Override
    public void inject(QuickListFragment fragment) {
      fragment.analytics = analytics.get();
      fragment.navigation = activityC.profileNavigator;
    }

    /**
     * MembersFragment goes through ModuleAnalyticsSetter and the four flow fragments below through
     * ViewModelAnalyticsSetter; all receive the same analytics instance.
     */
    @Override
    public void inject(MembersFragment fragment) {
      ModuleAnalyticsSetter.setAnalytics(fragment, analytics.get());
    }

    @Override
    public void inject(MembersPrimaryFlow fragment) {
      ViewModelAnalyticsSetter.setAnalytics(fragment, analytics.get());
    }

    @Override
    public void inject(MembersSecondaryFlow fragment) {
      ViewModelAnalyticsSetter.setAnalytics(fragment, analytics.get());
    }

    @Override
    public void inject(MembersTertiaryFlow fragment) {
      ViewModelAnalyticsSetter.setAnalytics(fragment, analytics.get());
    }

    @Override
    public void inject(MembersQuaternaryFlow fragment) {
      ViewModelAnalyticsSetter.setAnalytics(fragment, analytics.get());
    }

    @Override
    public void inject(SignupFormFragment fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * PickCompanyFragment gets authManager through PickCompanyFragmentInjector.injectBinding.
     */
    @Override
    public void inject(PickCompanyFragment fragment) {
      PickCompanyFragmentInjector.injectBinding(fragment, authManager.get());
    }

    /**
     * Reached from BaseFragment.onAttach, which casts this component to BaseFragment.Injector and
     * calls it once per fragment instance.
     */
    @Override
    public void inject(SignUpConfirmationFragment fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * MessageFragment gets its activity's Navigator, the shared analytics and a new LocationHelper
     * as its file downloader.
     */
    @Override
    public void inject(MessageFragment fragment) {
      fragment.navigationController = activityC.navigator;
      fragment.analytics = analytics.get();
      fragment.fileDownloader = new LocationHelper(application);
    }

    /**
     * The reply, targeting and notification sheet screens that follow take nothing from the graph.
     */
    @Override
    public void inject(ReplyBoxFragment fragment) {
    }

    @Override
    public void inject(RepliesFragment fragment) {
    }

    @Override
    public void injectFragment(ChannelTargetingDialog fragment) {
    }

    @Override
    public void injectFragment(TargetingTabsFragment fragment) {
    }

    @Override
    public void injectFragment(RecipientsFragment fragment) {
    }

    @Override
    public void injectFragment(MemberListFragment fragment) {
    }

    /**
     * Both values are set through NotificationFragmentFieldInjector's static setters; the tracker
     * is the activity's Navigator.
     */
    @Override
    public void inject(NotificationFragment fragment) {
      NotificationFragmentFieldInjector.setAnalytics(fragment, analytics.get());
      NotificationFragmentFieldInjector.setTracker(fragment, activityC.navigator);
    }

    @Override
    public void injectSheet(NotificationBottomSheet sheet) {
    }

    /**
     * SurveyAnswerFragment gets its activity's Navigator and the shared analytics.
     */
    @Override
    public void inject(SurveyAnswerFragment fragment) {
      fragment.nav = activityC.navigator;
      fragment.analytics = analytics.get();
    }

    /**
     * Each injection gives the survey results screen a new LocationHelper; analytics is the shared
     * instance.
     */
    @Override
    public void inject(SurveyResultsFragment fragment) {
      fragment.analytics = analytics.get();
      fragment.fileDownloader = new LocationHelper(application);
    }

    /**
     * The composer fragment gets its own new MultiFileUploader and the shared analytics.
     */
    @Override
    public void inject(MessageWriteFragment2 fragment) {
      fragment.uploader = multiFileUploader();
      fragment.analytics = analytics.get();
    }

    @Override
    public void inject(ChannelListFragment fragment) {
      fragment.analytics = analytics.get();
    }

    /**
     * Same pattern as NotificationFragment: the analytics and the activity's Navigator are set
     * through static setters.
     */
    @Override
    public void inject(MessageListFragment fragment) {
      MessageListFragmentFieldInjector.setAnalytics(fragment, analytics.get());
      MessageListFragmentFieldInjector.setTracker(fragment, activityC.navigator);
    }
  }

  /**
   * Has no members, since views receive nothing from this graph; it exists so the view builders
   * have a component to return.
   */
  static final class ViewC implements ViewComponent, GeneratedComponent {
  }

  static final class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /**
   * Made for each view model request with that request's SavedStateHandle; Hilt's factory reads
   * its maps.
   */
  final class ViewModelC implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final SavedStateHandle savedStateHandle;

    ViewModelC(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Rebuilds the whole map for each call and rekeys it by class name, so
      // SingleBookingViewModel's entry captures this component's handle.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : viewModels(savedStateHandle).entrySet()) {
        map.put(entry.getKey().getName(), entry.getValue());
      }
      return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  /**
   * Built per service by serviceComponentBuilder. Each inject method fills the service passed to
   * it from the singleton fields.
   */
  final class ServiceC implements ServiceComponent, GeneratedComponent, AuthenticatorServiceComponent,
      MessagingServiceComponent, IntentServiceComponent {
    final Service service;

    ServiceC(Service service) {
      this.service = service;
    }

    @Override
    public void inject(IxretecAuthenticatorService service) {
      // The authenticator service receives the same chainelsAuthApi instance that LoginFragment
      // gets.
      AuthenticatorServiceInjector.inject(service, chainelsAuthApi.get());
    }

    @Override
    public void injectService(GcmListenerService service) {
      // The four injector calls hand over authManager, gson, notificationBuilder and
      // deviceTokenManager. If nothing has built notificationBuilder yet, this first get builds
      // its whole chain of repositories.
      GcmListenerServiceInjector.injectHelper(service, authManager.get());
      GcmListenerServiceInjector.injectGson(service, gson.get());
      GcmListenerServiceInjector.injectRepository(service, notificationBuilder.get());
      GcmListenerServiceInjector.injectAuthManager(service, deviceTokenManager.get());
    }

    @Override
    public void injectIntent(DeleteNotificationIntent intent) {
      // The delete intent receives the same notification helper that the activities hold.
      NotificationIntentInjector.injectNotificationHandler(intent, notificationHelper.get());
    }
  }
}
