/*
 * Injection entry point: an implementation fills the fields of the RepliesFragment it receives,
 * and HiltRepliesBaseFragment calls it on attach.
 */
package com.ixretec.ixretec.ui.messages;

public interface RepliesFragmentInjector2 {
  void inject(RepliesFragment repliesFragment);
}
