/*
 * Forwards actionReport to the detail directions, so both screens build the same action carrying
 * the report id.
 */
package report;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import detail.TurnoverDetailDirections;

/**
 * The same action as {@link TurnoverDetailDirections#toTurnoverDetail}, as the history list
 * names it.
 */
public class TurnoverReportDirections {
  private TurnoverReportDirections() {
  }

  @NonNull
  public static NavDirections actionReport(@NonNull String reportId) {
    return TurnoverDetailDirections.toTurnoverDetail(reportId);
  }
}
