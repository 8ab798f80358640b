/*
 * BaseFragment.inject casts the generated component to this to fill the fragment.
 */
package ui.quicklist;

/**
 * Implemented by the fragment component so BaseFragment can fill QuickListFragment's injected
 * fields.
 */
public interface QuickListFragmentInjector {
  void inject(QuickListFragment quickListFragment);
}
