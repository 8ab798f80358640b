/*
 * Shows a drill-down list of issue categories, backed by IssueCategoryListViewModel and an
 * IssueCategoryAdapter built once in onCreate. Tapping a category pushes it onto the view model's
 * breadcrumb trail and the back view pops it. LiveData from the view model refreshes the list, the
 * back view's visibility and text, and the SelectionCallback. Leaf taps and checkbox changes are
 * reported through CategoryListener, and the arguments from newInstance set selectable mode and
 * the categories checked at start.
 */
package lanlaria

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chainelsbv.ixretec.diskuss.R.id as ViewIds
import app.ui.view.hide
import app.ui.view.show
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.issuereporting.categories.IssueCategoryListViewModel
import com.chainelsbv.ixretec.diskuss.R
import java.io.Serializable
import java.util.LinkedList

class IssueCategoryFragment : BaseFragment() {
    companion object {
        /**
         * onCreate reads these arguments, so instances should come from here. The set is stored
         * with putSerializable, and the cast needs a set implementation that is Serializable.
         */
        fun newInstance(
            isSelectable: Boolean = false,
            initalSelection: Set<IssueCategory>? = null
        ): IssueCategoryFragment {
            return IssueCategoryFragment().apply {
                val args = Bundle().apply {
                    putBoolean("isSelectable", isSelectable)
                    if (initalSelection != null) {
                        putSerializable("initalSelection", initalSelection as Serializable)
                    }
                }
                arguments = args
            }
        }
    }

    interface CategoryListener {
        fun onCategorySelected(category: IssueCategory)
        /**
         * The default does nothing, so implementers that only care about selections can skip it.
         */
        fun onCategoryDeselected(category: IssueCategory) {}
    }

    interface SelectionCallback {
        fun onSelectionChanged(selected: List<IssueCategory>)
    }

    private val viewModel by viewModels<IssueCategoryListViewModel>()

    private var listener: CategoryListener? = null
    private var callback: SelectionCallback? = null

    private lateinit var adapter: IssueCategoryAdapter

    fun getListener() = listener
    fun getCallback() = callback

    fun setListener(listener: CategoryListener?) {
        this.listener = listener
    }

    fun setCallback(callback: SelectionCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isSelectable = arguments!!.getBoolean("isSelectable", false)
        // The adapter is built in onCreate rather than onCreateView, so it and its selectedIds
        // outlive view recreation.
        adapter = IssueCategoryAdapter(
            context!!,
            isSelectable,
            { category ->
                if (!category.hasChildren) {
                    // Only leaf categories count as a selection, but every tapped category is
                    // pushed. The listener is read at event time, so one set after onCreate still
                    // receives events.
                    getListener()?.onCategorySelected(category)
                }
                viewModel.pushCategory(category)
            },
            { category, isChecked ->
                if (isChecked) {
                    getListener()?.onCategorySelected(category)
                } else {
                    getListener()?.onCategoryDeselected(category)
                }
            }
        )

        // Missing arguments, or a value that is not Iterable, give null and leave selectedIds
        // empty. The ids are added before any row binds, so the matching checkboxes start checked.
        val initialSelection = arguments!!.getSerializable(
            "initalSelection"
        ) as? Iterable<IssueCategory>

        initialSelection?.let { selection ->
            val selectedIds = adapter.selectedIds
            selection.forEach { selectedCategory ->
                selectedIds.add(selectedCategory.id)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the activity context in R.style.Ixretec_Theme, so the layout's views resolve their
        // attributes from that theme.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(
            activity, R.style.Ixretec_Theme))
        return themedInflater.inflate(R.layout.issue_categories_recycler_layout,
            container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(
            ViewIds.recycler_view).layoutManager = LinearLayoutManager(context)

        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.adapter = adapter

        val chevron = AppCompatResources.getDrawable(context!!, R.drawable.ic_keyboard_arrow_left_black_24dp)
        val backButton = requireView().findViewById<TextView>(ViewIds.category_back)
        backButton.setCompoundDrawablesWithIntrinsicBounds(chevron, null, null, null)

        requireView().findViewById<View>(ViewIds.category_back).setOnClickListener(this::onBackClicked)

        // Passes true only on a first creation and false after a restore with saved state.
        viewModel.setTopLevelOnly(savedInstanceState == null)

        // The observers use the view's lifecycle as owner, so they are removed when the view
        // is destroyed.
        viewModel.getCategories().observe(viewLifecycleOwner, this::onCategoriesLoaded)
        viewModel.getSelectedCategory().observe(viewLifecycleOwner, this::updateBackButton)
        viewModel.getBreadCrumbText().observe(viewLifecycleOwner, this::setTitleText)
        viewModel.getBreadCrumbs().observe(viewLifecycleOwner, this::notifySelection)
    }

    private fun onBackClicked(view: View) {
        viewModel.popBreadCrumb()
    }

    private fun onCategoriesLoaded(result: Resource<List<IssueCategory>>?) {
        if (result != null) {
            // A null result or null data leaves the current list on screen.
            result.data?.let(adapter::setItems)
        }
    }

    private fun updateBackButton(category: IssueCategory?) {
        val view = requireView().findViewById<View>(ViewIds.category_back)
        if (category != null) {
            show(view)
        } else {
            hide(view)
        }
    }

    private fun setTitleText(text: CharSequence?) {
        // The breadcrumb text goes into the same back view whose visibility updateBackButton
        // toggles.
        val view = requireView().findViewById<TextView>(ViewIds.category_back)
        view.text = text
    }

    private fun notifySelection(breadCrumbs: LinkedList<IssueCategory>) {
        // The LinkedList is copied into a new List, so the callback cannot change the view model's
        // breadcrumbs.
        getCallback()?.onSelectionChanged(breadCrumbs.toList())
    }
}
