/*
 * A single method taking the MessageWriteFragment2 to fill; BaseMessageFragment calls it once per
 * instance, on attach.
 */
package com.ixretec.ixretec.ui.message_write;

/**
 * Implemented by the fragment component so BaseMessageFragment can fill MessageWriteFragment2's
 * injected fields.
 */
public interface MessageWriteFragmentInjector {
  void inject(MessageWriteFragment2 messageWriteFragment);
}
