/*
 * Builds argument bundles for alarm screens. Each static factory returns a fresh Builder; chat
 * also seeds it with the required chatId, and the setters add optional values. toBundle copies
 * only the keys that were set, so a key never set is absent from the bundle instead of holding a
 * default.
 */
package arguments;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments for the destinations of the alarm graph (nav_alarm) that a push
 * notification opens: the alarm chat, the alarm list and the alarm help screen. Each factory
 * starts a builder whose bundle the deep link carries.
 */
public class AlarmArguments {
  private AlarmArguments() {
  }

  /**
   * The alarm chat of chatId (alarmChatFragment).
   */
  public static Builder chat(String chatId) {
    // Null is rejected at once; chat is the only factory with a required argument.
    if (chatId == null) {
      throw new IllegalArgumentException("Argument \"chatId\" is marked as non-null but was passed a null value.");
    }
    Builder builder = new Builder();
    builder.arguments.put("chatId", chatId);
    return builder;
  }

  /**
   * The alarm help screen (alarmHelpFragment).
   */
  public static Builder help() {
    return new Builder();
  }

  /**
   * The list of alarms (alarmListFragment).
   */
  public static Builder list() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Holds only the keys set so far; toBundle reads each one by name, so the stored types must
     * match the casts there.
     */
    private final HashMap arguments = new HashMap();

    private Builder() {
    }

    public Builder setOrigin(String origin) {
      this.arguments.put("origin", origin);
      return this;
    }

    /**
     * The id of the notification that opened the screen, which is dismissed on arrival.
     */
    public Builder setNotificationId(int notificationId) {
      this.arguments.put("notificationId", notificationId);
      return this;
    }

    /**
     * When true the chat opens with the "on my way" reply sent.
     */
    public Builder setShowReplyOnOpen(boolean showReplyOnOpen) {
      this.arguments.put("showReplyOnOpen", showReplyOnOpen);
      return this;
    }

    public Bundle toBundle() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("chatId")) {
        __result.putString("chatId", (String) arguments.get("chatId"));
      }
      if (arguments.containsKey("origin")) {
        __result.putString("origin", (String) arguments.get("origin"));
      }
      if (arguments.containsKey("notificationId")) {
        // The int and the boolean were boxed when stored and are unboxed by these casts.
        __result.putInt("notificationId", (int) arguments.get("notificationId"));
      }
      if (arguments.containsKey("showReplyOnOpen")) {
        __result.putBoolean("showReplyOnOpen", (boolean) arguments.get("showReplyOnOpen"));
      }
      return __result;
    }
  }
}
