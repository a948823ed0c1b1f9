/*
 * Supplies ImageLoader through UIModule.provideImageLoader. get() first resolves a Picasso from
 * picassoProvider, then passes it to the module through the static helper, which refuses a null
 * result. No instance is kept here, so whether the loader or the Picasso is shared depends on how
 * the providers given to create() are scoped.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.presentation.util.image.ImageLoader;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for UIModule.provideImageLoader(); each get() calls the module again.
 */
public final class UIModule_ProvideNavigatorFactory implements Factory<ImageLoader> {
  private final UIModule module;

  private final Provider<Picasso> picassoProvider;

  public UIModule_ProvideNavigatorFactory(UIModule module, Provider<Picasso> picassoProvider) {
    this.module = module;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ImageLoader get() {
    // Picasso is resolved on every call, before the module runs.
    return provideImageLoader(module, picassoProvider.get());
  }

  public static UIModule_ProvideNavigatorFactory create(UIModule module, Provider<Picasso> picassoProvider) {
    return new UIModule_ProvideNavigatorFactory(module, picassoProvider);
  }

  public static ImageLoader provideImageLoader(UIModule instance, Picasso picasso) {
    return Preconditions.checkNotNull(instance.provideImageLoader(picasso), "Cannot return null from a non-@Nullable @Provides method");
  }
}
