/*
 * Keeps the signed-in account and its environments (company and community pairs) in the local
 * database in step with the account API, and exposes them as flows and LiveData. updateAccount is
 * the central write path: it takes or fetches the account, fetches the environments, flags one as
 * active using the "startGroup" preference, then stores account and environments in one
 * transaction, which the DAO streams here then emit. selectActiveCompany and switchEnvironment
 * lead into it, and removeAccount clears both tables together. Password and credential calls skip
 * the database and run as network-only resources.
 */
package repositories

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.room.withTransaction
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ActiveCompany
import com.ixretec.ixretec.api.model.AppLinks
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CommunityMetaData
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.PasswordForgetRequest
import com.ixretec.ixretec.api.model.PasswordResetRequest
import com.ixretec.ixretec.api.model.VerifyCredentials
import com.ixretec.ixretec.api.model.VerifyResult
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.db.AccountDao
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.json.EnvironmentDao
import livedata.NetworkOnlyResource
import retrofit2.Call
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class AccountRepository(
        private val accountApi : AccountApi,
        private val accountDao: AccountDao,
        private val environmentDao: EnvironmentDao,
        private val sharedPreferences: SharedPreferences,
        private val db: IxretecDatabase) {

    /**
     * Built once, so every caller of getAccountFlow shares the same deduplicated stream.
     */
    private val accountFlow = accountDao.observeAccount().distinctUntilChanged()
    private val accountLiveData = accountDao.observeAccountLiveData().distinctUntilChanged()

    /**
     * Maps the current environment to its company, or null when there is none. The community flow
     * below reads the same environment stream.
     */
    private val activeCompanyFlow = environmentDao.observeEnvironments().distinctUntilChanged().mapLatest { it?.company }
    private val environmentsFlow = environmentDao.observeEnvironmentList()
    private val activeCommunityFlow = environmentDao.observeEnvironments().distinctUntilChanged().mapLatest { it?.community }
    private val activeCommunityLiveData = activeCommunityFlow.asLiveData()

    /**
     * Emits an AccountState only while both an account and an environment are stored, otherwise
     * null. It observes the DAO directly rather than reusing accountFlow.
     */
    private val activeStateFlow = accountDao.observeAccount().combine(environmentDao.observeEnvironments()) { account,environment ->
        if (account != null && environment != null)
            AccountState(account.id, environment)
        else
            null }.distinctUntilChanged()

    suspend fun getWelcome() = accountApi.getWelcome()

    /**
     * Any failure is swallowed, so callers cannot tell whether the welcome was recorded.
     */
    suspend fun markWelcomeSeen() {
        try {
            accountApi.markWelcomeSeen()
        }
        catch (e : Throwable) {
            //Ignore
        }

    }

    /**
     * Both deletions run in one transaction, so they are applied together.
     */
    suspend fun removeAccount() {
        db.withTransaction {
            accountDao.deleteAccount()
            environmentDao.deleteAllEnvironments()
        }
    }

    /**
     * Returns silently when no account is stored locally. API failures are sent to Crashlytics and
     * not rethrown, and the local account is not changed here.
     */
    suspend fun editAccount(fields : Map<String, Any?>) {
        val dbAccount = accountDao.getMyAccount() ?: return
        try {
            accountApi.editAccount(dbAccount.id, fields)
        }
        catch (e : Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Each call builds a new NetworkOnlyResource whose createCall supplies the Retrofit call. The
     * same pattern is used for resetPassword and verifyCredentials.
     */
    fun forgotPassword(forgetRequest : PasswordForgetRequest) : LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return accountApi.forgotPassword(forgetRequest)
            }
        }.asLiveData
    }

    fun resetPassword(resetRequest : PasswordResetRequest) : LiveData<Resource<Void>> {
        return object : NetworkOnlyResource<Void>() {
            override fun createCall(): Call<Void> {
                return accountApi.resetPassword(resetRequest)
            }
        }.asLiveData
    }

    fun verifyCredentials(verifyCredentials : VerifyCredentials) : LiveData<Resource<VerifyResult>> {
        return object : NetworkOnlyResource<VerifyResult>() {
            override fun createCall(): Call<VerifyResult> {
                return accountApi.verifyCredentials(verifyCredentials)
            }
        }.asLiveData
    }

    /**
     * Returns null without writing anything when either fetched body is null. A passed-in account
     * skips the account fetch but the environments are still fetched.
     */
    suspend fun updateAccount(setAccount : Account? = null) : Account? {
        val account = setAccount ?: accountApi.getMyAccount("contact,privacy,roles").body() ?: return null

        val communities = accountApi.getEnvironments("community.address,community.covers,community.community_meta_data,community.community_meta_data.brand,company.address")
                .body() ?: return null
        val startDestId = sharedPreferences.getString("startGroup", null)
        var didEqual = false
        // A missing community is replaced by the placeholder from createCommunity. With
        // activeCompany "c1" and startGroup "x", environments (c1,x) and (c2,y) flag only the
        // first.
        val environments = communities.map { environment ->
            val comm = environment.community ?: createCommunity(environment.company)
            val equalCompanyAndCommunity = environment.company.id == account.activeCompany && comm.id == startDestId
            // Records whether any environment matched. More than one can be flagged if several
            // share the company and community.
            didEqual = didEqual || equalCompanyAndCommunity
            Environment(environment.id, comm.id, environment.company.id, comm, environment.company, equalCompanyAndCommunity)
        }.toMutableList()
        // No environment matched the stored start group: fall back to the active company's one
        if (!didEqual && environments.size > 0) {
            // Only reached when at least one environment exists and none matched the stored start
            // group. If no environment belongs to account.activeCompany, the first environment is
            // used.
            val equalI = environments.indexOfFirst { it.companyId == account.activeCompany }.coerceAtLeast(0)
            // For example, with no match and environment companies [c2, c1] while activeCompany is
            // c1, index 1 is flagged and its communityId becomes the new startGroup.
            environments[equalI] = environments[equalI].copy(isActiveCompany = true).apply {
                sharedPreferences.edit().putString("startGroup", this.communityId).apply()
            }
        }
        // The account and its environments are replaced in one transaction.
        db.withTransaction {
            accountDao.updateAccount(account)
            environmentDao.replaceEnvironments(environments)
        }
        return account
    }

    suspend fun refreshAccount() {
        updateAccount()
    }

    fun getAccountFlow() = accountFlow

    fun getAccountLiveData() = accountLiveData

    suspend fun getAccount() = accountDao.getMyAccount()

    suspend fun getActiveCommunity()  = activeCommunityFlow.first()

    fun getActiveCommunityFlow() = activeCommunityFlow

    fun getActiveCommunityLiveData() = activeCommunityLiveData

    fun getActiveCompanyFlow() = activeCompanyFlow

    fun getActiveStateFlow() = activeStateFlow

    fun getEnvironmentsFlow() = environmentsFlow

    suspend fun selectActiveCompany(companyId : String) {
        val activeCompanyContainer = ActiveCompany().apply { this.companyId = companyId }
        // If the switch response has no body, updateAccount fetches the account itself.
        updateAccount(accountApi.switchActiveCompany(activeCompanyContainer).body())
    }

    suspend fun switchEnvironment(environment: Environment) {
        // Reads the current environment once instead of observing it.
        val currentEnv =  environmentDao.observeEnvironments().first()
        // A change of company stores the target community first, so updateAccount flags it as
        // active. Within the same company, the DAO switches environments locally with no API call.
        if (environment.companyId != currentEnv?.companyId) {
            sharedPreferences.edit().putString("startGroup", environment.communityId).apply()
            selectActiveCompany(environment.companyId)
        } else {
            environmentDao.switchEnvironment(currentEnv, environment)
        }
    }

    companion object {

        const private val communityId = "11"

        /**
         * Builds a placeholder community for a company that has none. It uses the fixed
         * defaultCommunityId, so every such placeholder has the same id and a launched status.
         */
        fun createCommunity(company : FullCompany) : CommunityEntity {
            val commMetaData = CommunityMetaData("none", status = CommunityMetaData.CommunityStatus.LAUNCHED, brand = Brand("1", "Ixretec", "www", null, null, AppLinks(null)))
            return CommunityEntity(company).apply{
                this.id = defaultCommunityId()
                this.communityMetaData = commMetaData
            }
        }

        fun defaultCommunityId() : String = communityId
    }
}
