/*
 * Hosts the signed-in main screen: a navigation drawer whose account header lists environments, a
 * bottom navigation that swaps content fragments, and a toolbar menu. onCreate subscribes to the
 * LiveData streams of AccountViewModel and then builds the header and drawer. From then on each
 * observer reacts to its own stream: environments refill the header profiles, the community picks
 * prelaunch, home or tabbed content, services rebuild the drawer items, and the notification count
 * refreshes the badges through invalidateOptionsMenu. Every content fragment in the pager
 * container sits under the single tag TAG, so each show method looks it up first and replaces it
 * only when needed. onResume logs in again, and onPause switches reload off.
 */
package com.ixretec.ixretec.activity

import app.confirmation.SignupFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import app.contacts.ProfileItemClickListener
import app.contacts.ProfileAdapter as ProfileListAdapter
import app.nav.Navigator as AppNavigator
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.notifications.NotificationHandler
import com.ixretec.ixretec.ui.alarm.AlarmActivity
import com.ixretec.ixretec.ui.help.AboutActivity
import com.ixretec.ixretec.ui.login.LoginFragment
import com.ixretec.ixretec.ui.login.LoggingOutFragment
import com.ixretec.ixretec.ui.main.AccountViewModel
import com.ixretec.ixretec.ui.messages.ChannelListFragment
import com.ixretec.ixretec.ui.messages.MessageListFragment
import com.ixretec.ixretec.ui.notifications.NotificationActivity
import com.ixretec.ixretec.ui.services.ServicesFragment
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.fromHtml
import com.ixretec.ixretec.util.getColorFromAttr
import com.ixretec.ixretec.util.getFormattedHtmlText as getHtmlString
import com.chainelsbv.ixretec.diskuss.BuildConfig
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.memberlist.MembersFragment as MemberListFragment
import f5.HomeFragment
import f5.PrelaunchFragment
import javax.inject.Inject
import thumbnail.ThumbnailGenerator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import repositories.AccountRepository
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.AccountHeaderBuilder
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.DrawerBuilder
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.DividerDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.IProfile
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import androidx.core.graphics.ColorUtils
import app.ui.view.BadgeDrawerToggle
import app.ui.view.gone
import app.ui.view.visible
import app.dialog.AccountNameDialog
import q4.CalendarFragment
import r4.FileListFragment
import s5.EnvironmentDrawerItem
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig
import w2.ViewModelFactory

class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory
    /**
     * Receives the activity's current intent on every start.
     */
    @Inject lateinit var notificationHandler: NotificationHandler

    /**
     * Attached to this activity in onCreate, then used to open access cards, services and company
     * profiles.
     */
    @Inject lateinit var navController: AppNavigator

    /**
     * Last unread count taken from getResultLive. A value of 0 hides both the toggle badge and the
     * badge on drawer item 2.
     */
    private var notificationCount: Int = 0

    @Inject lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Scoped to this activity by viewModels(), so the isWelcomeShowing and isNameMigrationShowing
     * flags kept there outlive a rotation and keep those dialogs from opening twice.
     */
    val viewModel: AccountViewModel by viewModels()
    /**
     * Set once in onCreate and used only to build accountHeader.
     */
    private var accountHeaderBuilder: AccountHeaderBuilder? = null
    /**
     * Built in onCreate. Any callback that touches it before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var accountHeader: AccountHeader
    /**
     * Built in onCreate after the header. onPrepareOptionsMenu and the observers all expect it to
     * exist.
     */
    private lateinit var drawer: Drawer
    /**
     * Set by onCompanyChanged and cleared on logout.
     */
    private var activeCompanyId: String? = null
    /**
     * Null until the first environment arrives. onEnvironmentChanged shows a switch snackbar only
     * when this already holds a different id, so the first load stays silent.
     */
    private var activeEnvironmentId: String? = null

    /**
     * Tracks the single no-communities dialog, so updateCompanySwitchDialog can avoid stacking a
     * second one and can dismiss it later.
     */
    private var companyDialog: AlertDialog? = null

    /**
     * Rebuilds the header's profile list from scratch in list order and marks the environment
     * flagged active. If none is flagged, the active profile is cleared.
     */
    private fun populateEnvironments(environments: List<Environment>) {
        accountHeader.clear()
        var activeProfile: Long? = null
        for ((index, environment) in environments.withIndex()) {
            val community = environment.community
            val location = community?.logoResourceSquare?.resizedUrlLargeOrOriginal
            // The identifier is the String hash of the environment id, widened to Long. It stays
            // the same for the same id across reloads, which setActiveProfile relies on.
            val itemId = environment.id.hashCode().toLong()
            // If several environments are flagged active, the last one in the list wins.
            if (environment.isActive) activeProfile = itemId
            // An environment without a community, such as a group company's, gets an empty name.
            fromHtml(community?.name ?: "")
            val profile = EnvironmentDrawerItem(environment).withIdentifier(itemId)
            // The community's square logo is used when it exists. Otherwise a 100 x 100 thumbnail
            // is generated from the community name, or from an empty name when there is no
            // community.
            if (location != null) {
                profile.withIcon(location)
            } else {
                profile.withIcon(ThumbnailGenerator.obtain(this).createThumbnail(community?.name ?: "", 100, 100, Profile.Size.MEDIUM, Profile.ProfileThumbType.COMMUNITY))
            }
            // Passing index keeps the header order equal to the list order.
            accountHeader.addProfile(profile, index)
        }
        if (activeProfile == null) {
            // The cast selects the IProfile overload rather than the identifier overload, so null
            // can be passed to clear the selection.
            accountHeader.setActiveProfile(null as IProfile<*>?)
        } else {
            accountHeader.setActiveProfile(activeProfile)
        }
    }

    /**
     * Called from onCreate and after every back stack change. With any fragment stacked, the
     * toolbar shows an up arrow instead of the hamburger. setSupportActionBar must already have
     * run, or the !! throws.
     */
    private fun updateNavigationIcon() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            drawer.actionBarDrawerToggle.isDrawerIndicatorEnabled = false
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            drawer.actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        }
    }

    private fun loadCoverImage(covers: List<File>) {
        // Only the first cover is used, and its resized URL is preferred. An empty list leaves the
        // current header background in place.
        if (covers.isNotEmpty()) {
            val cover = covers[0]
            if (cover.resizedUrl != null) {
                accountHeader.setHeaderBackground(ImageHolder(cover.resizedUrl))
            } else {
                accountHeader.setHeaderBackground(ImageHolder(cover.url))
            }
        }
    }

    /**
     * Shows a blocking dialog when the account has no environments, unless the active company is
     * the fixed id below or is a group company. In every other case it dismisses any dialog left
     * over from earlier.
     */
    private fun updateCompanySwitchDialog(environments: List<Environment>) {
        val account = viewModel.getAccount().value
        // A missing account or active company counts as not a group.
        val compis = account?.getCompany(account.activeCompany)?.group ?: false
        if (account != null
            && environments.isEmpty()
            && account.activeCompany != "110000000000000001"
            && !compis
        ) {
            // Environments can update repeatedly; this keeps a second dialog from stacking on one
            // that is visible.
            if (companyDialog != null && companyDialog!!.isShowing) return
            // The dialog cannot be cancelled. Its only exits are logging out or, when there are
            // several companies, switching to another one.
            val builder = MaterialAlertDialogBuilder(this).setCancelable(false)
                .setPositiveButton(R.string.drawer_logout) { _, _ -> this@MainActivity.onClickLogOut() }

            // With more than one company the dialog lists the others to switch to. With exactly
            // one, it shows a plain message. companies must be non-null here.
            val dialog: AlertDialog = if (account.companies!!.size > 1) {
                val contentView = LayoutInflater.from(this).inflate(R.layout.simple_company_list, null)
                val progressBar = contentView.findViewById<ProgressBar>(R.id.progressBar)
                val adapter = ProfileListAdapter(this, object : ProfileItemClickListener {
                    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                        mFirebaseAnalytics.logEvent("switch_company", bundleOf("origin" to "no_communities"))
                        // Each click starts a switch and passes its progress to handleProgress,
                        // which dismisses the dialog once the switch succeeds.
                        viewModel.switchCompany(item.id).observe(this@MainActivity, Observer {
                            handleProgress(progressBar, this@MainActivity, it)
                        })
                    }
                })

                progressBar.gone()
                contentView.findViewById<TextView>(R.id.description).setText(R.string.no_communities_switch_explain)
                contentView.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

                // The active company is filtered out, so an account with three companies sees two
                // entries.
                adapter.setItems(account.companies!!.map { ProfileListItem.fromCompany(it) }
                    .filter { it.id != account.activeCompany })

                builder.setView(contentView)
                    .setTitle(R.string.switch_company)
                    .create()
            } else {
                builder
                    .setMessage(R.string.no_communities)
                    .create()
            }

            companyDialog = dialog

            dialog.show()
        } else {
            // Also reached when the account is null or the company is a group, so a dialog closes
            // once its condition no longer holds.
            companyDialog?.dismiss()
        }
    }

    /**
     * The progress bar is visible only while LOADING. SUCCESS dismisses the company dialog, and an
     * error only hides the bar, which leaves the list open for another pick.
     */
    private fun handleProgress(progressBar: ProgressBar, activity: MainActivity, resource: Resource<*>) {
        if (resource.status === Resource.Status.LOADING) {
            progressBar.visible()
        } else {
            progressBar.gone()
        }
        if (resource.status === Resource.Status.SUCCESS) {
            activity.companyDialog?.dismiss()
        }
    }

    /**
     * Builds the fixed drawer items in this order: notifications, a divider, the profile entry,
     * About and log out. updateDrawerItems inserts community items at index 1, directly after
     * notifications.
     */
    private fun buildDrawerItems(): MutableList<IDrawerItem<*, *>> {
        val items = ArrayList<IDrawerItem<*, *>>()
        // A count of 0 gives a null badge, so none is drawn. A count of 5 becomes "5".
        val notificationBadgeValue = if (notificationCount == 0) null else "" + notificationCount
        // Identifier 2L is the handle onPrepareOptionsMenu uses to update this item's badge.
        items.add(PrimaryDrawerItem().withName(R.string.notifications)
            .withIcon(R.drawable.ic_icon_notifications_wired)
            .withBadge(notificationBadgeValue)
            .withSelectable(false)
            .withIdentifier(2L)
            .withIconTintingEnabled(true)
            .withOnDrawerItemClickListener { view: View, position: Int, drawerItem: IDrawerItem<*, *> ->
                if (viewModel.getAccount().value != null) {
                    startActivity(Intent(this@MainActivity, NotificationActivity::class.java))
                }
                // Notifications open only once an account is loaded, but the click is reported as
                // handled either way.
                true
            }
            .withBadgeStyle(BadgeStyle()
                .withColor(getColorFromAttr(R.attr.colorSecondary))
                .withTextColor(getColorFromAttr(R.attr.colorOnSecondary)))
        )
        items.add(DividerDrawerItem())
        // Reads the cached company without observing it, so the label reflects whatever value is
        // held when the drawer is rebuilt.
        val company = viewModel.getCompanyLive().value
        val profileBuilder = PrimaryDrawerItem().withOnDrawerItemClickListener { view: View, position: Int, drawerItem: IDrawerItem<*, *> ->
            this@MainActivity.openMyCompanyProfile()
            true
        }
        // Group companies and communities share the community label, and households get their own.
        // Anything else, including a null company, gets the company label.
        if (company?.group == true || company?.entityType == EntityType.COMMUNITY) {
            profileBuilder.withName(R.string.my_community_profile)
            profileBuilder.withIcon(R.drawable.sc_coffee)
        } else if (company?.entityType == EntityType.HOUSEHOLD) {
            profileBuilder.withName(R.string.my_household_profile)
            profileBuilder.withIcon(R.drawable.ic_icon_household)
        } else {
            profileBuilder.withName(R.string.my_company_profile)
            profileBuilder.withIcon(R.drawable.ic_icon_company)
        }
        items.add(profileBuilder)
        items.add(PrimaryDrawerItem().withName(R.string.about)
            .withIcon(R.drawable.ic_icon_about)
            .withSelectable(false)
            .withOnDrawerItemClickListener { view: View, position: Int, drawerItem: IDrawerItem<*, *> ->
                startActivity(Intent(this@MainActivity, AboutActivity::class.java))
                true
            }
        )
        items.add(PrimaryDrawerItem().withName(R.string.drawer_logout)
            .withIcon(R.drawable.ic_icon_logout)
            .withSelectable(false)
            .withOnDrawerItemClickListener { view: View, position: Int, drawerItem: IDrawerItem<*, *> ->
                onClickLogOut()
                true
            }
        )

        return items
    }

    private fun onEnvironmentChanged(environment: Environment) {
        // A snackbar appears only when a previous environment is known and its id differs. The new
        // id is stored in every case.
        if (activeEnvironmentId != null && activeEnvironmentId != environment.id) {
            val msg: String
            // A group company names only the company. Otherwise the community is named too, so it
            // must be non-null.
            if (environment.company.group == true) {
                msg = getString(R.string.switched_environment_msg_manager, fromHtml(environment.company.name))
            } else {
                msg = getString(R.string.switched_environment_msg, fromHtml(environment.community!!.name), fromHtml(environment.company.name))
            }
            Snackbar.make(findViewById<BottomNavigationView>(R.id.navigation_tabs), msg, Snackbar.LENGTH_LONG)
                .setAnchorView(R.id.navigation_tabs)
                .show()
        }
        activeEnvironmentId = environment.id
    }

    /**
     * Runs a two-step showcase over the services tab and the toolbar navigation button. The second
     * constructor argument is the sequence id the library uses to treat the sequence as single
     * use.
     */
    private fun showTutorialTips() {
        val colors = ShowcaseConfig()
        // The primary colour at alpha 240 out of 255 gives a nearly opaque mask.
        colors.setMaskColor(ColorUtils.setAlphaComponent(getColorFromAttr(R.attr.colorPrimary), 240))
        colors.setDelay(500L)
        colors.setContentTextColor(getColorFromAttr(R.attr.colorOnPrimary))

        val helper = MaterialShowcaseSequence(this, getString(R.string.tip_sidenav_services))
        helper.setConfig(colors)
        helper.addSequenceItem(
            findViewById<BottomNavigationView>(R.id.navigation_tabs).findViewById<View>(R.id.menu_bottom_services),
            getString(R.string.tab_services), getString(R.string.tip_services_description), "OK"
        )
        helper.addSequenceItem(
            findNavigationButton(findViewById<MaterialToolbar>(R.id.toolbar)),
            getString(R.string.tip_side_nav_title), getString(R.string.tip_side_nav_description), "OK"
        )
        helper.start()
    }

    private fun createDrawerToggle(): ActionBarDrawerToggle {
        val ft = BadgeDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer_layout),
            findViewById<MaterialToolbar>(R.id.toolbar),
            R.string.menu_open, R.string.menu_close
        )
        val accent = TypedValue()
        theme.resolveAttribute(R.attr.colorAccent, accent, true)

        ft.setBadgeColor(getColorFromAttr(R.attr.colorSecondary))
        ft.setBadgeTextColor(getColorFromAttr(R.attr.colorOnSecondary))
        ft.setBadgeVisible(false)
        return ft
    }

    // Returns the first image button of the toolbar, which is the navigation button
    private fun findNavigationButton(toolbar: Toolbar): ImageButton? {
        // Scans the children in order and returns the first ImageButton, or null if the toolbar
        // has none.
        for (index in 0 until toolbar.childCount) {
            if (toolbar.getChildAt(index) is ImageButton) {
                return toolbar.getChildAt(index) as ImageButton
            }
        }
        return null
    }

    private fun maybeShowNameMigration(account: Account) {
        // The name dialog opens only when both names are empty and neither it nor the welcome
        // dialog is already showing.
        if (account.firstName.isEmpty()
            && account.lastName.isEmpty()
            && !viewModel.isWelcomeShowing
            && !viewModel.isNameMigrationShowing
        ) {
            // The flag is set before the dialog is shown, so account updates that arrive meanwhile
            // do not open it again.
            viewModel.isNameMigrationShowing = true

            AccountNameDialog.newInstance(account).apply {
                this.show(this@MainActivity.supportFragmentManager, "migrate_name")
                this.dialog?.setOnDismissListener {
                    this@MainActivity.viewModel.isNameMigrationShowing = false
                }
            }
        }
    }

    private fun confirmSignupEmail(token: String?) {
        // A link without a token does nothing. On success the account is refreshed; on error a
        // snackbar reports the invalid token and analytics logs the failure.
        if (token == null) return

        viewModel.confirmEmail(token).observe(this, object : ResourceObserver<Resource<Void>>() {
            override fun onError(resource: Resource<Void>) {
                mFirebaseAnalytics.logEvent("signup_mail_confirm", bundleOf("success" to false))
                Snackbar.make(findViewById<BottomNavigationView>(R.id.navigation_tabs), R.string.token_invalid, Snackbar.LENGTH_LONG).show()
            }

            override fun onLoading(resource: Resource<Void>) {
                // Do nothing
            }

            override fun onSuccess(resource: Resource<Void>) {
                mFirebaseAnalytics.logEvent("signup_mail_confirm", bundleOf("success" to true))
                viewModel.updateAccount()
            }
        })
    }

    private fun updateDrawerItems(resource: Resource<List<Service>>?) {
        // Skips a null resource and a LOADING one that has no data yet. A reload that still
        // carries cached data therefore rebuilds the drawer.
        if (resource == null || (resource.status == Resource.Status.LOADING && resource.data == null)) {
            // Do nothing
        } else {
            val drawerItems = buildDrawerItems()
            val communityDrawerItems = ArrayList<IDrawerItem<*, *>>()
            val activeCommunity = viewModel.getCommunityLive().value

            // Community items, meaning the access card and then each service, are added only for
            // an active community that is past prelaunch.
            if (activeCommunity != null && !activeCommunity.shouldShowPrelaunch(viewModel.getAccount().value)) {
                // Add the access card
                if ((viewModel.getCommunityLive().value?.communityMetaData?.modules?.contains("accessCard")) == true) {
                    communityDrawerItems.add(PrimaryDrawerItem().withName(R.string.access_card)
                        .withIcon(R.drawable.sc_access_card)
                        .withIconTintingEnabled(true)
                        .withSelectable(false)
                        .withOnDrawerItemClickListener { view: View, position: Int, drawerItem: IDrawerItem<*, *> ->
                            mFirebaseAnalytics.logEvent("view_access_card", bundleOf("origin" to "menu"))
                            viewModel.getAccount().value?.let { navController.openAccessCard(it) }
                            true
                        }
                    )
                }

                // Add the services
                resource.data?.forEach { service ->
                    val item = PrimaryDrawerItem().withName(fromHtml(service.name).toString())
                        .withIcon(service.getIconRes(this))
                        .withIconTintingEnabled(true)
                        .withOnDrawerItemClickListener { view: View?, position: Int, drawerItem: IDrawerItem<*, *> ->
                            navController.openService(service, "menu")
                            true
                        }
                        .withSelectable(false)
                    communityDrawerItems.add(item)
                }
            }

            if (communityDrawerItems.isNotEmpty()) {
                // Index 1 places the community block after notifications and before the divider.
                drawerItems.addAll(1, communityDrawerItems)
            }

            // Only rebuild the drawer when its items changed
            if (drawer.drawerItems != drawerItems) {
                drawer.removeAllItems()
                drawer.addItems(*drawerItems.toTypedArray())
            }
        }
    }

    /**
     * Makes the tabs visible and installs the tab listener. Each selection builds a fragment that
     * receives the active community and its id as arguments.
     */
    private fun setupBottomNavigation() {
        findViewById<BottomNavigationView>(R.id.navigation_tabs).visible()
        val fragmentManager = supportFragmentManager
        findViewById<BottomNavigationView>(R.id.navigation_tabs)
            .setOnNavigationItemSelectedListener { item ->
                if (viewModel.getCommunityLive().value == null) return@setOnNavigationItemSelectedListener true

                val currentFragment = fragmentManager.findFragmentByTag(TAG)
                val fragment: Fragment = when (item.itemId) {
                    R.id.menu_bottom_calendar -> {
                        CalendarFragment()
                    }
                    R.id.menu_bottom_files -> {
                        FileListFragment()
                    }
                    R.id.menu_bottom_members -> {
                        MemberListFragment()
                    }
                    R.id.menu_bottom_services -> {
                        ServicesFragment()
                    }
                    R.id.menu_bottom_messages -> {
                        MessageListFragment()
                    }
                    else -> {
                        // Unknown item ids fall back to messages.
                        MessageListFragment()
                    }
                }

                fragment.arguments = bundleOf("ActiveGroupID" to viewModel.getCommunityLive().value!!.id,
                        "ActiveGroup" to viewModel.getCommunityLive().value)

                // The channel slider accompanies only the messages tab.
                if (fragment is MessageListFragment) {
                    setChannelSliderVisible(true)
                } else {
                    setChannelSliderVisible(false)
                }

                // Reselecting the same fragment type keeps the existing fragment and its state,
                // and the one just built is dropped.
                if (currentFragment == null || currentFragment.javaClass != fragment.javaClass) {
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.pager, fragment, TAG)
                        .commit()
                }
                true
            }

        val currentFragment = fragmentManager.findFragmentByTag(TAG)
        // On first setup, or when coming from prelaunch or home, selecting messages fires the
        // listener above and loads that tab. A restored messages fragment only needs its slider
        // back.
        if (currentFragment == null || currentFragment is PrelaunchFragment || currentFragment is HomeFragment) {
            findViewById<BottomNavigationView>(R.id.navigation_tabs).selectedItemId = R.id.menu_bottom_messages
        } else if (currentFragment is MessageListFragment) {
            setChannelSliderVisible(true)
        }
    }

    /**
     * Hides the tabs and the slider and shrinks the FAB, then shows HomeFragment unless it is
     * already there.
     */
    private fun showHomeFragment() {
        findViewById<ExtendedFloatingActionButton>(R.id.fabWrite).shrink()
        setChannelSliderVisible(false)
        findViewById<BottomNavigationView>(R.id.navigation_tabs).gone()

        if (supportFragmentManager.findFragmentByTag(TAG) !is HomeFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pager, HomeFragment.newInstance(), TAG)
                .commitNow()
        }
    }

    private fun showSignupContent(account: Account) {
        // Acts only for accounts with a pending signupRequest. SignupFragment is added only when
        // the pager is empty, so existing content is never replaced.
        if (account.signupRequest != null) {
            val drawerItems = buildDrawerItems()
            if (drawer.drawerItems != drawerItems) {
                drawer.removeAllItems()
                drawer.addItems(*drawerItems.toTypedArray())
            }

            if (supportFragmentManager.findFragmentByTag(TAG) == null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.pager, SignupFragment(), TAG)
                        .commit()
            }

            findViewById<BottomNavigationView>(R.id.navigation_tabs).gone()
        }
    }

    /**
     * Adds or removes ChannelListFragment under its own tag using commitNow. Repeated calls
     * therefore see the current state at once and never add it twice.
     */
    private fun setChannelSliderVisible(visible: Boolean) {
        if (visible) {
            if (supportFragmentManager.findFragmentByTag("channel_slider") == null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.channel_slider, ChannelListFragment(), "channel_slider")
                        .commitNow()
            }
            findViewById<FragmentContainerView>(R.id.channel_slider).visible()
        } else {
            val fragment = supportFragmentManager.findFragmentByTag("channel_slider")
            if (fragment != null) {
                supportFragmentManager
                        .beginTransaction()
                        .remove(fragment)
                        .commitNow()
            }
            findViewById<FragmentContainerView>(R.id.channel_slider).gone()
        }
    }

    /**
     * Used for the default community: empties the pager and hides the tabs, slider and FAB text.
     */
    private fun clearMainFragment() {
        findViewById<ExtendedFloatingActionButton>(R.id.fabWrite).shrink()
        setChannelSliderVisible(false)
        findViewById<BottomNavigationView>(R.id.navigation_tabs).gone()

        val existingFragment = supportFragmentManager.findFragmentByTag(TAG)
        if (existingFragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(existingFragment)
                .commitNow()
        }
    }

    private fun showCommunityPrelaunch(community: CommunityEntity) {
        findViewById<ExtendedFloatingActionButton>(R.id.fabWrite).shrink()
        // The tab listener is removed first, so a later selection cannot swap content away from
        // prelaunch. setupBottomNavigation installs it again.
        findViewById<BottomNavigationView>(R.id.navigation_tabs).setOnNavigationItemSelectedListener(null)
        setChannelSliderVisible(false)
        findViewById<BottomNavigationView>(R.id.navigation_tabs).gone()

        if (supportFragmentManager.findFragmentByTag(TAG) !is PrelaunchFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.pager, PrelaunchFragment.newInstance(community.name, community.communityMetaData.status!!), TAG)
                .commitNow()
        }
    }

    /**
     * Sets the user id for crash reports and analytics, plus the user_type property. The account's
     * companies and email must be non-null.
     */
    private fun trackAccountAnalytics(account: Account) {
        FirebaseCrashlytics.getInstance().setUserId(account.id)
        mFirebaseAnalytics.setUserId(account.id)
        // An account with any group company counts as a manager. A null group flag counts as no
        // group.
        val isManager = account.companies!!
            .fold(false) { accumulate, current -> accumulate or (current.group == true) }
        if (account.email!!.endsWith("@acmeco.example")) {
            mFirebaseAnalytics.setUserProperty("user_type", "acmeco")
        }
        if (isManager) {
            mFirebaseAnalytics.setUserProperty("user_type", "manager")
        } else {
            mFirebaseAnalytics.setUserProperty("user_type", "member")
        }
    }

    private fun updateAccountHeader(account: Account?) {
        // For a loaded account, fills the header with photo, name and email, links the photo to
        // the access card, then may open name migration or signup content. The menu is invalidated
        // even when the account is null.
        if (account != null) {
            trackAccountAnalytics(account)
            val logo = accountHeader.view.findViewById<ImageView>(R.id.drawer_account_image)
            Profile.setAccountImage(
                this,
                account, logo,
                Profile.Size.SMALL
            )
            accountHeader.view.findViewById<TextView>(R.id.drawer_account_name)
                .setText(fromHtml(account.name))
            accountHeader.view.findViewById<TextView>(R.id.drawer_account_header_email2)
                .setText(account.email)
            accountHeader.view.findViewById<ImageView>(R.id.drawer_account_image)
                .setOnClickListener {
                    navController.openAccessCard(account)
                }
            maybeShowNameMigration(account)
            showSignupContent(account)
        }
        invalidateOptionsMenu()
    }

    private fun onCommunityChanged(community: CommunityEntity?) {
        // Null resets the header cover. The default community clears the content. Otherwise
        // prelaunch comes first, the multi flavor always gets tabs, the fixed brand id below gets
        // the home screen, and every other case gets tabs.
        if (community == null) {
            accountHeader.setHeaderBackground(ImageHolder(R.drawable.placeholder_cover))
            return
        } else if (supportActionBar != null && supportFragmentManager.backStackEntryCount == 0) {
            supportActionBar!!.setTitle(fromHtml(community.name))
        }
        // covers must be non-null for any non-null community.
        loadCoverImage(community.covers!!)

        if (community.id == AccountRepository.defaultCommunityId()) {
            clearMainFragment()
            return
        }

        mFirebaseAnalytics.setUserProperty("community", community.id)
        invalidateOptionsMenu()

        if (community.shouldShowPrelaunch(viewModel.getAccount().value)) {
            showCommunityPrelaunch(community)
        } else if (BuildConfig.FLAVOR == "multi") {
            setupBottomNavigation()
            showTutorialTips()
        } else if (viewModel.getBrandLive().value?.id == "441608197274132525") {
            // This brand gets its own home screen instead of the bottom navigation
            showHomeFragment()
        } else {
            setupBottomNavigation()
            showTutorialTips()
        }
    }

    private fun onCompanyChanged(company: Company?) {
        // A null company keeps the last id.
        if (company != null) {
            activeCompanyId = company.id
            mFirebaseAnalytics.setUserProperty("active_company", activeCompanyId)
        }
    }

    private fun onClickLogOut() {
        // Disabling auto sign-in runs on IO in lifecycleScope, and logout does not wait for it.
        // The ids are cleared so the next environment does not produce a switch snackbar.
        mFirebaseAnalytics.logEvent("logout", null)
        lifecycleScope.launch(Dispatchers.IO) {
            Credentials.getClient(this@MainActivity).disableAutoSignIn().await()
        }
        viewModel.logout(getString(R.string.account_type), getString(R.string.authentication_TOKEN))
        activeEnvironmentId = null
        activeCompanyId = null
    }

    private fun openEnvironmentProfile(environment: EnvironmentDrawerItem) {
        mFirebaseAnalytics.logEvent("view_company_profile", bundleOf("origin" to "my_environment"))
        // Uses the company of the clicked environment, unlike openMyCompanyProfile, which uses the
        // account's active company.
        navController.openCompanyProfile(environment.companyId)
    }

    private fun openMyCompanyProfile() {
        // Does nothing until an account is loaded.
        viewModel.getAccount().value?.let {
            mFirebaseAnalytics.logEvent("view_company_profile", bundleOf("origin" to "my_company_profile"))
            navController.openCompanyProfile(it.activeCompany)
        }
    }

    // LiveData observers

    private fun onAccountStateChanged(state: AccountViewModel.AuthenticationState?) {
        // Unauthenticated and LoggedOut both tear down the toolbar, tabs, slider and drawer
        // content. Unauthenticated then removes the content fragment, and LoggedOut replaces it
        // with LoggingOutFragment. Authenticated shows the toolbar again and registers the device
        // token.
        if (state is AccountViewModel.AuthenticationState.Unauthenticated
            || state is AccountViewModel.AuthenticationState.LoggedOut) {
            setChannelSliderVisible(false)

            findViewById<MaterialToolbar>(R.id.toolbar).gone()
            findViewById<BottomNavigationView>(R.id.navigation_tabs).gone()
            drawer.closeDrawer()
            accountHeader.clear()
            drawer.resetDrawerContent()
            findViewById<ExtendedFloatingActionButton>(R.id.fabWrite).shrink()
        }
        if (state is AccountViewModel.AuthenticationState.Unauthenticated) {
            supportFragmentManager.findFragmentByTag(TAG)?.also { fragment ->
                supportFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        }
        if (state is AccountViewModel.AuthenticationState.LoggedOut) {
            drawer.closeDrawer()
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.pager, LoggingOutFragment(), TAG)
                .commit()
        }
        if (state is AccountViewModel.AuthenticationState.Authenticated) {
            findViewById<MaterialToolbar>(R.id.toolbar).visible()
            viewModel.registerDeviceToken()
        }
    }

    private fun onBrandLoaded(activity: MainActivity, brand: Brand?) {
        brand?.let {
            // Outside the multi flavor, the fixed brand id below gets the home screen.
            val myBrand = activity.getString(R.string.brand)
            // This brand gets its own home screen instead of the switch notice
            if (BuildConfig.FLAVOR != "multi" && it.id == "441608197274132525") {
                activity.showHomeFragment()
            } else {
                val settings = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
                val lastAlertTime = settings.getLong("switch_brand_notice", 0)
                val elapsedTime = System.currentTimeMillis() - lastAlertTime

                // Any brand other than this app's brand resource gets a download notice. The
                // notice shows when it was never dismissed (stored 0) or when more than 86400000
                // ms have passed since the last dismissal. For example, a dismissal 1000 ms ago
                // gives elapsed 1000, so nothing shows.
                if (it.id != myBrand
                        && (lastAlertTime == 0L || elapsedTime > 86400000)) {
                    val brandName = fromHtml(it.name)

                    MaterialAlertDialogBuilder(activity)
                            .setMessage(activity.getHtmlString(R.string.switch_brand_notice, brandName, brandName))
                            .setPositiveButton(R.string.download) { _, _ ->
                                val intent = Intent(Intent.ACTION_VIEW)
                                // Opens the brand's Android app link with ACTION_VIEW.
                                intent.data = Uri.parse(it.appLinks.android)
                                activity.startActivity(intent)
                            }
                            .setOnDismissListener {
                                // The time is stored on dismissal, whichever way the dialog
                                // closed.
                                settings.edit().putLong("switch_brand_notice", System.currentTimeMillis()).apply()
                            }
                            .show()
                }
            }
        }
    }

    private fun onAccountLoaded(activity: MainActivity, account: Account?) {
        activity.updateAccountHeader(account)
    }

    private fun onNotificationCountChanged(activity: MainActivity, resource: Resource<Int>?) {
        // Null data keeps the previous count, so the badge does not flicker while loading.
        val count = resource?.data
        if (count != null) {
            activity.notificationCount = count
            activity.invalidateOptionsMenu()
        }
    }

    private fun onWelcomeChanged(activity: MainActivity, welcome: Welcome?) {
        // Opens when the welcome is unseen or its terms are unaccepted, and no welcome dialog is
        // already showing. welcomeText and header must be non-null.
        if (welcome != null && (!welcome.hasSeen || !welcome.hasAcceptedTerms) && !activity.viewModel.isWelcomeShowing) {
            val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_welcome, null)
            val welcomeText = contentView.findViewById<TextView>(R.id.welcome_text)
            welcomeText.text = fromHtml(welcome.welcomeText!!)
            welcomeText.movementMethod = LinkMovementMethod.getInstance()

            // The terms line, with its link to termsUrl, appears only while the terms are
            // unaccepted.
            if (!welcome.hasAcceptedTerms) {
                val welcomeTermsText = contentView.findViewById<TextView>(R.id.welcome_terms_text)
                welcomeTermsText.text = activity.getHtmlString(R.string.click_accept_terms, welcome.termsUrl!!)
                welcomeTermsText.movementMethod = LinkMovementMethod.getInstance()
                welcomeTermsText.visible()
            }

            val builder = MaterialAlertDialogBuilder(activity)
                .setTitle(fromHtml(welcome.header!!))
                .setView(contentView)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .setOnDismissListener {
                    // Dismissal by any route marks the welcome seen through the view model and
                    // clears the showing flag.
                    activity.viewModel.markWelcomeSeen()
                    activity.viewModel.isWelcomeShowing = false
                }
            builder.show()

            // The flag is set right after showing, so later emissions do not reopen the dialog.
            activity.viewModel.isWelcomeShowing = true
        }
    }

    private fun onEnvironmentsLoaded(activity: MainActivity, environments: List<Environment>?) {
        if (environments != null) {
            activity.populateEnvironments(environments)
            activity.updateCompanySwitchDialog(environments)
        }
    }

    private fun onActiveEnvironmentChanged(activity: MainActivity, environment: Environment?) {
        if (environment != null) {
            activity.onEnvironmentChanged(environment)
        }
    }

    private fun onActiveCompanyChanged(activity: MainActivity, company: Company?) {
        activity.onCompanyChanged(company)
    }

    // Listeners

    private fun onNavigationBackClicked(activity: MainActivity, view: View?): Boolean {
        activity.onBackPressed()
        return true
    }

    private fun onEnvironmentItemSelected(activity: MainActivity, view: View?, profile: IProfile<*>, subMenu: Boolean): Boolean {
        // Receives the header's current-profile flag: clicking the environment that is already
        // active is handled without a switch.
        if (subMenu) return true

        activity.mFirebaseAnalytics.logEvent("switch_environment", bundleOf("origin" to "menu"))
        activity.drawer.closeDrawer()
        activity.viewModel.switchEnvironment((profile as EnvironmentDrawerItem).environment)

        // Returning false leaves the event unconsumed for the header library.
        return false
    }

    private fun onBackStackChanged() {
        updateNavigationIcon()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            50 -> {
                // Results for request code 50 are not passed on to the parent
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Order matters. An open drawer closes first, then the back stack pops, and only at the root
     * does the activity's default back run.
     */
    override fun onBackPressed() {
        when {
            findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(Gravity.START) -> {
                findViewById<DrawerLayout>(R.id.drawer_layout).close()
            }
            supportFragmentManager.backStackEntryCount == 0 -> {
                super.onBackPressed()
            }
            else -> {
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must come before setContentView, or Android throws. The theme is set
        // before super.onCreate so the inflated views use it.
        window.requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        setTheme(R.style.Ixretec_Theme)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        navController.attach(this)
        // A fresh start asks for a reload. A recreation keeps the data already loaded.
        viewModel.updateReload(savedInstanceState == null)

        // LiveData delivers nothing until the activity is started, so these observers run only
        // after the header and drawer below are built.
        viewModel.getAuthState().observe(this,
                Observer { onAccountStateChanged(it) })
        viewModel.getAccount().observe(this,
                Observer { onAccountLoaded(this, it) })
        viewModel.getEnvironments().observe(this,
                Observer { onEnvironmentsLoaded(this, it) })
        viewModel.getCurrentEnvironmentLive().observe(this,
                Observer { onActiveEnvironmentChanged(this, it) })
        viewModel.getCompanyLive().observe(this,
                Observer { onActiveCompanyChanged(this, it) })
        viewModel.getCommunityLive().observe(this,
                Observer { onCommunityChanged(it) })
        viewModel.getServicesLive().observe(this,
                Observer { updateDrawerItems(it) })
        viewModel.getResultLive().observe(this,
                Observer { onNotificationCountChanged(this, it) })
        viewModel.getWelcomeLive().observe(this,
                Observer { onWelcomeChanged(this, it) })
        viewModel.getBrandLive().observe(this,
                Observer { onBrandLoaded(this, it) })

        accountHeaderBuilder = AccountHeaderBuilder()
                .withActivity(this)
                .withAccountHeader(R.layout.material_drawer_header)
                .withSelectionListEnabledForSingleProfile(false)
                .withPaddingBelowHeader(false)
                .withCurrentProfileHiddenInList(true)
                .withTranslucentStatusBar(false)
                .withHeightRes(R.dimen.material_drawer_account_header_height)
                .withOnAccountHeaderProfileImageListener(object : AccountHeader.OnAccountHeaderProfileImageListener {
                    override fun onProfileImageClick(view: View, profile: IProfile<*>, current: Boolean): Boolean {
                        // Clicking the current environment's image opens its company profile and
                        // reports the click as handled. Other profiles return false.
                        if (current) {
                            when (profile) {
                                is EnvironmentDrawerItem -> {
                                    openEnvironmentProfile(profile)
                                }
                            }
                            return true
                        }
                        return false
                    }

                    override fun onProfileImageLongClick(view: View, profile: IProfile<*>, current: Boolean): Boolean {
                        return false
                    }
                })
                .withOnAccountHeaderListener { view, profile, current ->
                    onEnvironmentItemSelected(this, view, profile, current)
                } as AccountHeaderBuilder
        accountHeader = accountHeaderBuilder!!.build()

        // Stable ids require unique identifiers, such as 2L for notifications.
        drawer = DrawerBuilder()
                .withActivity(this)
                .withToolbar(findViewById<MaterialToolbar>(R.id.toolbar))
                .withAccountHeader(accountHeader)
                .withHasStableIds(true)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withActionBarDrawerToggle(createDrawerToggle())
                .withOnDrawerNavigationListener { view ->
                    onNavigationBackClicked(this, view)
                }
                .build()
        drawer.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                mFirebaseAnalytics.logEvent("view_menu", null)
            }

            override fun onDrawerClosed(drawerView: View) {
                // Closing the drawer collapses the environment list, so the drawer reopens on its
                // main items.
                if (accountHeader.isSelectionListShown) {
                    accountHeader.toggleSelectionList(drawerView.context)
                }
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // do nothing
            }

            override fun onDrawerStateChanged(newState: Int) {
                // do nothing
            }
        })

        // Registers the image loader globally, before any header profile loads its icon URL.
        DrawerImageLoader.init(GlideDrawerImageLoader())

        updateNavigationIcon()

        supportFragmentManager.addOnBackStackChangedListener {
            onBackStackChanged()
        }

        val appLinkIntent = intent
        val appLinkAction = appLinkIntent.action
        val appLinkData: Uri? = appLinkIntent.data
        // Handled only on first creation, so a rotation does not confirm the email a second time.
        // The intent's data and its path must be present, because both are dereferenced with !!.
        if (Intent.ACTION_VIEW == appLinkAction && savedInstanceState == null) {
            val uri = Uri.parse(appLinkData!!.toString())
            if (uri.path!!.startsWith("/signup/confirm")) {
                confirmSignupEmail(uri.getQueryParameter("token"))
            }
        }
    }

    /**
     * Search and filter are always hidden here. Alarm and access card visibility is decided in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.action_filter).isVisible = false

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<DrawerLayout>(R.id.drawer_layout).close()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The drawer toggle gets the first chance at the click. When it handles the click while
        // fragments are stacked, the click acts as back.
        val drawerResult = drawer.actionBarDrawerToggle.onOptionsItemSelected(item)
        if (drawerResult) {
            // This is the logic for the hamburger backspace icon
            if (supportFragmentManager.backStackEntryCount > 0) {
                onBackPressed()
            }
            return true
        }

        when (item.itemId) {
            R.id.action_access -> {
                mFirebaseAnalytics.logEvent("view_access_card", bundleOf("origin" to "icon"))
                viewModel.getAccount().value?.let { navController.openAccessCard(it) }
            }
            R.id.action_alarm -> {
                val intent = Intent(this, AlarmActivity::class.java)
                intent.putExtra("origin", "toolbar")
                startActivity(intent)
            }
            R.id.action_refresh -> {
                // Refresh requests a reload and returns false without calling super.
                viewModel.updateReload(true)
                return false
            }
            R.id.action_search -> {
                return false
            }
            R.id.home -> {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    onBackPressed()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Reload is switched off on pause. onResume calls login again.
        viewModel.updateReload(false)
    }

    /**
     * Alarm and access card icons follow the active community's modules, and a null community
     * hides both. The unread count goes to the toggle badge and to drawer item 2, and 0 hides
     * both.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val activeCommunity = viewModel.getCommunityLive().value
        val activeCommunityModules = activeCommunity?.communityMetaData?.modules
        menu.findItem(R.id.action_alarm)?.apply {
            isVisible = activeCommunityModules != null && activeCommunityModules.contains("alarm")
        }
        menu.findItem(R.id.action_access)?.apply {
            isVisible = activeCommunityModules != null && activeCommunityModules.contains("accessCard")
        }

        val notificationItem = drawer.actionBarDrawerToggle as BadgeDrawerToggle
        if (this.notificationCount != 0) {
            notificationItem.setBadgeVisible(true)
            notificationItem.setBadgeText("$notificationCount")
            drawer.updateBadge(2L, StringHolder("$notificationCount"))
        } else {
            notificationItem.setBadgeVisible(false)
            drawer.updateBadge(2L, null)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Login is requested on every resume, not only on first start.
        viewModel.login(getString(R.string.account_type), getString(R.string.authentication_TOKEN))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start with the current intent, the latest that onNewIntent stored.
        notificationHandler.handleIntent(intent)
    }

    companion object {
        /**
         * The single tag under which the content fragment lives in R.id.pager. Every show and
         * clear method looks it up by this tag.
         */
        private val TAG = MainActivity::class.java.simpleName
    }
}
