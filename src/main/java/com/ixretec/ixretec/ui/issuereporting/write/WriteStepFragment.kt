/*
 * Collects the issue description, attached photos and a location, which comes from one of three
 * toggle options or from a tap on the map. Map setup is asynchronous: onViewCreated asks the
 * SupportMapFragment for the map, and only in onMapReady does the fragment apply the current
 * toggle choice, attach the toggle listener and start observing pointLiveData. Every location
 * source except the off option ends in viewModel.setPoint, and each pointLiveData value then moves
 * the marker and fills the address field. Switching option removes this fragment's observers on
 * the other sources before observing the new one.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.peldarel.BaseIssueDetailsFragment
import app.ui.view.hide
import app.ui.view.show
import butterknife.BindView
import com.ixretec.ixretec.api.model.Address
import com.ixretec.ixretec.api.model.IssueCategory as Category
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.view.PeldaRelSummaryLine
import com.ixretec.ixretec.view.NoticeView
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import java.io.IOException

/**
 * Implements OnMapReadyCallback so initMap can pass the fragment itself to getMapAsync.
 */
class WriteStepFragment : BaseIssueDetailsFragment(), OnMapReadyCallback {

    /**
     * Marked NotEmpty, so onValidationSucceeded only runs with a non-empty description.
     */
    @BindView(ViewIds.ISSUE_CONTENT_TEXTVIEW)
    @NotEmpty(messageResId = R.string.error_required_field)
    lateinit var issueContentTextView: TextInputLayout

    private lateinit var filePicker: FilePickerFragment
    /**
     * Null until onMapReady; while null, updateMarker draws nothing, though the address text is
     * still updated.
     */
    private var map: GoogleMap? = null
    /**
     * Has to be initialised before a GPS point reaches updateAddressText, its only reader here.
     */
    lateinit var geocoder: Geocoder

    override val titleRes: Int
        get() = R.string.issue_add_details

    override val viewModelClass: Class<PeldaRelViewModel>
        get() = PeldaRelViewModel::class.java!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.issue_write_step_details, container, false)
    }

    /**
     * Only a grant of the first permission for this request code retries enableGpsLocation; a
     * denial or an empty result does nothing further.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enableGpsLocation()
        }
    }

    /**
     * Stores the description and a mutable copy of the picker's files; the location is handled
     * separately through setPoint.
     */
    override fun onValidationSucceeded() {
        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.description = issueContentTextView.editText!!.text.toString()
        viewModel.selectedItems = filePicker.getFiles().toMutableList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // As with the profile picker, an existing picker in the frame means it was restored and is
        // reused.
        if (childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) == null) {
            filePicker = FilePickerFragment.create(
                    FilePickerFragment.LayoutManager.GRID, FilePickerFragment.PickerOrientation.VERTICAL, false, true)
            childFragmentManager
                    .beginTransaction()
                    .add(R.id.upload_photo_frame_layout, filePicker, FilePickerFragment::class.java.simpleName)
                    .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.upload_photo_frame_layout) as FilePickerFragment
        }

        // The cast in initMap requires a SupportMapFragment registered under id map in the child
        // fragment manager.
        initMap()

        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.categoriesInput.observe(viewLifecycleOwner) { it -> showCategories(it) }
        // The !! makes a null visibility value throw.
        viewModel.publicCategoryVisibility.observe(viewLifecycleOwner) { it -> updateNoticeVisibility(it!!) }
    }

    /**
     * The current checked button is applied immediately because the listener added next only
     * reports later changes; a checkedButtonId of View.NO_ID matches no branch and does nothing.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        val locationOptions = view!!.findViewById<View>(ViewIds.LOCATION_TOGGLE_GROUP) as MaterialButtonToggleGroup
        onLocationOptionChecked(locationOptions.checkedButtonId)

        locationOptions.addOnButtonCheckedListener { group, checkedId, isChecked -> onLocationToggled(group, checkedId, isChecked) }

        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.pointLiveData.observe(this) { it -> onLatLngChanged(it) }
        map?.setOnMapClickListener { onMapClicked(it) }
    }

    private fun showCategories(categories: List<Category>?) {
        if (categories != null) {
            view!!.findViewById<View>(ViewIds.SUMMARY_LINE)
                    .let { it as PeldaRelSummaryLine }
                    .categories = categories
        }
    }

    private fun updateNoticeVisibility(isPublic: Boolean) {
        (view!!.findViewById<View>(ViewIds.NOTICE_VIEW) as NoticeView).apply {
            if (isPublic) show() else hide()
        }
    }

    /**
     * Unchecking is ignored, so a switch is handled once, by the event for the newly checked
     * button.
     */
    private fun onLocationToggled(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            onLocationOptionChecked(checkedId)
        }
    }

    private fun onLocationOptionChecked(@IdRes checkedId: Int) {
        when (checkedId) {
            R.id.issue_location_radio_gps -> enableGpsLocation()
            R.id.issue_location_radio_company -> enableCompanyLocation()
            R.id.issue_location_radio_off -> resetLocation()
        }
    }

    /**
     * Drops this fragment's observers on the three sources before clearing the view model's
     * inputs, so no GPS or company value sets a point afterwards.
     */
    private fun resetLocation() {
        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.locationType = IssueLocationType.NONE
        viewModel.imageUploader.removeObservers(this)
        viewModel.companyLiveData.removeObservers(this)
        viewModel.addressLiveData.removeObservers(this)
        viewModel.clearInputs()
        view!!.findViewById<View>(ViewIds.LOCATION_WRAPPER).hide()
    }

    private fun onLatLngChanged(value: LatLng?) {
        updateLocation(value)
    }

    /**
     * clearChecked fires the listener with isChecked false, which onLocationToggled ignores, so
     * locationType and any source observer stay as they were.
     */
    private fun onMapClicked(ll: LatLng) {
        val group = view!!.findViewById<View>(ViewIds.LOCATION_TOGGLE_GROUP) as MaterialButtonToggleGroup
        group.clearChecked()
        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.setPoint(ll)
    }

    /**
     * Only the imageUploader observer needs removing here, since GPS mode is the other option that
     * adds one.
     */
    private fun enableCompanyLocation() {
        view!!.findViewById<View>(ViewIds.LOCATION_WRAPPER).show()
        val viewModel = viewModel as PeldaRelViewModel?
        viewModel!!.locationType = IssueLocationType.COMPANY
        viewModel.imageUploader.removeObservers(this)
        viewModel.addressLiveData.observe(this) { setCompanyAddress(it) }
    }

    /**
     * Both coordinates are asserted non-null, so an address without them throws.
     */
    private fun setCompanyAddress(address: Address?) {
        if (address != null) {
            val lat = address.latitude!!.toDouble()
            val lng = address.longitude!!.toDouble()
            val viewModel = viewModel as PeldaRelViewModel
            viewModel.setPoint(LatLng(lat, lng))
        }
    }

    /**
     * Without fine location permission it only requests it and returns; onRequestPermissionsResult
     * calls back here after a grant. Once granted, points come from the Location values
     * imageUploader delivers.
     */
    private fun enableGpsLocation() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
        } else {
            view!!.findViewById<View>(ViewIds.LOCATION_WRAPPER).show()
            val viewModel = viewModel as PeldaRelViewModel?
            viewModel!!.locationType = IssueLocationType.GPS
            viewModel.companyLiveData.removeObservers(this)
            viewModel.addressLiveData.removeObservers(this)
            viewModel.imageUploader.observe(this) { setGpsLocation(it) }
        }
    }

    private fun setGpsLocation(imageLocation: Location?) {
        if (imageLocation != null) {
            val viewModel = viewModel as PeldaRelViewModel
            viewModel.setPoint(LatLng(imageLocation.latitude, imageLocation.longitude))
        }
    }

    /**
     * Runs for every pointLiveData value, including null, which clears both the marker and the
     * address text.
     */
    private fun updateLocation(ll: LatLng?) {
        updateMarker(ll)
        updateAddressText(ll)
    }

    /**
     * Clearing the map first keeps at most one marker, and the camera jumps to zoom 17 on each new
     * point.
     */
    private fun updateMarker(ll: LatLng?) {
        val googleMap = map
        if (googleMap != null) {
            googleMap.clear()
            if (ll != null) {
                val newMarker = MarkerOptions()
                        .position(ll)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pin_48dp))
                        .draggable(true)
                googleMap.addMarker(newMarker)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 17f))
            }
        }
    }

    /**
     * The text depends on the mode when the point arrives: null clears it, COMPANY uses the
     * company's addressLine, GPS reverse-geocodes, and NONE leaves it alone. For example, a map
     * tap after choosing off moves the marker but keeps the old text.
     */
    private fun updateAddressText(latLng: LatLng?) {
        val viewModel = viewModel as PeldaRelViewModel
        if (latLng == null)
            view!!.findViewById<TextInputLayout>(ViewIds.LOCATION_INPUT).editText!!.setText("")
        else if (viewModel.locationType == IssueLocationType.COMPANY) {
            val company = viewModel.companyLiveData.value
            if (company != null) {
                val name = company.addressLine
                if (name != null) {
                    view!!.findViewById<TextInputLayout>(ViewIds.LOCATION_INPUT).editText!!.setText(name)
                    viewModel.setName(name)
                }
            }
        } else if (viewModel.locationType == IssueLocationType.GPS) {
            try {
                // Asks for at most five results; Geocoder.getFromLocation blocks the calling
                // thread, and an IOException is only logged, leaving the text unchanged.
                val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5)
                if (addresses.size > 0) {
                    for (address in addresses) {
                        if (address.locality?.length ?: 0 > 0) {
                            break
                        }
                    }
                    // The first result's first address line is both shown and stored through
                    // setName.
                    view!!.findViewById<TextInputLayout>(ViewIds.LOCATION_INPUT).editText!!.setText(addresses[0].getAddressLine(0))
                    viewModel.setName(addresses[0].getAddressLine(0))
                } else {
                    view!!.findViewById<TextInputLayout>(ViewIds.LOCATION_INPUT).editText!!.setText("")
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun initMap() {
        val fragment = childFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)
    }

    override fun clearState() {

    }

    companion object {

        /**
         * Matched in onRequestPermissionsResult to recognise the location request.
         */
        private val REQUEST_LOCATION_PERMISSION = 1

        fun newInstance(): WriteStepFragment {
            return WriteStepFragment()
        }
    }
}
