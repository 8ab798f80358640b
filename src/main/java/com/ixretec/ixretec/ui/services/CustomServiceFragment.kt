/*
 * Shows the detail screen of one service and routes every interaction with its content blocks. In
 * onViewCreated it asks the activity-scoped ServicesViewModel to load the service named by the
 * fragment arguments and sends updates to resourceObserver. onDataReceived fills the toolbar
 * title, the cover image and the adapter's blocks. The adapter's listener turns clicks into
 * actions: file blocks are downloaded and opened, image blocks open full-size with a
 * shared-element transition, and button blocks open a Custom Tab, the dialer or a mail app. The
 * Custom Tabs helper is created in onCreate and bound only while the view is resumed, and the
 * intent it launches is built in onViewCreated; it also preloads the service's web links.
 */
package com.ixretec.ixretec.ui.services

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.ButtonContentBlock
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.model.ContentBlockType
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.LinkType
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.TextContentBlock
import com.ixretec.ixretec.util.addSystemBarPairs as addSharedElements
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.getColorFromAttr
import com.chainelsbv.ixretec.diskuss.R
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.ServiceFragmentBinding
import app.image.ImageLoader
import javax.inject.Inject
import upload.LocationHelper
import saschpe.android.customtabs.CustomTabsHelper
import saschpe.android.customtabs.WebViewFallback
import com.ixretec.ixretec.ui.services.ServiceBlockAdapter as ServiceModule

class CustomServiceFragment : BaseServiceListFragment<ServiceModule, ServiceFragmentBinding, Service?>(R.layout.activity_service_fragment) {

    /**
     * Scoped to the host activity, so the loaded service lives as long as the activity, not this
     * fragment instance.
     */
    private val viewModel by activityViewModels<ServicesViewModel>()

    /**
     * Created in onCreate, so it exists before the view lifecycle observer binds it and before
     * onDataReceived asks it to preload URLs.
     */
    lateinit var customTabsHelper: CustomTabsHelper

    /**
     * Not private, because FileOpenCallback calls openFile on it once a download has finished.
     */
    @Inject
    lateinit var fileDownloader: LocationHelper

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Assigned in onViewCreated after the service observer is registered; the WEB button branch
     * reads it.
     */
    lateinit var customTabsIntent: CustomTabsIntent

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ServiceFragmentBinding {
        return ServiceFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Each adapter gets a new listener that keeps a reference to this fragment, so every click
     * runs against the current fragment's context and injected helpers.
     */
    override fun createAdapter() =
        ServiceModule(requireContext(), object : ServiceModule.BlockListener {
            override fun onFileClick(file: File) {
                // The download result comes back through FileOpenCallback, which opens the saved
                // path or shows a snackbar.
                fileDownloader.download(file, FileOpenCallback(this@CustomServiceFragment, file))
            }

            override fun onImageClick(file: File, view: View, watermark: String?) {
                val intent = Intent(context, FullsizeImageActivity::class.java)
                intent.putExtra("file", file)
                // The watermark extra is added only when the block supplies one.
                watermark?.let {
                    intent.putExtra("watermark", it)
                }

                val sharedElements = mutableListOf<Pair<View, String>>()
                // The clicked thumbnail is paired with the transition name "image" for the
                // shared-element animation.
                sharedElements.add(Pair.create(view, "image"))

                // Runs before toTypedArray, so any system bar pairs it appends to the list become
                // part of the transition.
                addSharedElements(activity, sharedElements)
                ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity!!, *sharedElements.toTypedArray())
                    .let {
                        startActivity(intent, it.toBundle())
                    }
            }

            override fun onButtonClick(item: ButtonContentBlock) {
                // Each link type builds a different intent from the same url field; for example,
                // PHONE with url "0201234" gives "tel:0201234", and ACTION_DIAL only fills in the
                // dialer without placing a call.
                when (item.linkType) {
                    LinkType.WEB -> {
                        val uri = Uri.parse(item.url)
                        // Uses the prebuilt customTabsIntent and passes a WebViewFallback to
                        // openCustomTab as its fallback.
                        CustomTabsHelper.openCustomTab(requireContext(), customTabsIntent, uri, WebViewFallback())
                    }
                    LinkType.PHONE -> {
                        val intentDial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${item.url}"))
                        requireContext().startActivity(intentDial)
                    }
                    LinkType.MAIL -> {
                        val intentDial = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${item.url}"))
                        requireContext().startActivity(intentDial)
                    }
                }
            }
        })

    override fun onRefresh() {
        // The reloaded service reaches the screen through the same service observer registered in
        // onViewCreated.
        viewModel.reloadService()
    }

    companion object {
        /**
         * The given bundle is changed in place: both ids are written into it and it becomes the
         * arguments, so keys with the same names that the caller set are overwritten.
         */
        fun newInstance(communityId: String, serviceId: String, args: Bundle = Bundle()): CustomServiceFragment {
            return CustomServiceFragment().apply {
                arguments = args.apply {
                    putString("communityId", communityId)
                    putString("serviceId", serviceId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        customTabsHelper = CustomTabsHelper()
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "custom_service"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both ids must be in the arguments, as newInstance puts them, or the !! throws. The third
        // argument is true only on a fresh start and false when the fragment is restored from
        // saved state.
        viewModel.loadService(
                requireArguments().getString("communityId")!!,
                requireArguments().getString("serviceId")!!,
                savedInstanceState == null)

        viewModel.service.observe(viewLifecycleOwner, resourceObserver)

        // The host must be an AppCompatActivity, or this cast throws.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The toolbar colour comes from the theme's colorPrimary. Sharing and the page title are
        // enabled, the URL bar hides on scroll, and slide animations run when the tab opens and
        // closes.
        customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(requireContext().getColorFromAttr(R.attr.colorPrimary)).build())
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)
            .build()

        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)

        // Observes the view's lifecycle, so the helper binds on every resume and unbinds on
        // every pause while this view exists.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            // Registered on the view lifecycle, so binding follows each resume and unbinding each
            // pause for as long as the view exists.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun bind() {
                customTabsHelper.bindCustomTabsService(requireActivity())
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun unBind() {
                customTabsHelper.unbindCustomTabsService(requireActivity())
            }
        })
    }

    override fun onDataReceived(item: Service?) {
        // A null service leaves the title, cover and blocks already shown unchanged.
        if (item == null) return
        val name = item.name

        (activity as AppCompatActivity).supportActionBar?.setTitle(fromHtml(name))
        binding.collapsingToolbar.title = fromHtml(name)

        // A service without a cover passes a null URL, so only the placeholder is shown.
        ImageLoader.with(requireContext()).loadString(item.cover?.resizedUrlLargeOrOriginal).centerCrop()
                .placeholder(R.drawable.service_placeholder)
                .listener(object : RequestListener<Drawable> {
                    // Both the failure and success callbacks start the postponed enter transition,
                    // so the transition runs whether or not the image loads. Returning false lets
                    // the image library still apply its own result to the header.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        activity?.supportStartPostponedEnterTransition()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        activity?.supportStartPostponedEnterTransition()
                        return false
                    }
                })
                .into(binding.toolbarHeader)

        // Services the app can't show itself get a notice and a link to the web version
        if (item.serviceType != IxretecService.CUSTOM.value) {
            // The service's content is replaced by a notice and a WEB button pointing at webUrl;
            // the button gets an empty URL when webUrl is null.
            item.content = listOf(
                TextContentBlock(
                    ContentBlockType.TEXT,
                    getString(R.string.service_not_in_app)
                ),
                ButtonContentBlock(
                    ContentBlockType.BUTTON,
                    LinkType.WEB,
                    getString(R.string.go_to_ixretec),
                    item.webUrl ?: ""
                ))
        }

        // Preparing customtabs to preload the provided web links
        (adapter as ServiceModule).setItems(item.content)
        // Preloading runs only when at least one WEB button exists. For example, buttons to A and
        // B give mayLaunchUrl(A, null, [A, B]), so the first URL is also in the list of other
        // likely URLs.
        item.content?.filterIsInstance<ButtonContentBlock>()
            ?.filter { it.linkType == LinkType.WEB }
            ?.map { Uri.parse(it.url) }
            .orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { urls ->
                val otherLikelyBundles = urls.map {
                    // Each bundle carries one URL under the key Custom Tabs reads for additional
                    // likely URLs.
                    bundleOf("android.support.customtabs.otherurls.URL" to it)
                }
                customTabsHelper.mayLaunchUrl(urls.first(), null, otherLikelyBundles)
            }
    }

}
