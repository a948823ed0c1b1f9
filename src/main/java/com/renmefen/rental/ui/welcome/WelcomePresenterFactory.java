/*
 * Builds WelcomePresenter instances for Dagger. get delegates to createPresenter, which calls the
 * static newInstance; newInstance reads the Application and RemoteConfig providers and passes
 * their values to the @Inject constructor. create only stores the two providers in a new factory.
 */
package com.renmefen.rental.ui.welcome;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomePresenterFactory implements Factory {
   private final Provider<Application> applicationProvider;
   private final Provider<RemoteConfig> remoteConfigManagerProvider;

   /**
    * Untyped Factory method; returns a new WelcomePresenter on each call.
    */
   @Override
   public Object get() {
      return this.createPresenter();
   }

   public WelcomePresenterFactory(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      this.applicationProvider = applicationProvider;
      this.remoteConfigManagerProvider = remoteConfigManagerProvider;
   }

   public WelcomePresenter createPresenter() {
      // Nothing is cached here, so each call builds a separate presenter.
      return newInstance(this.applicationProvider, this.remoteConfigManagerProvider);
   }

   public static WelcomePresenter newInstance(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      // The providers are queried on each call, so the values come from whatever they supply at
      // that moment.
      return new WelcomePresenter(applicationProvider.get(), remoteConfigManagerProvider.get());
   }

   public static WelcomePresenterFactory create(Provider<Application> applicationProvider, Provider<RemoteConfig> remoteConfigManagerProvider) {
      return new WelcomePresenterFactory(applicationProvider, remoteConfigManagerProvider);
   }
}
