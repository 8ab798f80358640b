/*
 * Drives a sign-up flow: a brand id loads that brand's communities, and picking a community builds
 * a member search query. That query feeds a paged profile list and a company lookup, and choosing
 * a member type switches the query between household and company results. Form fields are held as
 * plain properties until validateEmail or createAccount read them, together with the query's
 * community id and the selected profile. Calls must come in order: setBrandId, then
 * selectCommunity, then selectMemberType, and a profile must be selected before validating or
 * creating, or the `!!` reads throw.
 */
package com.ixretec.ixretec.ui.login.sign_up

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.ui.community.CommunityCardItem
import app.ui.community.MemberTypeRadioButton as MemberTypeItem
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.api.model.CreateAccount
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.SearchResponseType
import com.ixretec.ixretec.api.model.SignupValidationRequest
import com.ixretec.ixretec.api.model.SignupValidationResult
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageListViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportingViewModel
import com.chainelsbv.ixretec.diskuss.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import repositories.CommunityRepository
import repositories.MembersRepository
import repositories.MembersRepository.MemberListQuery
import repositories.SignupRepository

class SignUpViewModel(
    private val brandRepository: CommunityRepository,
    private val membersRepository: MembersRepository,
    private val signUpRepository: SignupRepository
) : ViewModel() {

    private val brandId = MutableLiveData<String>()

    private val _selectedCommunity = MutableLiveData<CommunityCardItem>()

    private val _memberType = MutableLiveData<EntityType>()

    /**
     * Reloads the communities each time brandId emits; brandId is only set through setBrandId,
     * which passes a non-null String.
     */
    private val communities =
        brandId.switchMap { brandId: String? -> brandRepository.getCommunitiesOfBrand(brandId!!, true) }
    /**
     * True only on success with at least one community; loading and error both carry false.
     */
    val hasCommunities = communities.map(NonEmptyMapper::apply)

    /**
     * Until communities has a value, a null list is replaced by loading(null), so the cards show
     * as loading with no data.
     */
    val communityCards = MessageListViewModel.CombinedLiveData<Resource<List<CommunityEntity>>, CommunityCardItem?, Resource<List<CommunityCardItem>>>(communities, _selectedCommunity) { list, selected -> CommunityCardMapper(list ?: Resource.loading(null), selected) }

    /**
     * Rebuilt from the selected community's member types each time the community or the chosen
     * type changes.
     */
    val memberTypeItems = MessageListViewModel.CombinedLiveData<CommunityCardItem?, EntityType?, List<MemberTypeItem>?>(_selectedCommunity, _memberType, MemberTypeItemMapper)
    val title = _memberType.map(EntityTypeTitleMapper::apply)

    private val listQuery = MutableLiveData<MemberListQuery?>()
    /**
     * filterNotNull holds back searches until a community is selected, and flatMapLatest drops the
     * previous search whenever the query changes. cachedIn shares the pages across collectors for
     * the ViewModel's lifetime.
     */
    val profiles: Flow<PagingData<ProfileListItem>> = listQuery.asFlow().filterNotNull().flatMapLatest { membersRepository.searchMembers(it) }.cachedIn(viewModelScope)

    /**
     * Recomputed on every query change, search text included, and null while no query exists.
     */
    val company = listQuery.map { it?.communityId?.let { id -> findCompany(id) }}

    private val _selectedProfile = MutableLiveData<ProfileListItem>()
    val selectedProfile :MutableLiveData<ProfileListItem>
        get() = _selectedProfile

    //helpers
    private fun findCompany(id: String?): FullCompany? =
        communities.value?.data?.first { id == it.id }


    var email: String? = null
        private set
    private var firstName: String? = null
    private var lastName: String? = null
    var password: String? = null
        private set
    private var function: String? = null


    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun setFunction(function: String?) {
        this.function = function
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun setPassword(password: String?) {
        this.password = password
    }

    private val _submitting = MutableLiveData<Boolean>()
    val submitting : MutableLiveData<Boolean>
        get() = _submitting

    val selectedCommunity : LiveData<CommunityCardItem>
    get() = _selectedCommunity

    /**
     * Choosing the same card again does nothing, so the current search, member type and profile
     * survive. A new card starts a company search with an empty "q", excludes households, and
     * clears the type and profile.
     */
    fun selectCommunity(communityCardItem: CommunityCardItem) {
        if (_selectedCommunity.value != communityCardItem) {
            _selectedCommunity.value = communityCardItem
            listQuery.value = MemberListQuery(
                communityCardItem.id,
                SearchResponseType.COMPANIES,
                mapOf("q" to ""),
                false,
                exclude = "households"
            )
            _memberType.value = null
            _selectedProfile.value = null
        }
    }

    val memberType : LiveData<EntityType>
        get() = _memberType

    /**
     * Needs a query, so selectCommunity must come first. For example, HOUSEHOLD sets the type to
     * SearchResponseType.HOUSEHOLD and any other type sets COMPANIES, while copy keeps the
     * community id and search text.
     */
    fun selectMemberType(memberType: EntityType) {
        if (_memberType.value != memberType) {
            _memberType.value = memberType
            val requestType = if (memberType == EntityType.HOUSEHOLD)
                SearchResponseType.HOUSEHOLD else SearchResponseType.COMPANIES
            listQuery.value = listQuery.value!!.copy(type = requestType)
            _selectedProfile.value = null
        }
    }

    /**
     * Null and false are treated alike when the account is created.
     */
    private var emailHidden: Boolean? = null

    fun setEmailHidden(emailHidden: Boolean?) {
        this.emailHidden = emailHidden
    }

    private var phoneHidden: Boolean? = null

    fun setPhoneHidden(phoneHidden: Boolean?) {
        this.phoneHidden = phoneHidden
    }

    val contact = Contact()

    /**
     * Stores the email before the request is sent, so createAccount later uses this address even
     * if validation fails.
     */
    fun validateEmail(mail: String): LiveData<Resource<SignupValidationResult>> {
        email = mail
        val communityId = listQuery.value!!.communityId
        val profileId = _selectedProfile.value!!.id
        return signUpRepository.verifyEmail(SignupValidationRequest(communityId, profileId, mail))
    }

    /**
     * A null text becomes an empty "q". Before any community is chosen the query stays null and
     * nothing happens.
     */
    fun setSearchQuery(s: String?) {
        listQuery.value = listQuery.value?.copy(query = mapOf("q" to (s ?: "")))
    }

    /**
     * Sets the id only when it differs, so the same brand does not trigger another load.
     */
    fun setBrandId(brandId: String) {
        if (this.brandId.value != brandId) this.brandId.value = brandId
    }

    /**
     * Email, first name, last name and password must all be set. For example, emailHidden left
     * null gives "is_hidden" false, because only true counts.
     */
    fun createAccount(): LiveData<Resource<Void>> {
        val communityId = listQuery.value!!.communityId
        val profileId = _selectedProfile.value!!.id
        return signUpRepository.createAccount(CreateAccount(communityId, profileId, email!!,
            firstName!!, lastName!!, password!!, true, contact, function,
            arrayListOf(mapOf("field" to "email", "is_hidden" to (emailHidden == true)),
                mapOf("field" to "phone", "is_hidden" to (phoneHidden == true)))))
    }

    // region Mapper Objects
    private object NonEmptyMapper : Function<Resource<List<CommunityEntity>>, Resource<Boolean>> {
        override fun apply(resource: Resource<List<CommunityEntity>>): Resource<Boolean> =
                when (resource.status) {
                    Resource.Status.SUCCESS -> Resource.success(!resource.data.isNullOrEmpty())
                    Resource.Status.ERROR -> Resource.error(resource.error!!, false)
                    Resource.Status.LOADING -> Resource.loading(false)
                }
    }

    private object CommunityCardMapper :
            (Resource<List<CommunityEntity>>, CommunityCardItem?) ->
                    Resource<List<CommunityCardItem>> {
        override fun invoke(
            list: Resource<List<CommunityEntity>>,
            selectedCommunity: CommunityCardItem?
        ): Resource<List<CommunityCardItem>> {

            // Each card takes the first cover or null. Its selected flag is null when no community
            // is chosen, otherwise true or false by id match.
            val data = list.data?.map {
                CommunityCardItem(it.id, it.name,
                    it.covers?.firstOrNull(),
                    it.logoResourceSquare,
                    selectedCommunity?.let { item -> it.id == item.id },
                    it.communityMetaData.memberTypes,
                    it.communityMetaData.additionalTerms)
            }
            // Success requires a data list; error and loading pass the mapped list along, which
            // may be null.
            return  when (list.status) {
                Resource.Status.SUCCESS -> Resource.success(data!!)
                Resource.Status.ERROR -> Resource.error(list.error!!, data)
                Resource.Status.LOADING -> Resource.loading(data)
            }
        }
    }

    private object MemberTypeItemMapper :
            (CommunityCardItem?, EntityType?) -> List<MemberTypeItem>? {
        override fun invoke(
            community: CommunityCardItem?,
            memberType: EntityType?
        ): List<MemberTypeItem>? =
                community?.memberTypes?.map {
                    // The selected flag is null until a member type is chosen, then true only for
                    // the matching type.
                    MemberTypeItem(it, community.name,
                        memberType?.let { _ -> it == memberType }) }
    }

    private object EntityTypeTitleMapper : Function<EntityType?, TurnoverReportingViewModel.FormattedTitle> {
        /**
         * Any type other than HOUSEHOLD, including null, gets the company title.
         */
        override fun apply(type: EntityType?): TurnoverReportingViewModel.FormattedTitle = if (type == EntityType.HOUSEHOLD)
            TurnoverReportingViewModel.FormattedTitle(R.string.signup_title_select_household) else
            TurnoverReportingViewModel.FormattedTitle(R.string.signup_title_select_company)

    }
    // endregion
}
