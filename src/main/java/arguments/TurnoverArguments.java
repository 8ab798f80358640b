/*
 * Builds the Bundle that takes a report id to the turnover report sheet. report() rejects a null
 * id and starts a Builder holding it, and toBundle() writes that id as a string extra.
 */
package arguments;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments for the turnover graph's report sheet (turnoverReportBottomSheetDialog), as
 * a push notification opens it.
 */
public class TurnoverArguments {
  private TurnoverArguments() {
  }

  public static Builder report(String reportId) {
    if (reportId == null) {
      throw new IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.");
    }
    Builder builder = new Builder();
    builder.arguments.put("reportId", reportId);
    return builder;
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    private Builder() {
    }

    public Bundle toBundle() {
      Bundle __result = new Bundle();
      // The id put by report() is the only key, so the bundle always holds exactly one non-null
      // string.
      __result.putString("reportId", (String) arguments.get("reportId"));
      return __result;
    }
  }
}
