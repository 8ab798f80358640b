/*
 * A one-method injection contract: calling inject with a MessageFragment is all it declares.
 */
package com.ixretec.ixretec.ui.messages;

/**
 * Implemented by the fragment component so HiltMessageRecyclerFragment can fill MessageFragment's
 * injected fields.
 */
public interface MessageFragmentComponent {
  void inject(MessageFragment messageFragment);
}
