package com.ixretec.ixretec.ui.messages;

import se.b_2;

/**
 * Exposes the key under which MessageViewModel is registered, derived from its class name.
 */
public final class MessageViewModelKeyProvider {
  public static String viewModelKey() {
    return b_2.d(MessageViewModelClassName.viewModelClassName());
  }
}
