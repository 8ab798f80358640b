/*
 * Builds the app's dependency graph for Dagger. One Room database is opened, and every DAO
 * provider pulls its DAO from that instance. One OkHttpClient, with default headers and logging,
 * is shared by two Retrofit instances. The first is the API Retrofit: it is wrapped with an
 * authentication handler and rooted at /api/v2/, and every unscoped *Api provider creates its
 * interface from it. The second is a plain Retrofit rooted at the base URL, and it serves only
 * OauthService. Dagger orders the calls by their dependencies, so none of these providers invokes
 * another directly.
 */
package app.di2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.location.Geocoder
import androidx.room.Room
import persistence.MemberAccountDao
import app.json.ChannelDao
import app.json.ChatDao
import app.json.EntityDao
import app.json.EnvironmentDao
import app.json.EventsDao
import app.json.FilesDao
import app.json.IssueDao
import app.json.IssuesDao
import app.json.MembersDao
import app.json.MessagesDao
import app.json.NotificationDao
import app.json.PlatformNotificationDao
import app.json.QuicklistDao
import app.json.RecipientsDao
import app.json.RepliesDao
import app.json.ServicesDao
import app.json.SignupDao
import app.json.SurveyDao
import app.json.TurnoverDao
import authbuilder.RetroauthBuilder
import authapi.ChainelsAuthApi
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.AlarmApi
import com.ixretec.ixretec.api.services.BookingApi
import com.ixretec.ixretec.api.services.BrandApi
import com.ixretec.ixretec.api.services.CommunityApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.services.EventsApi
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.services.IssueReportingApi
import com.ixretec.ixretec.api.services.IssuesApi
import com.ixretec.ixretec.api.services.MessagesApi
import com.ixretec.ixretec.api.services.ServicesApi
import com.ixretec.ixretec.api.services.SignupApi
import com.ixretec.ixretec.api.services.SurveyApi
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.services.TimelineApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.auth.AuthTokenHandler
import com.ixretec.ixretec.auth.AccountDataFactory
import com.ixretec.ixretec.auth.oauth.OauthService
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.notifications.NotificationBuilder
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.chainelsbv.ixretec.diskuss.R
import com.google.gson.Gson
import dagger.Provides
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import repositories.AccountRepository
import repositories.ChatRepository
import repositories.IssueRepository2
import repositories.MessageRepository
import repositories.NotificationRepository
import repositories.NotificationRepository2
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import auth.AuthManager
import upload.LocationHelper
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

object AppModule {

    /**
     * Every DAO provider here takes the same IxretecDatabase, so all DAOs read and write one
     * ixretec.db file and share the wipe-on-unmigrated-schema rule documented on
     * provideIxretecDatabase.
     */
    @Singleton
    @Provides
    fun provideRepliesDao(db: IxretecDatabase): RepliesDao {
        return db.repliesDao()
    }

    @Singleton
    @Provides
    fun providePlatformNotificationDao(db: IxretecDatabase): PlatformNotificationDao {
        return db.platformNotificationDao()
    }

    @Singleton
    @Provides
    fun provideTurnoverDao(db: IxretecDatabase): TurnoverDao {
        return db.turnoverDao()
    }

    @Singleton
    @Provides
    fun provideGeocoder(app: Application): Geocoder {
        // Geocoder(Context) takes the device's default locale at construction. Because this
        // instance is a singleton, that locale stays fixed for the rest of the process.
        return Geocoder(app)
    }

    @Singleton
    @Provides
    fun provideSurveyDao(db: IxretecDatabase): SurveyDao {
        return db.surveyDao()
    }

    @Singleton
    @Provides
    fun provideNotificationsDao(db: IxretecDatabase): NotificationDao {
        return db.notificationDao()
    }

    @Singleton
    @Provides
    fun provideFilesDao(db: IxretecDatabase): FilesDao {
        return db.filesDao()
    }

    @Singleton
    @Provides
    fun provideEventsDao(db: IxretecDatabase): EventsDao {
        return db.eventsDao()
    }

    /**
     * The four strings are resolved once from resources at first injection and then cached as a
     * singleton, so a later language change does not update them. They are passed by position, so
     * this order must match the DefaultStrings constructor.
     */
    @Singleton
    @Provides
    fun provideTargetingStrings(app: Application): TargetingViewModel.DefaultStrings =
        TargetingViewModel.DefaultStrings(
            app.getString(R.string.targeting_all_users),
            app.getString(R.string.targeting_all_users_in_channel),
            app.getString(R.string.including_users),
            app.getString(R.string.excluding_users)
        )

    @Singleton
    @Provides
    fun provideRecipientsDao(db: IxretecDatabase): RecipientsDao {
        return db.recipientsDao()
    }

    @Singleton
    @Provides
    fun provideChatDao(db: IxretecDatabase): ChatDao {
        return db.chatDao()
    }

    @Singleton
    @Provides
    fun provideChannelDao(db: IxretecDatabase): ChannelDao {
        return db.channelDao()
    }

    @Singleton
    @Provides
    fun provideMessagesDao(db: IxretecDatabase): MessagesDao {
        return db.messagesDao()
    }

    @Singleton
    @Provides
    fun provideAccountDao(db: IxretecDatabase): com.ixretec.ixretec.db.AccountDao {
        return db.accountDao()
    }

    @Singleton
    @Provides
    fun provideAccountMemberDao(db: IxretecDatabase): MemberAccountDao {
        return db.memberAccountDao()
    }

    @Singleton
    @Provides
    fun provideSignupRequestDao(db: IxretecDatabase): SignupDao {
        return db.signupDao()
    }

    @Singleton
    @Provides
    fun provideIssuesDao(db: IxretecDatabase): IssuesDao {
        return db.issuesDao()
    }

    @Singleton
    @Provides
    fun provideServicesDao(db: IxretecDatabase): ServicesDao {
        return db.servicesDao()
    }

    @Singleton
    @Provides
    fun provideIssueReportingDao(db: IxretecDatabase): IssueDao {
        return db.issueDao()
    }

    @Singleton
    @Provides
    fun provideQuicklistDao(db: IxretecDatabase): QuicklistDao {
        return db.quicklistDao()
    }

    @Singleton
    @Provides
    fun provideMembersDao(db: IxretecDatabase): MembersDao {
        return db.membersDao()
    }

    /**
     * Dagger binds by return type, so consumers inject EntityDao. The method name plays no part in
     * resolution.
     */
    @Singleton
    @Provides
    fun provideSearchDao(db: IxretecDatabase): EntityDao {
        return db.entityDao()
    }

    @Singleton
    @Provides
    fun provideEnvironmentDao(db: IxretecDatabase): EnvironmentDao {
        return db.environmentDao()
    }

    /**
     * Any schema version change with no matching migration wipes and recreates ixretec.db.
     * Everything cached in every DAO provided here is lost, so the data must be refetchable from
     * the server.
     */
    @Singleton
    @Provides
    fun provideIxretecDatabase(app: Application): IxretecDatabase {
        // The file name picks the on-disk database. Renaming it opens a fresh, empty database and
        // leaves the old file behind.
        return Room.databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
            .fallbackToDestructiveMigration()
            .build()
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(app: Application): SharedPreferences {
        // MODE_PRIVATE limits the file to this app. Renaming the file opens a different, empty
        // preferences store, so earlier saved values would no longer be read.
        return app.getSharedPreferences(
            "MyPrefsFile",
            Context.MODE_PRIVATE
        )
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        // This single client backs both the authenticated API Retrofit and OauthService, so both
        // get the same 60-second connect, read and write timeouts and the same headers.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor { chain -> applyDefaultHeaders(chain) }
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    /**
     * Copies the outgoing request and adds fixed headers before passing it down the chain.
     * addHeader appends rather than replaces, so a request that already sets Accept would carry
     * two Accept values.
     */
    private fun applyDefaultHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Accept", "application/json")
            .addHeader("Authorization", "Bearer bla")
            .addHeader("User-Agent", "SampleAppAndroid/3.20.11")
            .addHeader("Accept-Language", Locale.getDefault().toLanguageTag())
            .method(originalRequest.method, originalRequest.body)
        return chain.proceed(requestBuilder.build())
    }

    @Singleton
    @Provides
    fun provideGson(): Gson {
        // Built once and shared by both converter factories, so the API and OAuth responses are
        // parsed with the same Gson configuration.
        val builder = ConfiguredGsonBuilder().builder
        return builder.create()
    }

    @Singleton
    @Provides
    fun provideARetrofit(
        app: Application,
        gson: Gson,
        client: OkHttpClient,
        ixretecAuthApi: AuthTokenHandler
    ): Retrofit {
        // Retrofit calls made through this instance pass through the authentication handler. That
        // handler is created from the application, the injected AuthTokenHandler and a fresh
        // AccountDataFactory.
        return RetroauthBuilder(
            com.andretietz.retroauth.AndroidAuthenticationHandler.create(
                    app, ixretecAuthApi, AccountDataFactory.newInstance(app)
            )
        )
            .enableLocking(true)
            .baseUrl(app.resources.getString(R.string.base_url) + "/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    @Singleton
    @Provides
    fun provideIxretecAuthApi(app: Application, oauthService: OauthService): ChainelsAuthApi {
        return ChainelsAuthApi(app, oauthService)
    }

    @Singleton
    @Provides
    fun provideOauthService(
        app: Application,
        gson: Gson,
        okHttpClient: OkHttpClient
    ): OauthService {
        // Built with a plain Retrofit.Builder, so its calls bypass the authentication handler
        // wrapping the API Retrofit. They still share the OkHttpClient, its timeouts and its
        // default headers. Its base is the server root with a trailing slash, not /api/v2/.
        return Retrofit.Builder()
            .baseUrl(app.resources.getString(R.string.base_url) + "/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()
            .create(OauthService::class.java)
    }

    @Singleton
    @Provides
    fun provideLocalStore(app: Application): AuthManager {
        return AuthManager(app)
    }

    @Singleton
    @Provides
    fun provideNotificationHandler(
        context: Application,
        gson: Gson,
        notRepo: NotificationRepository2,
        infoNotRepo: NotificationRepository,
        msgRepo: MessageRepository,
        chatRepo: ChatRepository,
        accountRepository: AccountRepository,
        issueReportingRepository: IssueRepository2
    ): NotificationBuilder {
        // Arguments are positional and follow the NotificationBuilder constructor, not this
        // method's parameter list. In particular, issueReportingRepository is passed before
        // accountRepository.
        return NotificationBuilder(
            context,
            gson,
            notRepo,
            infoNotRepo,
            msgRepo,
            chatRepo,
            issueReportingRepository,
            accountRepository
        )
    }

    @Singleton
    @Provides
    fun provideNotificationManager(app: Application): NotificationManager {
        // getSystemService can return null, and the unsafe cast would then throw at injection time
        // instead of yielding a null manager.
        val notificationManager: NotificationManager =
            app.getSystemService(Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        return notificationManager
    }

    /**
     * Unscoped: each injection calls retrofit.create again and gets a new proxy. All proxies share
     * the single API Retrofit, so they share its client and authentication handler.
     */
    @Provides
    fun provideAccountApi(retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    @Provides
    fun provideAlarmApi(retrofit: Retrofit): AlarmApi {
        return retrofit.create(AlarmApi::class.java)
    }    @Provides
    fun provideBookingApi(retrofit: Retrofit): BookingApi {
        return retrofit.create(BookingApi::class.java)
    }

    @Provides
    fun provideBrandApi(retrofit: Retrofit): BrandApi {
        return retrofit.create(BrandApi::class.java)
    }

    @Provides
    fun provideCommunityApi(retrofit: Retrofit): CommunityApi {
        return retrofit.create(CommunityApi::class.java)
    }

    @Provides
    fun provideCompanyApi(retrofit: Retrofit): CompanyApi {
        return retrofit.create(CompanyApi::class.java)
    }

    @Provides
    fun provideDiscountsApi(retrofit: Retrofit): DiscountsApi {
        return retrofit.create(DiscountsApi::class.java)
    }

    @Provides
    fun provideEventsApi(retrofit: Retrofit): EventsApi {
        return retrofit.create(EventsApi::class.java)
    }

    @Provides
    fun provideFilesApi(retrofit: Retrofit): FilesApi {
        return retrofit.create(FilesApi::class.java)
    }

    @Provides
    fun provideIssuesApi(retrofit: Retrofit): IssuesApi {
        return retrofit.create(IssuesApi::class.java)
    }

    @Provides
    fun provideIssueReportingApi(retrofit: Retrofit): IssueReportingApi {
        return retrofit.create(IssueReportingApi::class.java)
    }

    /**
     * Unscoped, so every injection site receives its own LocationHelper built from the application
     * context.
     */
    @Provides
    fun provideLocationHelper(app: Application): LocationHelper {
        return LocationHelper(app)
    }

    @Provides
    fun provideMessagesApi(retrofit: Retrofit): MessagesApi {
        return retrofit.create(MessagesApi::class.java)
    }

    @Provides
    fun provideServicesApi(retrofit: Retrofit): ServicesApi {
        return retrofit.create(ServicesApi::class.java)
    }

    @Provides
    fun provideSignupApi(retrofit: Retrofit): SignupApi {
        return retrofit.create(SignupApi::class.java)
    }

    @Provides
    fun provideSurveyApi(retrofit: Retrofit): SurveyApi {
        return retrofit.create(SurveyApi::class.java)
    }

    @Provides
    fun provideTargetingApi(retrofit: Retrofit): TargetingApi {
        return retrofit.create(TargetingApi::class.java)
    }

    @Provides
    fun provideTimelineApi(retrofit: Retrofit): TimelineApi {
        return retrofit.create(TimelineApi::class.java)
    }
}
