/*
 * Supplies a Picasso instance to the dependency graph by resolving the Application from its
 * provider on each get call and passing it to UIModule.providePicasso. The static helpers let
 * callers skip the instance: create builds the factory, providePicassoFromProvider resolves the
 * provider, and providePicasso checks the module's result.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
   private final UIModule module;

   private final Provider<Application> application;

   public PicassoFactory(UIModule module, Provider<Application> application) {
      this.module = module;
      this.application = application;
   }

   @Override
   public Picasso get() {
      return providePicassoFromProvider(this.module, this.application);
   }

   public static Picasso providePicassoFromProvider(UIModule module, Provider<Application> application) {
      return providePicasso(module, application.get());
   }

   public static PicassoFactory create(UIModule module, Provider<Application> application) {
      return new PicassoFactory(module, application);
   }

   public static Picasso providePicasso(UIModule instance, Application application) {
      // Throws NullPointerException with this message if the module returns null, so a missing
      // image loader fails at injection time rather than later.
      return Preconditions.checkNotNull(instance.providePicasso(application), "Cannot return null from a non-@Nullable @Provides method");
   }
}
