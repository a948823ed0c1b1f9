/*
 * Dagger factory that builds a PlanAdapter from a MainPresenter provider and an ImageLoader
 * provider. Each call to get passes through newInstance, which reads both providers and constructs
 * a new adapter, so whether the dependencies are shared depends on how the providers are scoped.
 */
package com.renmefen.rental.presentation.ui.module.main;

import com.renmefen.rental.presentation.util.image.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanAdapterFactory implements Factory<PlanAdapter> {
   private final Provider<MainPresenter> presenterProvider;
   private final Provider<ImageLoader> imageLoaderProvider;

   @Override
   public PlanAdapter get() {
      // Builds a new adapter on every call; this factory does not cache the result.
      return newInstance(this.presenterProvider, this.imageLoaderProvider);
   }

   /**
    * Reads each provider exactly once for the single adapter it constructs.
    */
   public static PlanAdapter newInstance(Provider<MainPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
      return new PlanAdapter(presenterProvider.get(), imageLoaderProvider.get());
   }

   /**
    * Only wraps the providers; nothing is resolved until get is called.
    */
   public static PlanAdapterFactory create(Provider<MainPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
      return new PlanAdapterFactory(presenterProvider, imageLoaderProvider);
   }

   public PlanAdapterFactory(Provider<MainPresenter> presenterProvider, Provider<ImageLoader> imageLoaderProvider) {
        this.presenterProvider = presenterProvider;
        this.imageLoaderProvider = imageLoaderProvider;
    }
}
