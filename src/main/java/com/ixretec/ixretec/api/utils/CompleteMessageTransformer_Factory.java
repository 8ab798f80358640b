/*
 * A Dagger factory that builds a new CompleteMessageTransformer on each get(); create() returns
 * one shared factory.
 */
package com.ixretec.ixretec.api.utils;

import dagger.internal.Factory;

public final class CompleteMessageTransformer_Factory implements Factory<CompleteMessageTransformer> {
  @Override
  public CompleteMessageTransformer get() {
    return newInstance();
  }

  public static CompleteMessageTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CompleteMessageTransformer newInstance() {
    return new CompleteMessageTransformer();
  }

  /**
   * The holder class is initialised on first access, so the single factory is built lazily and at
   * most once.
   */
  private static final class InstanceHolder {
    private static final CompleteMessageTransformer_Factory INSTANCE = new CompleteMessageTransformer_Factory();
  }
}
