package com.ixretec.ixretec.api.model;

/**
 * Final and without state: the models' shared toString helper.
 */
public final class ModelUtils {

  /**
   * Formats a value for a model's toString: "null" for null, otherwise its text with every line
   * after the first indented by four spaces, so nested models line up.
   */
  public static String format(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
