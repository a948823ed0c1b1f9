/*
 * Builds FeedbackPresenter instances from Providers of Application and UploadFeedbackUseCase. get
 * and createPresenter both go through the static newInstance, which resolves both providers on
 * every call, while create only wraps the providers without building a presenter.
 */
package com.renmefen.rental.presentation.ui.module.feedback;

import android.app.Application;

import com.renmefen.rental.domain.detail.UploadFeedbackUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackPresenterFactory implements Factory<FeedbackPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<UploadFeedbackUseCase> uploadFeedbackUseCaseProvider;

  /**
   * Returns a new presenter on each call; nothing is cached here.
   */
  @Override
  public FeedbackPresenter get() {
    return this.createPresenter();
  }
  
  public FeedbackPresenterFactory(Provider<Application> applicationProvider,
      Provider<UploadFeedbackUseCase> uploadFeedbackUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.uploadFeedbackUseCaseProvider = uploadFeedbackUseCaseProvider;
  }

  public FeedbackPresenter createPresenter() {
    return newInstance(applicationProvider, uploadFeedbackUseCaseProvider);
  }

  public static FeedbackPresenter newInstance(Provider<Application> applicationProvider,
      Provider<UploadFeedbackUseCase> uploadFeedbackUseCaseProvider) {
    // Arguments are evaluated left to right, so the application provider is resolved before the
    // use case provider.
    return new FeedbackPresenter(applicationProvider.get(),
        uploadFeedbackUseCaseProvider.get());
  }

  public static FeedbackPresenterFactory create(Provider<Application> applicationProvider,
      Provider<UploadFeedbackUseCase> uploadFeedbackUseCaseProvider) {
    return new FeedbackPresenterFactory(applicationProvider, uploadFeedbackUseCaseProvider);
  }
}
