/*
 * Gives typed access to the views of the booking_fragment_bookable layout, whose root is a
 * CoordinatorLayout. inflate builds the hierarchy and hands its root to bind. bind looks up each
 * required child by id in a fixed order, wraps two children in their own nested bindings, and
 * passes everything to the private constructor. The first id that cannot be found ends the lookup
 * with a NullPointerException naming that id's resource, so a partly filled instance is never
 * returned. Every public field is final and set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * A view binding for the booking fragment that shows a bookable.
 */
public final class BookingFragmentBookableBinding implements ViewBinding {
    /**
     * The hierarchy root. getRoot returns it, and it is also the object held in
     * contentCoordinator.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references. The
     * other group fields below work the same way.
     */
    @NonNull
    public final Group approvalGroup;

    /**
     * Nested binding built from the child with id bookable_bottom_sheet, giving access to that
     * sub-layout's own views.
     */
    @NonNull
    public final BookingSlotsBinding bookableBottomSheet;

    /**
     * Not a separate child: bind casts rootView itself and passes it here, so this is the same
     * object as the root.
     */
    @NonNull
    public final CoordinatorLayout contentCoordinator;

    @NonNull
    public final TextView capacity;

    @NonNull
    public final Group capacityGroup;

    @NonNull
    public final TextView category;

    @NonNull
    public final ImageView categoryIcon;

    /**
     * Nested binding built from the cover_slider child. Only the binding is kept, not the raw
     * view.
     */
    @NonNull
    public final AttachmentPagerBinding coverSlider;

    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView files;

    @NonNull
    public final Group filesGroup;

    @NonNull
    public final TextView location;

    @NonNull
    public final Group locationGroup;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView pricing;

    @NonNull
    public final TextView pricingHeader;

    @NonNull
    public final TextView pricingInfo;

    /**
     * Assigned from the constructor parameter pricingSeperator, which bind fills from the
     * pricing_seperator id.
     */
    @NonNull
    public final View pricingSeparator;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives every view bind found, in bind's lookup order, but stores only the subset exposed
     * as fields. The parameter order must match the argument list at the return in bind, since
     * many parameters share a type and a swap would still compile.
     */
    private BookingFragmentBookableBinding(@NonNull CoordinatorLayout rootView,
            @NonNull TextView approval, @NonNull Group approvalGroup,
            @NonNull View approvalSeperator, @NonNull BookingSlotsBinding bookableBottomSheet,
            @NonNull ConstraintLayout bookableContent,
            @NonNull CoordinatorLayout contentCoordinator, @NonNull TextView capacity,
            @NonNull Group capacityGroup, @NonNull TextView category,
            @NonNull ImageView categoryIcon, @NonNull AttachmentPagerBinding coverSlider,
            @NonNull TextView description, @NonNull TextView descriptionHeader,
            @NonNull View descriptionSeperator, @NonNull RecyclerView files,
            @NonNull Group filesGroup, @NonNull TextView filesHeader,
            @NonNull View filesSeperator, @NonNull ImageView iconApproval,
            @NonNull ImageView iconCapacity, @NonNull ImageView iconLocation,
            @NonNull Guideline leftPadding, @NonNull TextView location,
            @NonNull Group locationGroup, @NonNull TextView name, @NonNull TextView pricing,
            @NonNull TextView pricingHeader, @NonNull TextView pricingInfo,
            @NonNull View pricingSeperator, @NonNull Guideline rightPadding,
            @NonNull View spacer, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.approvalGroup = approvalGroup;
        this.bookableBottomSheet = bookableBottomSheet;
        this.contentCoordinator = contentCoordinator;
        this.capacity = capacity;
        this.capacityGroup = capacityGroup;
        this.category = category;
        this.categoryIcon = categoryIcon;
        this.coverSlider = coverSlider;
        this.description = description;
        this.files = files;
        this.filesGroup = filesGroup;
        this.location = location;
        this.locationGroup = locationGroup;
        this.name = name;
        this.pricing = pricing;
        this.pricingHeader = pricingHeader;
        this.pricingInfo = pricingInfo;
        this.pricingSeparator = pricingSeperator;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * @inheritDoc
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the view given to bind, unchanged.
        return rootView;
    }

    /**
     * Bind a view to a {@link app.ui.binding.BookingFragmentBookableBinding} instance.
     *
     * @param rootView The view to bind to.
     * @return A {@link app.ui.binding.BookingFragmentBookableBinding} instance.
     */
    @NonNull
    public static BookingFragmentBookableBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it still names the view that
        // was missing.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and falling
        // through to the exception below. For example, if capacity_group is absent, id equals
        // R.id.capacity_group when control leaves the block.
        missingId:
        {
            id = R.id.approval;
            TextView approval = ViewBindings.findChildViewById(rootView, id);
            if (approval == null) {
                break missingId;
            }

            id = R.id.approval_group;
            Group approvalGroup = ViewBindings.findChildViewById(rootView, id);
            if (approvalGroup == null) {
                break missingId;
            }

            // Views with no public field, such as this separator, are still required: a missing
            // one stops the bind like any other.
            id = R.id.approval_seperator;
            View approvalSeperator = ViewBindings.findChildViewById(rootView, id);
            if (approvalSeperator == null) {
                break missingId;
            }

            id = R.id.bookable_bottom_sheet;
            View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetView == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, before the remaining
            // lookups run. The cover slider below is handled the same way.
            BookingSlotsBinding bookingSlotsBinding =
                    BookingSlotsBinding.bind(bottomSheetView);

            id = R.id.bookable_content;
            ConstraintLayout bookableContent = ViewBindings.findChildViewById(rootView, id);
            if (bookableContent == null) {
                break missingId;
            }

            // The root is cast here and later passed as contentCoordinator. A root of another type
            // throws ClassCastException at this point, before the later ids are checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.capacity;
            TextView capacity = ViewBindings.findChildViewById(rootView, id);
            if (capacity == null) {
                break missingId;
            }

            id = R.id.capacity_group;
            Group capacityGroup = ViewBindings.findChildViewById(rootView, id);
            if (capacityGroup == null) {
                break missingId;
            }

            id = R.id.category;
            TextView category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }

            id = R.id.category_icon;
            ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (categoryIcon == null) {
                break missingId;
            }

            id = R.id.cover_slider;
            View coverSliderView = ViewBindings.findChildViewById(rootView, id);
            if (coverSliderView == null) {
                break missingId;
            }

            AttachmentPagerBinding attachmentPagerBinding =
                    AttachmentPagerBinding.bind(coverSliderView);

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.description_header;
            TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (descriptionHeader == null) {
                break missingId;
            }

            id = R.id.description_seperator;
            View descriptionSeperator = ViewBindings.findChildViewById(rootView, id);
            if (descriptionSeperator == null) {
                break missingId;
            }

            id = R.id.files;
            RecyclerView files = ViewBindings.findChildViewById(rootView, id);
            if (files == null) {
                break missingId;
            }

            id = R.id.files_group;
            Group filesGroup = ViewBindings.findChildViewById(rootView, id);
            if (filesGroup == null) {
                break missingId;
            }

            id = R.id.files_header;
            TextView filesHeader = ViewBindings.findChildViewById(rootView, id);
            if (filesHeader == null) {
                break missingId;
            }

            id = R.id.files_seperator;
            View filesSeperator = ViewBindings.findChildViewById(rootView, id);
            if (filesSeperator == null) {
                break missingId;
            }

            id = R.id.icon_approval;
            ImageView iconApproval = ViewBindings.findChildViewById(rootView, id);
            if (iconApproval == null) {
                break missingId;
            }

            id = R.id.icon_capacity;
            ImageView iconCapacity = ViewBindings.findChildViewById(rootView, id);
            if (iconCapacity == null) {
                break missingId;
            }

            id = R.id.icon_location;
            ImageView iconLocation = ViewBindings.findChildViewById(rootView, id);
            if (iconLocation == null) {
                break missingId;
            }

            // Guidelines are views too, so they are found by id and required like the rest.
            id = R.id.left_padding;
            Guideline leftPadding = ViewBindings.findChildViewById(rootView, id);
            if (leftPadding == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.location_group;
            Group locationGroup = ViewBindings.findChildViewById(rootView, id);
            if (locationGroup == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pricing;
            TextView pricing = ViewBindings.findChildViewById(rootView, id);
            if (pricing == null) {
                break missingId;
            }

            id = R.id.pricing_header;
            TextView pricingHeader = ViewBindings.findChildViewById(rootView, id);
            if (pricingHeader == null) {
                break missingId;
            }

            id = R.id.pricing_info;
            TextView pricingInfo = ViewBindings.findChildViewById(rootView, id);
            if (pricingInfo == null) {
                break missingId;
            }

            id = R.id.pricing_seperator;
            View pricingSeperator = ViewBindings.findChildViewById(rootView, id);
            if (pricingSeperator == null) {
                break missingId;
            }

            id = R.id.right_padding;
            Guideline rightPadding = ViewBindings.findChildViewById(rootView, id);
            if (rightPadding == null) {
                break missingId;
            }

            id = R.id.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // Reached only after all 31 lookups succeed. rootView is cast again and passed
            // alongside coordinatorLayout, which is the same object.
            return new BookingFragmentBookableBinding((CoordinatorLayout) rootView, approval,
                    approvalGroup, approvalSeperator, bookingSlotsBinding, bookableContent,
                    coordinatorLayout, capacity, capacityGroup, category, categoryIcon,
                    attachmentPagerBinding, description, descriptionHeader, descriptionSeperator,
                    files, filesGroup, filesHeader, filesSeperator, iconApproval, iconCapacity,
                    iconLocation, leftPadding, location, locationGroup, name, pricing,
                    pricingHeader, pricingInfo, pricingSeperator, rightPadding, spacer,
                    swipeRefreshLayout);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message says which view is absent. It throws Resources.NotFoundException if the id
        // itself is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new layout hierarchy and bind it to a
     * {@link app.ui.binding.BookingFragmentBookableBinding} instance.
     *
     * @param inflater       The layout inflater to use.
     * @param parent         An optional parent to attach the new view to.
     * @param attachToParent Whether or not to attach the newly inflated hierarchy to the parent.
     * @return A {@link app.ui.binding.BookingFragmentBookableBinding} instance.
     */
    @NonNull
    public static BookingFragmentBookableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root while still using parent
        // to build its layout params. Attaching is done separately below.
        View rootView = inflater.inflate(R.layout.booking_fragment_bookable, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(rootView);
        }
        // Binding happens after attaching, so if a required view is missing, the exception is
        // thrown with the view already added to parent.
        return bind(rootView);
    }
}
