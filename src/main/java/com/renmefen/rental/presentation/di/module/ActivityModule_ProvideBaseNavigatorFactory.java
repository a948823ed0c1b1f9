/*
 * Despite the navigator in its class name, this supplies the module's DialogFactory. Because
 * ActivityModule.provideDialogFactory builds a new DialogFactoryImpl over its activity, each get()
 * yields a fresh dialog factory.
 */
package com.renmefen.rental.presentation.di.module;

import com.renmefen.rental.presentation.dialog.DialogFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ActivityModule.provideDialogFactory(); each get() calls the module again.
 */
public final class ActivityModule_ProvideBaseNavigatorFactory implements Factory<DialogFactory> {
  private final ActivityModule module;

  public ActivityModule_ProvideBaseNavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public DialogFactory get() {
    return provideDialogFactory(module);
  }

  public static ActivityModule_ProvideBaseNavigatorFactory create(ActivityModule module) {
    return new ActivityModule_ProvideBaseNavigatorFactory(module);
  }

  public static DialogFactory provideDialogFactory(ActivityModule instance) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // DialogFactory.
    return Preconditions.checkNotNull(instance.provideDialogFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
