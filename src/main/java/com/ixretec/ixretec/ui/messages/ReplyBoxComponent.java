/*
 * A one-method contract whose inject call fills a ReplyBoxFragment's injected fields.
 */
package com.ixretec.ixretec.ui.messages;

/**
 * Implemented by the fragment component so HiltLayoutFragment can fill ReplyBoxFragment's
 * injected fields.
 */
public interface ReplyBoxComponent {
  void inject(ReplyBoxFragment replyBoxFragment);
}
