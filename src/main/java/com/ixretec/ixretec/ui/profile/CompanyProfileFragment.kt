/*
 * Shows one company's profile: a collapsing header with cover or placeholder, about, contact-info
 * and description cards, a member list, a lite-mode map and an export-to-contacts menu action. All
 * data comes from the activity-scoped ProfileViewModel. onViewCreated passes it the company id
 * from the arguments and observes three streams: companyResource drives the refresh spinner and
 * error snackbars, fullCompany binds the cards, and memberAccountItems fills the contacts card.
 * The enter transition is postponed in onCreate. It is released when the logo loads or fails, when
 * there is no logo, or on a load error. Because the map arrives asynchronously, both onMapReady
 * and bindCompany can place the marker, whichever runs once both map and company exist.
 */
package com.ixretec.ixretec.ui.profile

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.databinding.ActivityCompanyFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.Resource.ErrorType
import com.ixretec.ixretec.mvp.Resource.Status
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import app.contacts.ProfileItemClickListener
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.image.ImageLoader
import thumbnail.ImageLoadCallback
import java.util.ArrayList

/**
 * Acts as the swipe layout's refresh listener and as the contacts card's click listener for member
 * rows, routing both to the view model or the navigator.
 */
class CompanyProfileFragment : BaseProfileDetailFragment(R.layout.activity_company_fragment),
    SwipeRefreshLayout.OnRefreshListener, ProfileItemClickListener {
    /**
     * Scoped to the host activity, so the company state outlives this fragment's view and is
     * shared with other fragments of that activity.
     */
    private val viewModel by activityViewModels<ProfileViewModel>()
    private val binding by fragmentViewBinding(ActivityCompanyFragmentBinding::bind)
    /**
     * Assigned from outside and never initialised here; it must be set before onResume or any
     * open* call, or access throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: FirebaseAnalytics
    /**
     * Kept on the fragment instance rather than the view, so onViewCreated adds the map fragment
     * only once; map stays null until getMapAsync calls back.
     */
    private var mapFragment: SupportMapFragment? = null
    private var map: GoogleMap? = null
    /**
     * Must be assigned before onViewCreated, which calls attach on it.
     */
    lateinit var navigationController: ProfileNavigator
    private lateinit var companyId: String
    /**
     * Last member list received; cached so onCompanyChanged can refill the card, and a non-null
     * value tells onViewCreated that data was already loaded.
     */
    private var profileItems: List<ProfileListItem>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held until the logo finishes or an error arrives; the matching
        // startPostponedEnterTransition calls are in onProfileStatus and bindCompany.
        postponeEnterTransition()
        setHasOptionsMenu(true)
        if (Build.VERSION.SDK_INT >= 21) {
            exitTransition = Fade()
        }
        // The id argument is required; create() supplies it, and a missing value throws here.
        companyId = requireArguments().getString("activeCompanyID")!!
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_profile, menu)
        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            val drawable = menuItem.icon
            if (drawable != null) {
                // mutate() gives this icon its own drawable state, so the white tint does not leak
                // to other users of the same resource.
                val wrapDrawable = drawable.mutate()
                DrawableCompat.setTint(wrapDrawable, Color.WHITE)
                menuItem.icon = wrapDrawable
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        // The export item counts as handled even when no company is loaded yet; any other item
        // returns false so normal menu handling continues.
        if (item.itemId == R.id.menu_export_contact) {
            val company = viewModel.fullCompany.value
            if (company != null) {
                exportContact(company)
            }
            handled = true
        }
        return handled
    }

    // Opens the system contact editor prefilled with the company's details
    private fun exportContact(company: FullCompany) {
        // Opens the contact-insert screen; each of email, phone and notes is added only when the
        // company has that value, typed as work where a type applies.
        val intent = Intent(Intent.ACTION_INSERT)
        intent.type = ContactsContract.RawContacts.CONTENT_TYPE

        intent.putExtra(ContactsContract.Intents.Insert.NAME, company.name)
        company.contact?.email?.let {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, it)
            intent.putExtra(
                ContactsContract.Intents.Insert.EMAIL_TYPE,
                ContactsContract.CommonDataKinds.Email.TYPE_WORK
            )
        }
        company.contact?.phone?.let {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, it)
            intent.putExtra(
                ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK
            )
        }
        company.contact?.remark?.let {
            intent.putExtra(ContactsContract.Intents.Insert.NOTES, it)
        }

        // A website has no simple Insert extra, so it goes in as a generic data row; the list is
        // attached even when empty.
        val data = ArrayList<ContentValues>()
        company.contact?.website?.let {
            val websiteRow = ContentValues().apply {
                put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                put(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_HOMEPAGE)
                put(ContactsContract.CommonDataKinds.Website.URL, it)
            }
            data.add(websiteRow)
        }

        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only on first creation.
        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "company_profile")
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarCollapsing.apply {
            setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold))
            setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold))
        }

        binding.refresh.setOnRefreshListener(this)

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!.setTitle("")

        // Takes the transition name from the "TRANS_IMG" argument so the logo can act as the
        // shared element coming from the previous screen.
        ViewCompat.setTransitionName(
            binding.cardAbout.binding.ImageViewProfile,
            arguments?.getString("TRANS_IMG")
        )

        // The map fragment is created once and kept across view recreation
        if (mapFragment == null) {
            // Lite mode renders a static, non-interactive map image.
            mapFragment = SupportMapFragment.newInstance(
                GoogleMapOptions().liteMode(true).mapType(GoogleMap.MAP_TYPE_NORMAL)
            )
            childFragmentManager.beginTransaction()
                .add(R.id.map, mapFragment!!, "mapFragment")
                .commit()
            // Runs the add immediately instead of waiting for the next frame.
            childFragmentManager.executePendingTransactions()
        }
        mapFragment!!.getMapAsync(this::onMapReady)

        // The flag is true only on a fresh start with no saved state and no cached member list;
        // after rotation it is false, while onRefresh always passes true.
        viewModel.setCompanyId(companyId, savedInstanceState == null && profileItems == null)

        binding.cardContacts.setAccountActionListener(this)
        binding.cardContacts.tag = tag

        // Observers are tied to viewLifecycleOwner, so they are removed with the view and do not
        // pile up when it is recreated.
        viewModel.companyResource.observe(
            viewLifecycleOwner,
            this::onProfileStatus
        )
        viewModel.fullCompany.observe(viewLifecycleOwner, this::onCompanyChanged)
        viewModel.memberAccountItems.observe(
            viewLifecycleOwner,
            this::onContactsChanged
        )

        navigationController.attach(activity as AppCompatActivity?)
    }

    private fun openPhone(company: FullCompany) {
        analytics.logEvent(
            "company_profile_open_phone",
            null as Bundle?
        )
        navigationController.dialPhone(company.contact.phone)
    }

    private fun openEmail(company: FullCompany) {
        analytics.logEvent(
            "company_profile_open_email",
            null as Bundle?
        )
        navigationController.composeEmail(company.contact.email)
    }

    /**
     * Places the marker only if the company is already loaded; otherwise bindCompany does it later
     * once map is non-null. This path zooms to 16.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        val company = viewModel.fullCompany.value
        company?.takeIf { it.address?.latitude != null }?.let {
            val location = LatLng(it.address.latitude!!.toDouble(), it.address.longitude!!.toDouble())
            map?.addMarker(MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_48dp)))
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
        }
    }

    private fun onProfileStatus(responseBundle: Resource<*>) {
        // The spinner shows only while LOADING; success or error stops it.
        binding.refresh.isRefreshing = responseBundle.status === Status.LOADING
        if (responseBundle.status === Status.ERROR) {
            // On error the postponed transition is released too, so the screen does not stay
            // hidden waiting for a logo.
            activity?.supportStartPostponedEnterTransition()
            startPostponedEnterTransition()
            handleError(responseBundle)
        }
    }

    private fun onCompanyChanged(fullCompany: FullCompany?) {
        fullCompany?.let {
            bindCompany(fullCompany)
        }
        // The card is refilled even when the company is null, using the cached list or an empty
        // one.
        binding.cardContacts.setProfileItems(profileItems ?: emptyList())
    }

    private fun onContactsChanged(response: Resource<*>?) {
        // A null response or data becomes null and is shown as an empty list. The card is only
        // filled once the company is present; otherwise onCompanyChanged fills it later.
        profileItems = response?.data as List<ProfileListItem>?
        if (viewModel.fullCompany.value != null) {
            binding.cardContacts.setProfileItems(profileItems ?: emptyList())
        }
        // Member-list errors use the same snackbar as company errors.
        if (response?.status == Status.ERROR) {
            handleError(response)
        }
    }

    private fun bindCompany(fullCompany: FullCompany?) {
        fullCompany?.let {
            (activity as AppCompatActivity).supportActionBar!!.setTitle(HtmlUtils.fromHtml(it.name))
            binding.toolbarCollapsing.title = HtmlUtils.fromHtml(it.name)
            // The phone action is the default. If phone is set, the button keeps its current icon.
            // If only email is set, the listener and icon are replaced. If neither is set, the
            // button is hidden.
            binding.imgActionMessage.setOnClickListener { view -> onPhoneClick(it, view) }
            if (it.contact?.phone != null) {
                binding.imgActionMessage.show()
            } else if (it.contact?.email != null) {
                binding.imgActionMessage.setOnClickListener { view -> onEmailClick(it, view) }
                binding.imgActionMessage.setImageResource(R.drawable.ic_icon_message_wired)
                binding.imgActionMessage.show()
            } else {
                binding.imgActionMessage.hide()
            }
            binding.cardAbout.setAbout(fullCompany)
            binding.cardAbout.setAddress(fullCompany)
            binding.cardContactInfo.contact = fullCompany.contact
            binding.cardDescription.setAbout(fullCompany.about)
            // With no logo there is nothing to wait for, so the transition starts now.
            if (fullCompany.logoResource == null) {
                activity?.supportStartPostponedEnterTransition()
                startPostponedEnterTransition()
            }

            val context: Context = requireContext()
            val imageView = binding.cardAbout.binding.ImageViewProfile
            Profile.setCompanyLogo(
                context,
                fullCompany,
                imageView,
                Profile.Size.LARGE,
                object : ImageLoadCallback {
                    override fun onSuccess() {
                        activity?.supportStartPostponedEnterTransition()
                        startPostponedEnterTransition()
                    }

                    // The fragment may already be detached when a load fails, so the activity is
                    // null-checked here, as in onSuccess.
                    override fun onError() {
                        activity?.let { it.supportStartPostponedEnterTransition() }
                        startPostponedEnterTransition()
                    }
                })

            // The first cover becomes the header image and opens full size on tap; with no covers,
            // a placeholder shows instead: a house for HOUSEHOLD, a company icon for any other
            // type.
            if (fullCompany.covers!!.isNotEmpty()) {
                binding.companyToolbarTypeImage.hide()
                binding.companyToolbarHeader.show()
                binding.scrimTop.show()
                val cover = fullCompany.covers!![0]
                ImageLoader.with(requireContext())
                    .load(cover.resizedUrlLargeOrOriginal)
                    .dontAnimate()
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(binding.companyToolbarHeader)
                binding.toolbarCollapsing.setContentScrimResource(R.drawable.scrim_top)
                binding.companyToolbarHeader.setOnClickListener { view -> onCoverClick(cover, view) }
            } else {
                binding.companyToolbarTypeImage.show()
                binding.companyToolbarHeader.hide()
                binding.scrimTop.hide()
                val placeholder = if (fullCompany.entityType == EntityType.HOUSEHOLD) {
                    R.drawable.ic_house_filled
                } else {
                    R.drawable.ic_company_filled
                }
                binding.companyToolbarTypeImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        placeholder
                    )
                )
            }
            // The map container shows whenever latitude is present. The marker is added only if
            // the map is ready, at zoom 15; otherwise onMapReady handles it.
            if (fullCompany.address?.latitude != null) {
                binding.containerMap.setVisibility(View.VISIBLE)
                if (map != null) {
                    val location = LatLng(fullCompany.address.latitude!!.toDouble(), fullCompany.address.longitude!!.toDouble())

                    map?.addMarker(MarkerOptions().position(location).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_48dp)))
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
                }
            } else {
                binding.containerMap.setVisibility(View.GONE)
            }
        }
    }

    private fun onCoverClick(file: File, view: View) {
        navigationController.openFullsizeImage(file)
    }

    private fun onPhoneClick(company: FullCompany, view: View) {
        openPhone(company)
    }

    private fun onEmailClick(company: FullCompany, view: View) {
        openEmail(company)
    }

    /**
     * Opens the member's profile with the tapped image as the shared transition element.
     */
    override fun onItemClick(account: ProfileListItem, image: View) {
        navigationController.openProfileWithTransition(account.id, image, null)
    }

    /**
     * Swipe-to-refresh and the snackbar retry both reload with the flag true.
     */
    override fun onRefresh() {
        viewModel.setCompanyId(companyId, true)
    }

    private fun onRetryClick(view: View) {
        onRefresh()
    }

    private fun handleError(answerBundle: Resource<*>) {
        showErrorSnackbar(answerBundle)
    }

    fun showErrorSnackbar(answerBundle: Resource<*>?) {
        // Requires a resource carrying an error; SERVER_ERROR maps to the server message, and
        // every other type to the network message.
        val apiError: ApiError = answerBundle!!.error!!
        val messageRes: Int
        messageRes = when (apiError.getErrorType()) {
            ErrorType.SERVER_ERROR -> R.string.snackbar_server_error
            else -> R.string.error_network
        }
        val snackbar = Snackbar.make(requireView(), messageRes, Snackbar.LENGTH_LONG)
            .setAction("Opnieuw") { view -> onRetryClick(view) }
        snackbar.show()
    }

    companion object {
        /**
         * Writes the id into the caller's bundle and uses that bundle as the arguments, so extras
         * such as "TRANS_IMG" travel with it.
         */
        fun create(id: String, bundle: Bundle): CompanyProfileFragment {
            val fragment = CompanyProfileFragment()
            bundle.putString("activeCompanyID", id)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
