/*
 * Returns the MessageViewModel class name as its view model key; checkNotNullFromProvides throws
 * if the value is null.
 */
package com.ixretec.ixretec.ui.messages;

import dagger.internal.Preconditions;

public final class MessageViewModelKeyProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(MessageViewModelClassName.viewModelClassName());
  }
}
