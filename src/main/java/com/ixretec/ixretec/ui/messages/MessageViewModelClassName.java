/*
 * Supplies MessageViewModel's fully qualified class name as a string for
 * MessageViewModelKeyProvider.
 */
package com.ixretec.ixretec.ui.messages;

public final class MessageViewModelClassName
 {

  public static String viewModelClassName() {
    return "com.ixretec.ixretec.ui.messages.MessageViewModel";
  }
}
