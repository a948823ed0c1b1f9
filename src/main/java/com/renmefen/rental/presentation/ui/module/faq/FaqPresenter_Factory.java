/*
 * Supplies FaqPresenter instances for Dagger from an application provider and a list use-case
 * provider.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.app.Application;

import com.renmefen.rental.domain.fetch.FetchListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqPresenter_Factory implements Factory<FaqPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<FetchListUseCase> useCaseProvider;

  public FaqPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<FetchListUseCase> useCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FaqPresenter get() {
    // Each call resolves both providers anew and returns a fresh presenter, so the factory keeps
    // no presenter instance.
    return newInstance(applicationProvider, useCaseProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static FaqPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<FetchListUseCase> useCaseProvider) {
    return new FaqPresenter_Factory(applicationProvider, useCaseProvider);
  }

  public static FaqPresenter newInstance(
      Provider<Application> applicationProvider,
      Provider<FetchListUseCase> useCaseProvider) {
    // Providers are read in constructor order, application first.
    return new FaqPresenter(applicationProvider.get(), useCaseProvider.get());
  }
}
