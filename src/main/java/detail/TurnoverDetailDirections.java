/*
 * Builds the navigation action that opens one report: it carries action_turnoverReport and a new
 * Bundle holding reportId under "reportId", the argument name the destination reads.
 */
package detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.chainelsbv.ixretec.diskuss.R;

/**
 * The global action of nav_turnover that opens one filled-in report by its id.
 */
public class TurnoverDetailDirections {
  private TurnoverDetailDirections() {
  }

  @NonNull
  public static NavDirections toTurnoverDetail(@NonNull String reportId) {
    // @NonNull is not enforced at runtime, so a Java caller passing null fails here and not at the
    // destination.
    if (reportId == null) {
      throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
    }
    return new NavDirections() {
      @Override
      public int getActionId() {
        return R.id.action_turnoverReport;
      }

      @NonNull
      @Override
      public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("reportId", reportId);
        return result;
      }
    };
  }
}
