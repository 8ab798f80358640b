/*
 * Turns an inflated chart layout, rooted in a ConstraintLayout, into typed view references.
 * inflate creates the layout and delegates to bind. bind checks eight child ids in a fixed order:
 * the chart, three filters, the card, the sync text, the attribution text and the logo. It throws
 * a NullPointerException naming the first id it cannot find. All fields are final and set once by
 * the private constructor, so after a successful bind each one refers to a view that was found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chainelsbv.ixretec.diskuss.R;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the renmenix chart layout: a bar chart, three filter spinners and provider attribution.
 * The graph card must exist but is not kept as a field.
 */
public final class RenmenixChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final Spinner dateRangeSpinner;

  @NonNull
  public final Spinner intervalSpinner;

  @NonNull
  public final Spinner zoneSpinner;

  @NonNull
  public final TextView lastSync;

  @NonNull
  public final TextView providedBy;

  @NonNull
  public final ImageView providerLogo;

  /**
   * The parameter order matches bind's lookup order, with the root first.
   */
  private RenmenixChartBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull Spinner dateRangeSpinner, @NonNull Spinner intervalSpinner,
      @NonNull Spinner zoneSpinner, @NonNull MaterialCardView graphCard,
      @NonNull TextView lastSync, @NonNull TextView providedBy, @NonNull ImageView providerLogo) {
    this.rootView = rootView;
    this.chart = chart;
    this.dateRangeSpinner = dateRangeSpinner;
    this.intervalSpinner = intervalSpinner;
    this.zoneSpinner = zoneSpinner;
    this.lastSync = lastSync;
    this.providedBy = providedBy;
    this.providerLogo = providerLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenmenixChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent only afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.renmenix_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenmenixChartBinding bind(@NonNull View rootView) {
    // id keeps the current lookup's id for the error path after the labelled block.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // The three spinners are found by filter_date_range, filter_interval and filter_zone but are
      // stored under dateRangeSpinner, intervalSpinner and zoneSpinner.
      id = R.id.filter_date_range;
      Spinner dateRangeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeSpinner == null) {
        break missingId;
      }

      id = R.id.filter_interval;
      Spinner intervalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (intervalSpinner == null) {
        break missingId;
      }

      id = R.id.filter_zone;
      Spinner zoneSpinner = ViewBindings.findChildViewById(rootView, id);
      if (zoneSpinner == null) {
        break missingId;
      }

      id = R.id.graph_card;
      MaterialCardView graphCard = ViewBindings.findChildViewById(rootView, id);
      if (graphCard == null) {
        break missingId;
      }

      id = R.id.last_sync;
      TextView lastSync = ViewBindings.findChildViewById(rootView, id);
      if (lastSync == null) {
        break missingId;
      }

      id = R.id.provided_by;
      TextView providedBy = ViewBindings.findChildViewById(rootView, id);
      if (providedBy == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      // The cast runs after all eight lookups succeed; a root of another type throws
      // ClassCastException here.
      return new RenmenixChartBinding((ConstraintLayout) rootView, chart, dateRangeSpinner,
          intervalSpinner, zoneSpinner, graphCard, lastSync, providedBy, providerLogo);
    }
    // Example: with filter_zone missing, the first three checks pass and the fourth breaks, so the
    // message names filter_zone even if last_sync is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
