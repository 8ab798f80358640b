/*
 * Serves member accounts and company profiles as LiveData of Resource. Each result is built from a
 * NetworkBoundResource that reads from a DAO, decides through shouldFetch whether to call the API,
 * and stores the response. Accounts are converted from Account to MemberAccount before going into
 * MemberAccountDao. Company profiles are converted from FullCompany to MemberCompanyEntity before
 * going into MembersDao. saveAccount writes one account directly, with no network call.
 */
package repositories

import androidx.lifecycle.LiveData
import app.di.AppExecutors
import persistence.MemberAccountDao
import app.json.MembersDao
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.api.model.MemberCompanyEntity
import com.ixretec.ixretec.api.services.AccountApi
import com.ixretec.ixretec.api.services.CompanyApi
import com.ixretec.ixretec.mvp.Resource
import livedata.NetworkBoundResource
import retrofit2.Call

class MemberRepository constructor(
    private val appExecutors: AppExecutors,
    private val membersDao: MembersDao,
    private val companyApi: CompanyApi,
    private val accountApi: AccountApi,
    private val accountDao: MemberAccountDao
) {

    fun getAccount(
            accountId: String,
            forceRefresh: Boolean): LiveData<Resource<MemberAccount>> {
        return object : NetworkBoundResource<MemberAccount, Account>(appExecutors) {

            /**
             * A null companies list becomes an empty one. The second field takes activeCompany
             * here, while getAccountsOfCompany puts the requested companyId in that slot.
             */
            override fun saveCallResult(item: Account) {
                val memberAccount = MemberAccount(item.id, item.activeCompany, item.name, item.email,
                item.contact, item.function, item.functions, item.image, item.companies ?: ArrayList(), item.roles)
                accountDao.insert(memberAccount)
            }

            override fun shouldFetch(data: MemberAccount?): Boolean {
             // True when no row is cached for this id or the caller sets forceRefresh.
             return data == null || forceRefresh
            }

            override fun createCall(): Call<Account> {
                // Requests the account with its roles, which saveCallResult copies into
                // MemberAccount.
                return accountApi.getAccount(accountId, "roles")
            }

            override fun loadFromDb(): LiveData<MemberAccount> {
                return accountDao.findById(accountId) as LiveData<MemberAccount>
            }

        }.asLiveData()

    }

    fun getAccountsOfCompany(
        companyId: String,
        forceRefresh: Boolean): LiveData<Resource<List<MemberAccount>>> {

        return object : NetworkBoundResource<List<MemberAccount>, List<Account>>(appExecutors) {
            override fun createCall() = companyApi.getAccounts(companyId, "roles")

            override fun loadFromDb()  = accountDao.findByCompanyId(companyId) as LiveData<List<MemberAccount>>

            override fun saveCallResult(item: List<Account>) {
                // Every fetched account is stored with the requested companyId rather than its own
                // activeCompany, and null companies become an empty list.
                val accounts = item.map { MemberAccount(it.id, companyId, it.name, it.email, it.contact,
                        it.function, it.functions, it.image, it.companies ?: ArrayList(), it.roles)
                }
                accountDao.replaceByCompanyId(companyId, accounts)
            }

            /**
             * As with getAccount, a fetch happens when nothing is cached or forceRefresh is set.
             */
            override fun shouldFetch(data: List<MemberAccount>?) = data == null || forceRefresh
        }.asLiveData()
    }

    fun getProfile(
            companyId: String,
            forceRefresh: Boolean) : LiveData<Resource<MemberCompanyEntity>> {
        return object : NetworkBoundResource<MemberCompanyEntity, FullCompany>(appExecutors) {

            override fun createCall(): Call<FullCompany> {
                return companyApi.getCompany(companyId, null)
            }

            override fun loadFromDb(): LiveData<MemberCompanyEntity> {
                return membersDao.observeById(companyId) as LiveData<MemberCompanyEntity>
            }

            override fun saveCallResult(item: FullCompany) {
                // If a chain id is already stored for this company, it is copied onto the new
                // entity and the row is written with update. When the lookup returns null, the
                // entity is inserted as built from the API response.
                val chainId = membersDao.findChainIdById(companyId)
                if (chainId != null) {
                    val member = MemberCompanyEntity(item)
                    member.chainId = chainId
                    membersDao.update(member)
                } else {
                    membersDao.insert(MemberCompanyEntity(item))
                }
            }

            override fun shouldFetch(data: MemberCompanyEntity?): Boolean {
                return data == null || forceRefresh
            }
        }.asLiveData()
    }

    /**
     * Builds the same MemberAccount fields as getAccount's save step and writes it through the
     * suspending upsert, without any API call.
     */
    suspend fun saveAccount(account: Account) {
        val memberAccount = MemberAccount(account.id, account.activeCompany, account.name, account.email,
                account.contact, account.function, account.functions, account.image, account.companies ?: ArrayList(), account.roles)
        return accountDao.upsertSuspend(memberAccount)
    }
}
