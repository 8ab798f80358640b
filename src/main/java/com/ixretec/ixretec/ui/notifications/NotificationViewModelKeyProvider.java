/*
 * Returns NotificationViewModelName's class name as the view model key; checkNotNullFromProvides
 * throws if it is null.
 */
package com.ixretec.ixretec.ui.notifications;

import dagger.internal.Preconditions;

public final class NotificationViewModelKeyProvider {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(NotificationViewModelName.viewModelClassName());
  }
}
