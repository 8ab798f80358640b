package com.ixretec.ixretec.ui.messages;

import se.b_2;

/**
 * Exposes the key under which MessageViewModel is registered, derived from its class name.
 */
public final class MessageViewModelKeyProvider implements te.a_2 {
  public static String viewModelKey() {
    return b_2.d(MessageViewModelClassName.viewModelClassName());
  }
}
