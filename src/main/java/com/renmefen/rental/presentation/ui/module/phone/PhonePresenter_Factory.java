/*
 * Builds PhonePresenter instances for Dagger. Each get() call resolves the application and
 * use-case providers at that moment and constructs a new presenter. create only wraps the
 * providers.
 */
package com.renmefen.rental.presentation.ui.module.phone;

import android.app.Application;

import com.renmefen.rental.domain.listing.RemoveTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates new instances of the {@code PhonePresenter}.
 */
@SuppressWarnings("unused")
public final class PhonePresenter_Factory implements Factory<PhonePresenter> {
  private final Provider<Application> applicationProvider;
  private final Provider<RemoveTokenUseCase> requestCodeUseCaseProvider;

  public PhonePresenter_Factory(Provider<Application> applicationProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.requestCodeUseCaseProvider = requestCodeUseCaseProvider;
  }

  @Override
  public PhonePresenter get() {
    return newInstance(applicationProvider, requestCodeUseCaseProvider);
  }

  public static PhonePresenter_Factory create(Provider<Application> applicationProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    return new PhonePresenter_Factory(applicationProvider, requestCodeUseCaseProvider);
  }

  public static PhonePresenter newInstance(Provider<Application> applicationProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    // The providers are resolved in constructor order: the application first, then the
    // code-request use case.
    return new PhonePresenter(applicationProvider.get(), requestCodeUseCaseProvider.get());
  }
}
