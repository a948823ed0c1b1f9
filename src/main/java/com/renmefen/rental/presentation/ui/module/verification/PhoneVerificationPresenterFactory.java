/*
 * Builds PhoneVerificationPresenter for Dagger from four providers. create and the constructor
 * only store the providers. get and provide delegate to the static provideInstance, which calls
 * each provider once and passes the results to the presenter's @Inject constructor.
 */
package com.renmefen.rental.presentation.ui.module.verification;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.listing.VerifyResetCodeUseCase;
import com.renmefen.rental.domain.listing.RemoveTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new presenter on each get, taking fresh values from the four providers every time.
 */
public final class PhoneVerificationPresenterFactory implements Factory<PhoneVerificationPresenter> {
  /**
   * Providers are kept unresolved, so nothing is looked up until get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<VerifyResetCodeUseCase> verifyCodeUseCaseProvider;

  private final Provider<RemoveTokenUseCase> requestCodeUseCaseProvider;

  public PhoneVerificationPresenterFactory(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VerifyResetCodeUseCase> verifyCodeUseCaseProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.verifyCodeUseCaseProvider = verifyCodeUseCaseProvider;
    this.requestCodeUseCaseProvider = requestCodeUseCaseProvider;
  }

  /**
   * Entry point of the javax.inject.Provider contract; it delegates to provide and keeps no
   * instance of its own.
   */
  @Override
  public PhoneVerificationPresenter get() {
    return provide();
  }

  public PhoneVerificationPresenter provide() {
    return provideInstance(applicationProvider, sessionManagerProvider, verifyCodeUseCaseProvider, requestCodeUseCaseProvider);
  }

  /**
   * Provider order matches the presenter constructor: application, session manager, use cases.
   */
  public static PhoneVerificationPresenter provideInstance(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VerifyResetCodeUseCase> verifyCodeUseCaseProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    // Whether two presenters share a session manager or use case depends on what each provider
    // returns, not on this factory.
    return new PhoneVerificationPresenter(applicationProvider.get(), sessionManagerProvider.get(), verifyCodeUseCaseProvider.get(), requestCodeUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the providers and builds no presenter yet.
   */
  public static PhoneVerificationPresenterFactory create(Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<VerifyResetCodeUseCase> verifyCodeUseCaseProvider,
      Provider<RemoveTokenUseCase> requestCodeUseCaseProvider) {
    return new PhoneVerificationPresenterFactory(applicationProvider, sessionManagerProvider, verifyCodeUseCaseProvider, requestCodeUseCaseProvider);
  }
}
