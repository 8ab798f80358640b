/*
 * Shows one discount in full, chosen by the discountId navigation argument, inside a card that
 * animates in and out with a Material container transform. onViewCreated sets up the toolbar and
 * close icon and gives the card its notched, rounded shape. It then observes two LiveData sources
 * from a DiscountsViewModel shared across the nav_discounts graph: the account feeds bindAccount
 * and the discount feeds bindDiscount. Favorite clicks go back to that view model through
 * toggleFavorite.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountFullViewBinding
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.ThemeUtils
import com.chainelsbv.ixretec.diskuss.R
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialContainerTransform
import app.ui.view.NotchedEdgeTreatment
import app.ui.view.fragmentViewBinding
import app.ui.view.hide
import app.ui.view.show
import dates.DateFormatUtils

class DiscountFragment : HiltDiscountFragmentBase(R.layout.discount_full_view) {
    private val binding by fragmentViewBinding(DiscountFullViewBinding::bind)

    /**
     * Scoped to the nav_discounts graph, so each fragment in that graph that asks for it this way
     * gets the same instance, and its state lives as long as that graph stays on the back stack
     * rather than as long as this fragment.
     */
    private val viewModel by navGraphViewModels<DiscountsViewModel>(R.id.nav_discounts) {
        defaultViewModelProviderFactory
    }

    private val navArgs by navArgs<DiscountFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both directions use the container transform, which morphs between views that share a
        // transition name; that name is put on the card in onViewCreated.
        sharedElementEnterTransition = MaterialContainerTransform()
        sharedElementReturnTransition = MaterialContainerTransform()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name carries the discount id so the transition pairs this card with a view holding
        // the same name, e.g. id 12 gives "card_12".
        ViewCompat.setTransitionName(binding.discountCard.card, "card_${navArgs.discountId}")

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        // The support action bar exists only after setSupportActionBar above, so the !! here, in
        // setupCloseIcon and in the title line below all depend on that call running first.
        with((activity as AppCompatActivity).supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
        }

        // Replaces the default up arrow with a close icon tinted for the toolbar.
        setupCloseIcon()

        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Both notch treatments get the same two sizes, converted from dp to pixels for the
        // current screen density; only the boolean argument differs.
        val topLeft = NotchedEdgeTreatment(
            ThemeUtils.dpToPx(binding.root.context, 32f),
            ThemeUtils.dpToPx(binding.root.context, 78f),
            true
        )
        val topRight = NotchedEdgeTreatment(
            ThemeUtils.dpToPx(binding.root.context, 32f),
            ThemeUtils.dpToPx(binding.root.context, 78f),
            false
        )
        val allCorners = RoundedCornerTreatment()

        // The treatment built with true goes on the top edge and the one built with false on the
        // bottom edge, while all four corners are rounded with an 8 dp corner size.
        binding.discountCard.card.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setTopEdge(topLeft)
            setBottomEdge(topRight)
            setAllCorners(allCorners)
            setAllCornerSizes(ThemeUtils.dpToPx(binding.root.context, 8f).toFloat())
        }.build()

        // Observers are tied to viewLifecycleOwner so they stop when the view is destroyed and
        // never write into a binding that no longer exists.
        viewModel.accountLiveData.observe(viewLifecycleOwner) {
            bindAccount(it)
        }

        viewModel
            .observeDiscount(navArgs.discountId)
            .observe(viewLifecycleOwner) { bindDiscount(it) }
    }

    /**
     * A null account changes nothing, so the header keeps whatever visibility it already had; when
     * the active company is not found, the company line gets empty text.
     */
    private fun bindAccount(account: Account?) {
        if (account != null) {
            binding.discountCard.accountHeader.root.show()

            Profile.setAccountImage(binding.root.context, account, binding.discountCard.accountHeader.accountImage, Profile.Size.SMALL)

            binding.discountCard.accountHeader.accountName.text = HtmlUtils.fromHtml(account.name)
            binding.discountCard.accountHeader.accountCompany.text = HtmlUtils.fromHtml(account.getCompany(account.activeCompany)?.name ?: "")
        }
    }

    private fun bindDiscount(discount: Discount?) {
        discount?.let {
            // The listener is replaced on every emission, so a click always passes the most
            // recently bound discount to toggleFavorite.
            binding.discountCard.favoriteToggle.setOnClickListener { view -> onFavoriteClick(it, view) }

            binding.discountCard.title.text = HtmlUtils.fromHtml(it.title)
            binding.discountCard.description.text = HtmlUtils.fromHtml(it.description)
            binding.discountCard.description.maxLines = 5

            Profile.setCompanyImage(
                binding.root.context, it.fromMember, binding.discountCard.companyNameLogo.companyLogo, Profile.Size.SMALL
            )

            binding.discountCard.companyNameLogo.companyName.text = HtmlUtils.fromHtml(it.fromMember.name)
            binding.discountCard.companyNameLogo.companyAddress.text = HtmlUtils.fromHtml(it.fromMember.addressLine)

            binding.discountCard.favoriteToggle.isChecked = it.isFavorite

            binding.discountCard.newLabel.hide()

            // With no expiration date the whole row is hidden; otherwise the date is printed as a
            // two-digit day, two-digit month and four-digit year separated by dashes.
            if (it.expirationDate == null) {
                binding.discountCard.expirationRow.hide()
            } else {
                binding.discountCard.expirationRow.show()

                binding.discountCard.expirationDate.text = it.expirationDate?.let {
                    val formatter = DateFormatUtils.forPattern("dd-MM-yyyy")
                    formatter.format(it)
                }
            }

            // Null and empty terms are treated alike: the terms text, its title and the asterisk
            // on the card are hidden together, and shown together otherwise.
            if (it.terms.isNullOrEmpty()) {
                binding.terms.hide()
                binding.discountCard.termsAsterisk.hide()
                binding.termsTitle.hide()
            } else {
                binding.terms.show()
                binding.discountCard.termsAsterisk.show()
                binding.termsTitle.show()

                binding.terms.text = HtmlUtils.fromHtml(it.terms)
            }
        }
    }

    private fun onFavoriteClick(discount: Discount, view: View) {
        viewModel.toggleFavorite(discount)
    }

    private fun setupCloseIcon() {
        val icon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_black_24dp)
        // Mutating first gives this drawable its own state, so the tint does not carry over to
        // other uses of the same resource; the tint color comes from colorOnPrimary in the
        // toolbar's themed context.
        icon?.mutate()
        DrawableCompat.setTint(
            icon!!, ThemeUtils.getThemeColor(binding.toolbar.context!!, R.attr.colorOnPrimary)
        )

        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(icon)
    }
}
