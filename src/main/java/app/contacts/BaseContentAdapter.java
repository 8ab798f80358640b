package app.contacts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.api.utils.ContentComparableChanges;

import java.util.List;

/**
 * A RecyclerView.Adapter that keeps a list of Type items, and implements the basic
 * logic for displaying the items in a RecyclerView and synchronizing item changes.
 */
public abstract class BaseContentAdapter<Type extends ContentComparable, VH extends RecyclerView.ViewHolder> extends ListAdapter<Type, VH> {
    /**
     * The context passed to the constructor
     */
    protected Context context;

    /**
     * Create a new BaseContentAdapter instance.
     */
    public BaseContentAdapter(Context context) {
        // Rows are diffed by the items' own id and content checks, so submitList can animate moves
        // and updates instead of rebinding the whole list.
        super(new DiffUtil.ItemCallback<Type>() {
            @Override
            public boolean areItemsTheSame(@NonNull Type oldItem, @NonNull Type newItem) {
                return oldItem.areIdsEqual(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull Type oldItem, @NonNull Type newItem) {
                return oldItem.areContentsEqual(newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(@NonNull Type oldItem, @NonNull Type newItem) {
                // A payload is only produced when both items can describe their changes. Otherwise
                // the default is used and the row is rebound in full.
                if (oldItem instanceof ContentComparableChanges && newItem instanceof ContentComparableChanges) {
                    return ((ContentComparableChanges) oldItem).getChangePayload(newItem);
                } else {
                    return super.getChangePayload(oldItem, newItem);
                }
            }

        });

        // Kept so subclasses can load strings and resources while binding.
        this.context = context;
    }

    /**
     * The list is diffed on a background thread and applied later, so rows may not reflect the new
     * items as soon as this returns.
     */
    public void setItems(List<Type> items) {
        submitList(items);
    }
}
