/*
 * A Dagger factory that returns a new GenericResourceTransformer on every get(); create() always
 * hands back the same factory instance.
 */
package com.ixretec.ixretec.api.utils;

import dagger.internal.Factory;

public final class GenericResourceTransformer_Factory implements Factory<GenericResourceTransformer> {
  @Override
  public GenericResourceTransformer get() {
    return newInstance();
  }

  public static GenericResourceTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GenericResourceTransformer newInstance() {
    return new GenericResourceTransformer();
  }

  /**
   * The nested holder defers building the factory until create() is first called.
   */
  private static final class InstanceHolder {
    private static final GenericResourceTransformer_Factory INSTANCE = new GenericResourceTransformer_Factory();
  }
}
