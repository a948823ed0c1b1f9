/*
 * Builds ManagePresenter instances for Dagger. get and createPresenter both go through the static
 * newInstance, which reads the Application and RemoteConfig providers at call time and passes
 * their values to the @Inject constructor. create only wraps the two providers in a new factory.
 */
package com.renmefen.rental.ui.manage;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagePresenterFactory implements Factory {
   private final Provider<Application> applicationProvider;
   private final Provider<RemoteConfig> remoteConfigManagerProvider;

   /**
    * Untyped Factory method; it returns the same new instance that createPresenter builds.
    */
   @Override
   public Object get() {
      return this.createPresenter();
   }

   public ManagePresenterFactory(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.remoteConfigManagerProvider = remoteConfigManagerProvider;
   }

   public ManagePresenter createPresenter() {
      // Nothing is cached, so every call yields a separate presenter.
      return newInstance(this.applicationProvider, this.remoteConfigManagerProvider);
   }

   public static ManagePresenter newInstance(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      // Both providers are queried on each call, never once up front.
      return new ManagePresenter(applicationProvider.get(), remoteConfigManagerProvider.get());
   }

   public static ManagePresenterFactory create(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      return new ManagePresenterFactory(applicationProvider, remoteConfigManagerProvider);
   }
}
