package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.navigation.navArgs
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

/**
 * Detail screen for one discount, identified by navArgs.discountId, drawn as a notched card that
 * morphs from the list card through a shared-element container transform.
 */
class DiscountFragment : HiltDiscountFragmentBase(R.layout.discount_full_view) {
    private val binding by fragmentViewBinding(DiscountFullViewBinding::bind)

    /**
     * Scoped to the nav_discounts graph, so this screen shares one DiscountsViewModel instance
     * with DiscountsFragment rather than creating its own.
     */
    private val viewModel by navGraphViewModels<DiscountsViewModel>(R.id.nav_discounts) {
        defaultViewModelProviderFactory
    }

    private val navArgs by navArgs<DiscountFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = MaterialContainerTransform()
        sharedElementReturnTransition = MaterialContainerTransform()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The transition name must equal the one set on the matching list card ("card_" plus the
        // discount id); if they differ, the container transform has no shared element to animate.
        ViewCompat.setTransitionName(binding.c.h, "card_${navArgs.discountId}")

        (activity as AppCompatActivity).setSupportActionBar(binding.f)

        with((activity as AppCompatActivity).supportActionBar!!) {
            setDisplayHomeAsUpEnabled(true)
        }

        setupCloseIcon()

        (activity as AppCompatActivity).supportActionBar!!.title = ""

        // Both treatments take the same two dp values and differ only in the boolean, so the top
        // and bottom edges get mirrored notches.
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

        binding.c.h.shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
            setTopEdge(topLeft)
            setBottomEdge(topRight)
            setAllCorners(allCorners)
            // Example: 8dp at a density of 2.0 gives 16px of corner radius.
            setAllCornerSizes(ThemeUtils.dpToPx(binding.root.context, 8f).toFloat())
        }.build()

        viewModel.account.observe(viewLifecycleOwner) {
            bindAccount(it)
        }

        viewModel
            .observeDiscount(navArgs.discountId)
            .observe(viewLifecycleOwner) { bindDiscount(it) }
    }

    private fun bindAccount(account: Account?) {
        if (account != null) {
            binding.c.i.c.show()

            Profile.loadAccount(binding.root.context, account, binding.c.i.b, Profile.Size.SMALL)

            binding.c.i.d.text = HtmlUtils.fromHtml(account.name)
            // An account with no company matching activeCompany shows an empty line instead of
            // failing.
            binding.c.i.e.text = HtmlUtils.fromHtml(account.getCompany(account.activeCompany)?.name ?: "")
        }
    }

    private fun bindDiscount(discount: Discount?) {
        // A null discount leaves every view as it is, so whatever was bound before stays on
        // screen.
        discount?.let {
            binding.c.d.setOnClickListener { view -> onFavoriteClick(it, view) }

            binding.c.g.text = HtmlUtils.fromHtml(it.title)
            binding.c.c.text = HtmlUtils.fromHtml(it.description)
            // Capped at five lines in every case, whatever the length of the description.
            binding.c.c.maxLines = 5

            Profile.loadCompany(
                binding.root.context, it.fromMember, binding.c.b.b, Profile.Size.SMALL
            )

            binding.c.b.d.text = HtmlUtils.fromHtml(it.fromMember.name)
            binding.c.b.e.text = HtmlUtils.fromHtml(it.fromMember.addressLine)

            binding.c.d.isChecked = it.isFavorite

            binding.c.e.hide()

            // The expiration row is shown only when a date exists; the date is formatted
            // day-month-year, e.g. 05-03-2024.
            if (it.expirationDate == null) {
                binding.c.j.hide()
            } else {
                binding.c.j.show()

                binding.c.k.text = it.expirationDate?.let {
                    val formatter = DateFormatUtils.forPattern("dd-MM-yyyy")
                    formatter.format(it)
                }
            }

            // The terms views are hidden together and shown together, so none of them appears
            // without the others.
            if (it.terms.isNullOrEmpty()) {
                binding.d.hide()
                binding.c.f.hide()
                binding.e.hide()
            } else {
                binding.d.show()
                binding.c.f.show()
                binding.e.show()

                binding.d.text = HtmlUtils.fromHtml(it.terms)
            }
        }
    }

    private fun onFavoriteClick(discount: Discount, view: View) {
        viewModel.toggleFavorite(discount)
    }

    private fun setupCloseIcon() {
        val icon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close_black_24dp)
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        icon?.mutate()
        DrawableCompat.setTint(
            icon!!, ThemeUtils.getThemeColor(binding.b.context!!, R.attr.colorOnPrimary)
        )

        (activity as AppCompatActivity).supportActionBar!!.setHomeAsUpIndicator(icon)
    }
}
