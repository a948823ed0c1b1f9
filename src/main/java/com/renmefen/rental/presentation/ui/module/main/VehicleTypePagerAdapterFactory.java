/*
 * Dagger factory that builds a VehicleTypePagerAdapter from providers for the Activity, the
 * MainPresenter and Picasso. get delegates to newInstance, which reads each provider once and
 * calls the injected constructor, so every call produces a separate adapter. The static create
 * method only wraps the three providers and resolves none of them.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.app.Activity;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleTypePagerAdapterFactory implements Factory<VehicleTypePagerAdapter> {
   private final Provider<Activity> activityProvider;
   private final Provider<MainPresenter> presenterProvider;
   private final Provider<Picasso> picassoProvider;

   @Override
   public VehicleTypePagerAdapter get() {
      // Builds a new adapter on every call; this factory does not cache the result.
      return newInstance(this.activityProvider, this.presenterProvider, this.picassoProvider);
   }

   public static VehicleTypePagerAdapter newInstance(Provider<Activity> activityProvider, Provider<MainPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
      // The Activity obtained here is stored only as a WeakReference inside the adapter.
      return new VehicleTypePagerAdapter(activityProvider.get(), presenterProvider.get(), picassoProvider.get());
   }

   public static VehicleTypePagerAdapterFactory create(Provider<Activity> activityProvider, Provider<MainPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
      // Nothing is resolved until get is called on the returned factory.
      return new VehicleTypePagerAdapterFactory(activityProvider, presenterProvider, picassoProvider);
   }

   public VehicleTypePagerAdapterFactory(Provider<Activity> activityProvider, Provider<MainPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
        this.picassoProvider = picassoProvider;
    }
}
