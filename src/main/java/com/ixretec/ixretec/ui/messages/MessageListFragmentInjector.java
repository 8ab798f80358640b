/*
 * Injection entry point: an implementation fills the fields of the MessageListFragment it is
 * given.
 */
package com.ixretec.ixretec.ui.messages;

public interface MessageListFragmentInjector {
  void inject(MessageListFragment messageListFragment);
}
