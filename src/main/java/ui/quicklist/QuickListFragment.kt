/*
 * Shows one quick list. It reads the quick list and community ids from its arguments and hands
 * them to the GroupViewModel as a query. It then observes the resulting quick list to fill the
 * toolbar header image, the title, the summary line, the description and a tabbed pager.
 * newInstance builds the argument bundle that onCreate requires. tabTitleRes picks each tab's
 * title by position from the quick list's entity counts.
 */
package ui.quicklist

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.databinding.ActivityQuicklistFragmentBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.group.GroupViewModel
import com.ixretec.ixretec.ui.profile.ProfileNavigator
import com.ixretec.ixretec.util.HtmlUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import app.image.ImageLoader
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import javax.inject.Inject

class QuickListFragment : BaseFragment(R.layout.activity_quicklist_fragment) {

    @Inject lateinit var navigation: ProfileNavigator
    @Inject lateinit var analytics: FirebaseAnalytics

    private val viewModel: GroupViewModel by viewModels()
    private val binding: ActivityQuicklistFragmentBinding by fragmentViewBinding(ActivityQuicklistFragmentBinding::bind)

    private lateinit var quicklistId: String
    private lateinit var communityId: String
    private var isFreshStart: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Both arguments are required, and a missing bundle or key throws here. newInstance stores
        // them under these same keys.
        quicklistId = arguments!!.getString("quicklistID")!!
        communityId = arguments!!.getString("activeCompanyID")!!
        // True only when the fragment is first created, not when it is recreated from saved state.
        isFreshStart = savedInstanceState == null
    }

    override fun onResume() {
        super.onResume()
        analytics.logEvent("screen_view", bundleOf("screen_name" to "group"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.updateQuery(communityId, quicklistId, isFreshStart)
        // Cleared so that a later view recreation in the same fragment instance does not report a
        // fresh start again.
        isFreshStart = false
        binding.summaryLine.onlyShowGroup = true
        (activity as AppCompatActivity).apply {
            setSupportActionBar(binding.toolbar)
            // setSupportActionBar must run first, or supportActionBar is still null. The title
            // stays blank until the quick list arrives.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = ""
        }
        navigation.attach(activity as AppCompatActivity)
        binding.collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans_semibold))
        binding.collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.open_sans_bold))
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getQuickListLiveData().observe(viewLifecycleOwner, this::onQuickListChanged)
    }

    private fun onQuickListChanged(r: Resource<*>?) {
        // A null resource or null data becomes a null quick list, which leaves the screen as it
        // was.
        showQuickList(r?.data as QuickList?)
    }

    private fun showQuickList(q: QuickList?) {
        if (q != null) {
            val image = q.image
            if (image != null) {
                // The image is loaded with animation turned off, and a tap on the header opens the
                // full-size file.
                ImageLoader.with(requireContext()).loadString(image.resizedUrlLargeOrOriginal).disableAnimation()
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Both callbacks resume the postponed enter transition, so it starts
                            // whether the image loads or fails. Returning false lets the loader
                            // handle the result itself.
                            activity?.supportStartPostponedEnterTransition()
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            activity?.supportStartPostponedEnterTransition()
                            return false
                        }
                    })
                    .into(binding.toolbarHeader)
                binding.toolbarHeader.setOnClickListener { onImageClicked(image, it) }
            }
            // Private lists show a generic recipients label instead of their own name. A missing
            // name becomes an empty title.
            val name = if (q.isPrivate) {
                getString(R.string.recipients)
            } else {
                q.name ?: ""
            }
            (activity as AppCompatActivity).supportActionBar!!.apply {
                title = HtmlUtils.fromHtml(name)
            }
            // The same HTML-parsed name goes on both the action bar and the toolbar.
            binding.toolbar.title = HtmlUtils.fromHtml(name)
            binding.summaryLine.group = q
            val description = q.description
            // The description is hidden when it is empty or when the list is private.
            if (description.isNullOrEmpty() || q.isPrivate) {
                binding.quicklistDescription.hide()
            } else {
                binding.quicklistDescription.show()
                binding.quicklistDescription.text = HtmlUtils.fromHtml(description)
            }
            // Each update installs a fresh adapter and attaches a fresh mediator for the new quick
            // list.
            binding.pager.adapter = QuickListPagerAdapter(this, q)
            TabLayoutMediator(
                binding.tabLayout, binding.pager
            ) { tab, idx -> configureTab(q, tab, idx) }.attach()
        }
    }

    private fun onImageClicked(file: File, view: View) {
        navigation.openFullsizeImage(file)
    }

    private fun configureTab(q: QuickList, tab: TabLayout.Tab, idx: Int) {
        tab.setText(tabTitleRes(q, idx))
    }

    companion object {

        /*
         * returns the title resource of the tab at the given position
         */
        fun tabTitleRes(q: QuickList, idx: Int) : Int {
            // Companies and households get tabs only when their counts are non-null, and users
            // always comes last. Example: company set, household null gives companies then users,
            // so idx 0 is companies and idx 1 is users. Any index past the list's end throws.
            val labels = mutableListOf<Int>()
            if (q.entityCounts.company != null) {
                labels.add(R.string.pop_up_companies_title)
            }
            if (q.entityCounts.household != null) {
                labels.add(R.string.households)
            }
            labels.add(R.string.users)
            return labels[idx]
        }

        // creates a new fragment with the given community id and quicklist id
        fun newInstance(communityId: String, quicklistId: String): QuickListFragment {
            val f = QuickListFragment()
            // Stored under the keys that onCreate reads back.
            f.arguments = bundleOf("quicklistID" to quicklistId, "activeCompanyID" to communityId)
            return f
        }
    }
}
