/*
 * Shows section headers, files and directories together in one RecyclerView, as ContentComparable
 * items diffed by the base adapter. getItemViewType sorts each item into a view type,
 * onCreateViewHolder inflates a layout for it, and onBindViewHolder fills the views of that layout
 * after testing the item's class again. One FileViewHolder class serves every layout, so only the
 * fields found in the inflated layout are non-null. Taps on file and directory rows go to the
 * FileSelectListener.
 */
package app.contacts;

import android.content.Context;
import android.text.Html;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Resource;
import com.ixretec.ixretec.api.utils.ContentComparable;
import com.ixretec.ixretec.util.QuickListViewHelper;
import com.chainelsbv.ixretec.diskuss.R;

import dates.DateFormatUtils;

import files.FileSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileListAdapter extends BaseContentAdapter<ContentComparable, FileListAdapter.FileViewHolder> {
    private FileSelectListener listener;
    /**
     * Handed to QuickListViewHelper for directory rows; it stays null until setAccount is called,
     * and a change reaches only rows bound afterwards.
     */
    private Account account = null;
    /**
     * False hides the creation date on file rows.
     */
    private boolean showDates;

    public FileListAdapter(Context context, FileSelectListener listener) {
        this(context, listener, true);
    }

    public FileListAdapter(Context context, FileSelectListener listener, boolean showDates) {
        super(context);
        this.listener = listener;
        this.showDates = showDates;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to parent itself.
     */
    public static FileViewHolder createViewHolder(int layoutResource, ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        return new FileViewHolder(v);
    }

    /**
     * Tests run in order and the first match wins: null gives the document icon, and any type
     * containing "image" gets the image icon before the prefix checks. For example "text/plain"
     * gives text, "application/vnd.ms-excel" the spreadsheet icon, "application/pdf" pdf, and
     * "application/zip" falls through to document.
     */
    public static int iconForMimeType(String mimeType) {
        if (mimeType == null)
            return R.drawable.ic_icon_file_document;

        if (mimeType.contains("image"))
            return R.drawable.ic_icon_file_image;

        if (mimeType.startsWith("text")) {
            return R.drawable.ic_icon_file_text;
        } else if (mimeType.startsWith("image")) {
            return R.drawable.ic_icon_file_image;
        } else if (mimeType.startsWith("video")) {
            return R.drawable.ic_icon_file_video;
        } else if (mimeType.startsWith("audio")) {
            return R.drawable.ic_icon_file_music;
        } else if (mimeType.startsWith("application") && (mimeType.contains("presentation") || mimeType.contains("powerpoint"))) {
            return R.drawable.ic_icon_file_presentation;
        } else if (mimeType.startsWith("application") && (mimeType.contains("spreadsheet") || mimeType.contains("excel"))) {
            return R.drawable.ic_icon_file_excel;
        } else if (mimeType.equals("application/pdf")) {
            return R.drawable.ic_icon_file_pdf;
        } else {
            return R.drawable.ic_icon_file_document;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        if (getItem(position) instanceof HeaderItem) {
            // Assumes the header holds a String; it is parsed as HTML, so markup in it is rendered
            // rather than shown.
            HeaderItem<String> header = (HeaderItem<String>) getItem(position);
            holder.headerView.setText(Html.fromHtml(header.getValue()));
            // Hiding the divider on row 0 keeps the list from starting with a divider line.
            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        // A ResourceTypeEnum item acts as a section header: DIRECTORY shows the maps header, any
        // other value the files header.
        if (getItem(position) instanceof Resource.ResourceTypeEnum) {
            if ((Resource.ResourceTypeEnum) getItem(position) == Resource.ResourceTypeEnum.DIRECTORY) {
                holder.headerView.setText(context.getString(R.string.maps_header));
            } else {
                holder.headerView.setText(context.getString(R.string.files_header));
            }

            if (position == 0) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        if (getItem(position) instanceof File) {
            File file = (File) getItem(position);
            holder.nameView.setText(Html.fromHtml(file.getName()));
            if (showDates) {
                holder.dateView.setVisibility(View.VISIBLE);
                Date createdAt = file.getCreatedAt();
                // A new formatter is built on every bind, for the pattern day-month-year.
                SimpleDateFormat dateFormat = DateFormatUtils.createFormat("dd-MM-yyyy");
                String dateStr = dateFormat.format(createdAt);
                holder.dateView.setText(dateStr);
            } else {
                holder.dateView.setVisibility(View.GONE);
            }
            // The size is narrowed to int, then Formatter turns it into a short localized string
            // in bytes, KB, MB and so on.
            holder.extraView.setText(Html.fromHtml(Formatter.formatShortFileSize(context, file.getSize().intValue())));
            holder.iconView.setImageResource(iconForMimeType(file.getMimeType()));
            holder.filesLayout.setId(position);
            holder.filesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, so after list updates the
                    // tap reports whatever item now sits there, and only if it is a File; a holder
                    // already removed reports NO_POSITION and the tap is ignored.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Object object = getItem(adapterPosition);
                    if (object instanceof File) {
                        listener.onFileSelected((File) object);
                    }
                }
            });
        }

        if (getItem(position) instanceof Directory) {
            final Directory directory = (Directory) getItem(position);

            holder.directoryLayout.setId(position);
            // This listener, unlike the file one, keeps the Directory captured at bind time.
            holder.directoryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDirectorySelected(directory);
                }
            });
            holder.nameView.setText(Html.fromHtml(directory.getName()));
            // itemCount picks the plural form and is also the format argument, so it is passed
            // twice.
            int itemCount = directory.getChildCount();
            holder.extraView.setText(Html.fromHtml(
                    context.getResources().getQuantityString(
                            R.plurals.file_count,
                            itemCount, itemCount)
            ));
            QuickListViewHelper.applyDirectory(context, holder.quicklistView, account, directory);
        }
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        switch (i) {
            case 1:
                return createViewHolder(R.layout.file_view, viewGroup);
            case 2:
                return createViewHolder(R.layout.directory_view, viewGroup);
            default:
                return createViewHolder(R.layout.header_view, viewGroup);
        }
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Headers and ResourceTypeEnum items are 0, File 1, Directory 2, anything else 3;
        // onCreateViewHolder inflates the header layout for both 0 and 3.
        if (item instanceof Resource.ResourceTypeEnum || item instanceof HeaderItem) {
            return 0;
        } else if (item instanceof File) {
            return 1;
        } else if (item instanceof Directory) {
            return 2;
        }
        return 3;
    }


    public static class FileViewHolder extends RecyclerView.ViewHolder {

        // String header
        public TextView headerView;
        // Directory and file rows
        public LinearLayout directoryLayout;
        public TextView nameView;
        public TextView dateView;
        public TextView extraView;
        public TextView quicklistView;
        // File
        public LinearLayout filesLayout;
        public ImageView iconView;
        // Divider
        public View dividerView;
        /**
         * findViewById returns null for ids the inflated layout lacks, so each bind path reads
         * only its own layout's fields.
         */
        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.textViewNameMap);
            dateView = (TextView) itemView.findViewById(R.id.textViewDate);
            extraView = (TextView) itemView.findViewById(R.id.textViewExtra);
            iconView = (ImageView) itemView.findViewById(R.id.ImageViewFile);
            headerView = (TextView) itemView.findViewById(R.id.textViewNameHeader);
            directoryLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutDirectory);
            filesLayout = (LinearLayout) itemView.findViewById(R.id.linearLayoutFiles);
            dividerView = (View) itemView.findViewById(R.id.divider);
            quicklistView = (TextView) itemView.findViewById(R.id.textViewDirQuicklist);
        }
    }


}
