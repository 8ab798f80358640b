/*
 * The component's entry point that MessageActivity.inject calls to fill the activity's fields.
 */
package com.ixretec.ixretec.ui.messages;

/**
 * Implemented by the activity component so MessageActivity can fill its injected fields.
 */
public interface MessageActivityInjector {
  void injectActivity(MessageActivity activity);
}
