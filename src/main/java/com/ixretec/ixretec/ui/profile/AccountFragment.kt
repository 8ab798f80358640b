/*
 * Shows a member's profile screen: a collapsing toolbar with name and header image, a contact
 * card, three company or community cards, a contact button and an options menu for editing or
 * exporting the contact. onCreate reads the account id from the arguments that newInstance fills,
 * and onViewCreated hands it to ProfileViewModel and observes its LiveData, which drives
 * bindAccount, the cards and the menu. The enter transition is postponed in onCreate and has to be
 * released on every path: image ready, image failed, no image, or load error. Pull-to-refresh and
 * the snackbar retry both reload through onRefresh.
 */
package com.ixretec.ixretec.ui.profile

import android.content.ContentValues
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.transition.Fade
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.image.ImageLoader
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.MemberAccount
import com.ixretec.ixretec.databinding.ActivityAccountFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import app.contacts.ProfileItemClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics

import javax.inject.Inject

/**
 * Implements the refresh and item-click listeners itself, so it can be passed straight to the
 * swipe layout and to the company cards.
 */
class AccountFragment : BaseProfileFragment(R.layout.activity_account_fragment),
    SwipeRefreshLayout.OnRefreshListener,
    ProfileItemClickListener {

    /**
     * Binds the layout given to the superclass constructor, so the binding only refers to views
     * from onViewCreated on.
     */
    private val binding by fragmentViewBinding(ActivityAccountFragmentBinding::bind)

    /**
     * Attached to the host activity at the end of onViewCreated; it handles dialing, e-mail,
     * settings, the full-size image and company detail navigation.
     */
    @Inject
    lateinit var navigationController: ProfileNavigator

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Set in onCreate from the arguments; it is lateinit, so reading it before onCreate throws.
     */
    private lateinit var accountId: String

    /**
     * Scoped to this fragment, so the loaded account survives configuration changes along with the
     * fragment.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    // Opens the system contact editor prefilled with the shown account's details.
    private fun exportContact() {
        // Before the first emission the value is null and the export menu item does nothing.
        val accountResource = viewModel.accountResource.value
        if (accountResource != null) {
            // The resource is generic, so the data is cast; null data also makes the export a
            // no-op.
            val account = accountResource.data as MemberAccount?
            if (account != null) {
                val intent = Intent(Intent.ACTION_INSERT)
                intent.type = ContactsContract.RawContacts.CONTENT_TYPE
                intent.putExtra(ContactsContract.Intents.Insert.NAME, account.name)
                // The work e-mail type is added only together with an address, so the editor never
                // gets a type without a value.
                if (account.contact?.email != null) {
                    intent.putExtra(
                        ContactsContract.Intents.Insert.EMAIL,
                        account.contact.email
                    )
                    intent.putExtra(
                        ContactsContract.Intents.Insert.EMAIL_TYPE,
                        ContactsContract.CommonDataKinds.Email.TYPE_WORK
                    )
                }
                if (account.contact?.phone != null) {
                    intent.putExtra(
                        ContactsContract.Intents.Insert.PHONE,
                        account.contact.phone
                    )
                    intent.putExtra(
                        ContactsContract.Intents.Insert.PHONE_TYPE,
                        ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                    )
                }
                if (account.contact?.remark != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.NOTES, account.contact.remark)
                }

                // Only the first company is exported; with an empty list getOrNull gives null and
                // no company or job title is set.
                val companies = account.companies.getOrNull(0)
                if (companies != null) {
                    intent.putExtra(ContactsContract.Intents.Insert.COMPANY, companies.name)
                    // The job title is the account's function at that same first company.
                    val ci = account.getFunctionForCompany(companies.id)
                    intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, ci)
                }
                // Photo and website have no direct Insert extra, so each goes in as a data row
                // whose MIMETYPE names its kind.
                val data = ArrayList<ContentValues>()
                if (account.image != null) {
                    val pitem = ContentValues().apply {
                        put(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
                        )
                        put(
                            ContactsContract.CommonDataKinds.Photo.PHOTO_URI,
                            account.image.resizedUrlLargeOrOriginal
                        )
                    }
                    data.add(pitem)
                }
                if (account.contact?.website != null) {
                    val website = ContentValues().apply {
                        put(
                            ContactsContract.Data.MIMETYPE,
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                        )
                        put(
                            ContactsContract.CommonDataKinds.Website.TYPE,
                            ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE
                        )
                        put(
                            ContactsContract.CommonDataKinds.Website.URL,
                            account.contact.website
                        )
                    }
                    data.add(website)
                }
                // The list is attached even when it is empty, for example for an account with
                // neither image nor website.
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
                startActivity(intent)
            }
        }
    }

    /**
     * Logs an analytics event, then passes the phone number of the currently loaded account to the
     * navigator.
     */
    private fun callPhone() {
        analytics.logEvent("user_profile_open_phone", null)
        navigationController.dialPhone(
            viewModel.accountResource.value?.data?.contact!!.phone
        )
    }

    /**
     * Same as callPhone, but passes the account's e-mail address to the navigator's compose
     * action.
     */
    private fun sendEmail() {
        analytics.logEvent("user_profile_open_email", null)
        navigationController.composeEmail(
            viewModel.accountResource.value?.data?.contact!!.email
        )
    }

    /**
     * Every error resource goes through showError.
     */
    private fun handleResource(resource: Resource<*>) {
        showError(resource)
    }

    private fun bindAccount(account: MemberAccount) {
        // A null or empty name falls back to a string resource; the result is parsed as HTML for
        // both the action bar and the collapsing toolbar.
        val name = if (account.name.isNullOrEmpty()) {
            getString(R.string.no_name_user)
        } else {
            account.name!!
        }
        (activity as AppCompatActivity).supportActionBar!!.setTitle(HtmlUtils.fromHtml(name))
        binding.collapsingToolbar.setTitle(HtmlUtils.fromHtml(name))

        // The button dials by default; it falls back to e-mail when there is no phone number.
        binding.fabContact.setOnClickListener { callPhone() }
        // Worked cases: phone set shows the dial button; no phone but an e-mail swaps in the
        // message icon and the e-mail action; neither hides the button.
        if (account.contact?.phone == null) {
            if (account.contact?.email != null) {
                binding.fabContact.setOnClickListener { sendEmail() }
                binding.fabContact.setImageResource(R.drawable.ic_icon_message_wired)
                binding.fabContact.show()
            } else {
                binding.fabContact.hide()
            }
        } else {
            binding.fabContact.show()
        }


        // The contact card gets the contact as it is, including null.
        binding.cardContact.setContact(account.contact)

        val imageFile = account.image
        // The full request uses a thumbnail request for the same image; both listener callbacks
        // release the postponed transition, so a failed load doesn't leave the screen waiting.
        if (imageFile != null) {
            ImageLoader.with(requireContext())
                .load(imageFile)
                .dontAnimate()
                .centerCrop()
                .thumbnail(
                    ImageLoader.with(requireContext())
                        .load(imageFile)
                        .dontAnimate()
                        .centerCrop()
                )
                .listener(object :
                    RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Releases both the activity's and the fragment's postponed transitions;
                        // returning false lets the image loader still place the drawable in the
                        // header.
                        activity?.supportStartPostponedEnterTransition()
                        startPostponedEnterTransition()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the transition is released too, and returning false lets the
                        // loader apply its own failure handling.
                        activity?.supportStartPostponedEnterTransition()
                        startPostponedEnterTransition()
                        return false
                    }

                })
                .into(binding.companyToolbarHeader)
            // Only a real image gets the tap-to-enlarge action.
            binding.companyToolbarHeader.setOnClickListener {
                navigationController.openFullsizeImage(imageFile)
            }
        } else {
            // Without an image, a placeholder icon replaces the header and its top scrim, and the
            // transition starts at once because nothing is loading.
            show(binding.companyToolbarTypeImage)
            hide(binding.companyToolbarHeader)
            hide(binding.scrimTop)
            binding.companyToolbarTypeImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_user_thumb_filled
                )
            )
            activity?.supportStartPostponedEnterTransition()
            startPostponedEnterTransition()
        }
    }

    /**
     * The value is unused; only the menu refresh matters.
     */
    private fun onEditEnabledChanged(value: Boolean?) {
        // onPrepareOptionsMenu shows the edit item for one's own account
        activity?.invalidateOptionsMenu()
    }

    fun showError(resource: Resource<*>) {
        // Expects the resource to carry an error; a missing error throws here.
        if (resource.error!!.errorType == Resource.ErrorType.NOTFOUND) {
            // A not-found account gets a dialog whose button and cancel both leave the screen,
            // since retrying cannot help.
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.snackbar_user_not_found_error)
                .setPositiveButton(R.string.back) {
                        _, _ ->
                    activity?.onBackPressed()
                }
                .setCancelable(true)
                .setOnCancelListener {
                    activity?.onBackPressed()
                }
                .show()
        } else {
            val type = resource.error!!.errorType
            // Server errors get the server message; every other error type gets the network
            // message.
            val message = when (type) {
                Resource.ErrorType.SERVER_ERROR,
                Resource.ErrorType.NOTFOUND -> {
                    R.string.snackbar_server_error
                }
                else -> {
                    R.string.error_network
                }
            }
            // The snackbar action retries through onRefresh, the same reload as a swipe.
            Snackbar.make(
                requireView(),
                message,
                Snackbar.LENGTH_LONG
            ).setAction("Opnieuw") {
                onRefresh()
            }.show()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Held until the header image has settled, so the shared-element transition animates the
        // real image.
        postponeEnterTransition()
        setHasOptionsMenu(true)
        // The Fade exit transition is set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            exitTransition = Fade()
        }
        // Throws if the arguments lack the id; newInstance always stores it.
        accountId = requireArguments().getString(PARAM_ACCOUNT_ID)!!
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_profile, menu)
        // Tints every inflated icon the same color.
        val menuSize = menu.size()
        if (menuSize > 0) {
            for (i in 0 until menuSize) {
                val item = menu.getItem(i)
                if (item.icon != null) {
                    // mutate() keeps the tint from spreading to other places that use the same
                    // drawable resource.
                    val drawable = item.icon.mutate()
                    DrawableCompat.setTint(drawable, -1)
                    item.icon = drawable
                }
            }
        }
    }

    /**
     * Returns true for the two handled items and false so other handlers can still see the rest.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_edit_user_profile -> {
                navigationController.openSettings()
                true
            }
            R.id.menu_export_contact -> {
                exportContact()
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * The edit item shows only when isMyAccount is exactly true; both null and false hide it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_edit_user_profile).setVisible(
            viewModel.isMyAccount.value == true
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to the screen counts as another view.
        analytics.logEvent("screen_view", bundleOf(
            "screen_name" to "user_profile"
        ))
    }

    override fun onViewCreated(v: View, bundle: Bundle?) {
        super.onViewCreated(v, bundle)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.collapsingToolbar.setExpandedTitleTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.open_sans_semibold
            )
        )
        binding.collapsingToolbar.setCollapsedTitleTypeface(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.open_sans_semibold
            )
        )
        binding.cardUserOf.setAccountActionListener(this)
        // Both company cards get this fragment's tag as their view tag.
        binding.cardUserOf.tag = tag
        binding.cardCommunityManagerOf.setAccountActionListener(this)
        binding.cardCommunityManagerOf.tag = tag
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setTitle("")
        val arguments = arguments
        // The transition name comes from the caller's arguments to match the shared image of the
        // previous screen; it is null when the caller set none.
        val transImg = arguments?.getString("TRANS_IMG")

        if (Build.VERSION.SDK_INT >= 21) {
            ViewCompat.setTransitionName(binding.companyToolbarHeader, transImg)
        }
        // The flag is true on a fresh creation and false when restoring from saved state;
        // onRefresh always passes true.
        viewModel.setAccountId(accountId, bundle == null)
        viewModel.accountResource.observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<*>>() {
                override fun onSuccess(accountResource: Resource<*>) {
                    // A successful resource with null data leaves the screen as it is.
                    val account = accountResource.data as MemberAccount?
                    if (account != null) {
                        bindAccount(account)
                    }
                }

                override fun onError(resource: Resource<*>) {
                    // On error the spinner stops and the transition is released before the error
                    // UI is shown, so the screen can appear behind it.
                    binding.swipeRefreshLayout.setRefreshing(false)
                    activity?.supportStartPostponedEnterTransition()
                    startPostponedEnterTransition()
                    handleResource(resource)
                }

                override fun onLoading(resource: Resource<*>) {
                    binding.swipeRefreshLayout.setRefreshing(true)
                }

                override fun onComplete(resource: Resource<*>) {
                    binding.swipeRefreshLayout.setRefreshing(false)
                }

            })

        // A null list hides the card; a non-null list, even an empty one, shows it.
        viewModel.nonGroupCompanies.observe(viewLifecycleOwner, {
            if (it != null) {
                show(binding.cardUserOf)
                binding.cardUserOf.setProfileItems(it)
            } else {
                hide(binding.cardUserOf)
            }
        })
        viewModel.groupCompanies.observe(viewLifecycleOwner, {
            if (it != null) {
                show(binding.cardCommunityManagerOf)
                binding.cardCommunityManagerOf.setProfileItems(it)
            } else {
                hide(binding.cardCommunityManagerOf)
            }
        })
        viewModel.myCommunities.observe(viewLifecycleOwner, {
            if (it != null) {
                show(binding.cardMyCommunities)
                binding.cardMyCommunities.setProfileItems(it)
                // The header text is chosen by count, so 1 community and 3 communities use
                // different plural forms.
                val text = resources.getQuantityString(
                    R.plurals.my_communities_plural,
                    it.size
                )
                binding.cardMyCommunities.setHeaderText(text)
            } else {
                hide(binding.cardMyCommunities)
            }
        })
        // Each change of isMyAccount makes the menu prepare itself again.
        viewModel.isMyAccount.observe(viewLifecycleOwner, { onEditEnabledChanged(it) })
        // Attached last, after the action bar is set up.
        navigationController.attach(activity as AppCompatActivity)
    }

    override fun onItemClick(company: ProfileListItem, image: View) {
        // Passes the tapped item's image view so the detail screen can animate from it.
        navigationController.openDetailWithTransition(company.id, image)
    }

    override fun onRefresh() {
        // Always passes true, so a refresh reloads even when data is already present.
        viewModel.setAccountId(accountId, true)
    }

    companion object {

        private const val PARAM_ACCOUNT_ID = "accountId"

        /**
         * Stores the id in the caller's bundle, which is changed in place and becomes the
         * arguments, alongside any TRANS_IMG the caller put there.
         */
        fun newInstance(account: String, args: Bundle): AccountFragment {
            return AccountFragment().apply {
                args.putSerializable(PARAM_ACCOUNT_ID, account)
                arguments = args
            }
        }
    }
}
