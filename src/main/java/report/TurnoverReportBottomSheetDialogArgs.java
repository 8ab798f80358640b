/*
 * fromBundle is the only way to build an instance; it reads the required reportId from a
 * navigation Bundle and exposes it.
 */
package report;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

/**
 * The argument of the report sheet: the id of the filled-in report.
 */
public class TurnoverReportBottomSheetDialogArgs implements NavArgs {
  private String reportId;

  private TurnoverReportBottomSheetDialogArgs() {
  }

  @NonNull
  public static TurnoverReportBottomSheetDialogArgs fromBundle(@NonNull Bundle bundle) {
    TurnoverReportBottomSheetDialogArgs result = new TurnoverReportBottomSheetDialogArgs();
    // The class loader is set so the bundle can unparcel its values with this app's classes.
    bundle.setClassLoader(TurnoverReportBottomSheetDialogArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so getReportId never
    // returns null.
    if (!bundle.containsKey("reportId")) {
      throw new IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue");
    }
    result.reportId = bundle.getString("reportId");
    if (result.reportId == null) {
      throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
    }
    return result;
  }

  @NonNull
  public String getReportId() {
    return reportId;
  }
}
