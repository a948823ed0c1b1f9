/*
 * Dagger factory for FeatureAdapter, which needs no dependencies, so a single shared factory hands
 * out a new adapter on each get().
 */
package com.renmefen.rental.presentation.ui.module.main;

import dagger.internal.Factory;

public final class FeatureAdapterFactory implements Factory<FeatureAdapter> {

  private static final FeatureAdapterFactory INSTANCE = new FeatureAdapterFactory();

  @Override
  public FeatureAdapter get() {
    return newFeatureAdapter();
  }

  public static FeatureAdapter newFeatureAdapter() {
    return new FeatureAdapter();
  }

  public static FeatureAdapterFactory create() {
    return INSTANCE;
  }
}
