/*
 * The single entry point HiltFragmentBase casts the fragment component to when it injects.
 */
package com.ixretec.ixretec.ui.messages;

/**
 * Implemented by the fragment component so HiltFragmentBase can fill ChannelListFragment's
 * injected fields.
 */
public interface ChannelListFragmentInjector {
  void inject(ChannelListFragment channelListFragment);
}
