/*
 * Builds FaqDetailPresenter instances for Dagger from three providers, one per constructor
 * argument. Each get call asks every provider for a value again and constructs a new presenter.
 * Whether those values are shared therefore depends on how the providers themselves are scoped.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.app.Application;

import com.renmefen.rental.domain.fetch.PairQueryUseCase;
import com.renmefen.rental.presentation.util.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqDetailPresenter_Factory implements Factory<FaqDetailPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferencesManager> preferencesUtilsProvider;

  private final Provider<PairQueryUseCase> sendRatingUseCaseProvider;

  public FaqDetailPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<PairQueryUseCase> sendRatingUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.preferencesUtilsProvider = preferencesUtilsProvider;
    this.sendRatingUseCaseProvider = sendRatingUseCaseProvider;
  }

  @Override
  public FaqDetailPresenter get() {
    // Delegates to newInstance with the stored providers, so they are resolved when get is called,
    // not when the factory is built.
    return newInstance(applicationProvider, preferencesUtilsProvider, sendRatingUseCaseProvider);
  }

  /**
   * Only stores the providers; nothing is resolved here.
   */
  public static FaqDetailPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<PairQueryUseCase> sendRatingUseCaseProvider) {
    return new FaqDetailPresenter_Factory(
        applicationProvider, preferencesUtilsProvider, sendRatingUseCaseProvider);
  }

  public static FaqDetailPresenter newInstance(
      Provider<Application> applicationProvider,
      Provider<PreferencesManager> preferencesUtilsProvider,
      Provider<PairQueryUseCase> sendRatingUseCaseProvider) {
    // Providers are resolved in constructor order: application, preferences, then the rating use
    // case.
    return new FaqDetailPresenter(
        applicationProvider.get(),
        preferencesUtilsProvider.get(),
        sendRatingUseCaseProvider.get());
  }
}
