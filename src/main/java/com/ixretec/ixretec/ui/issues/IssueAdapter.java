/*
 * Shows issues as list rows whose holders are bound through ButterKnife. Each bind sets an
 * alternating background, a title, an optional coloured status badge and a location line. Tapping
 * a row calls the listener with that issue. Every branch writes its view, so recycled holders
 * never keep the previous row's values.
 */
package com.ixretec.ixretec.ui.issues;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixretec.ixretec.api.model.Issue;
import com.ixretec.ixretec.util.IssueStatusColors;
import com.chainelsbv.ixretec.diskuss.R;

import java.util.Calendar;
import java.util.Locale;

import app.contacts.BaseContentAdapter;

public class IssueAdapter extends BaseContentAdapter<Issue, IssueAdapter.ViewHolder> {
    /**
     * Called from each row's click handler, so it must be set before rows are tapped.
     */
    private IssueClickListener listener;

    public IssueAdapter(Context context, IssueClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Static, and inflates without attaching to the parent, as RecyclerView needs.
     */
    public static ViewHolder createViewHolder(int layoutResId, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Issue issue = getItem(position);

        // Even rows get white and odd rows almostWhite; positions 0, 1 and 2 give white,
        // almostWhite and white.
        if (position % 2 == 0)
            holder.linearLayout.setBackgroundResource(R.color.white);
        else
            holder.linearLayout.setBackgroundResource(R.color.almostWhite);

        Locale locale = Locale.getDefault();
        Calendar calendar = Calendar.getInstance();

        // Name and category are joined with " | " and parsed as HTML, so markup in either part is
        // rendered.
        holder.textViewTitle.setText(Html.fromHtml(issue.getType().getName() + " | " + issue.getType().getCategory()));
        // The badge is shown only when the issue's type has status enabled; otherwise it is GONE
        // and takes no space.
        if(issue.getType().getStatusEnabled()){
            holder.textViewStatus.setVisibility(View.VISIBLE);
            holder.textViewStatus.setText(IssueStatusColors.statusText(context, issue.getStatus()));
            // Assumes the status view's background is a GradientDrawable; it is mutated first so
            // each row keeps its own colour.
            GradientDrawable bgShape = (GradientDrawable) holder.textViewStatus.getBackground().mutate();
            int statusColor = IssueStatusColors.statusColor(context, issue.getStatus());
            bgShape.setColor(statusColor);
            bgShape.setStroke(1, statusColor);
            holder.textViewStatus.setBackgroundDrawable(bgShape);
        }
        else holder.textViewStatus.setVisibility(View.GONE);

        // Null and empty locations both give empty text, so a recycled row never shows another
        // issue's location.
        if (issue.getLocationString() != null && !issue.getLocationString().isEmpty())
            holder.textViewTimeLocation.setText(Html.fromHtml(issue.getLocationString()));
        else
            holder.textViewTimeLocation.setText("");

        // The id and click listener are replaced on every bind, so a recycled row reports the
        // issue it now shows.
        holder.linearLayout.setId(position);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIssueClicked(issue);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Every row uses the same layout, and the type argument is ignored.
        return createViewHolder(R.layout.incident_list_view, parent);
    }

    /**
     * Fields are public so the binding class can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textViewTitle)
        public TextView textViewTitle;
        @BindView(R.id.textViewTimeLocation)
        public TextView textViewTimeLocation;
        @BindView(R.id.textViewStatus)
        public TextView textViewStatus;
        @BindView(R.id.linearLayout)
        public LinearLayout linearLayout;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
