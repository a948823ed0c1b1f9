/*
 * Builds CreatePaymentSourceUseCase objects for Dagger. It has the same shape as the other use
 * case factories, with a sixth provider for the Stripe client. The constructor or create stores
 * all six providers. get and createInstance pass them to newInstance, which resolves each one and
 * calls the use case constructor in declaration order. The wiring depends on position and type, so
 * the Stripe provider must stay last in every parameter list.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.reporting.ReportSink;
import com.stripe.android.Stripe;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePaymentSourceFactory implements Factory {
  /**
   * Holds the ThreadExecutor provider, passed first, despite the api name.
   */
  private final Provider<ThreadExecutor> apiProvider;

  private final Provider<MainThread> cacheProvider;

  private final Provider<ReportSink> threadProvider;

  private final Provider<LogSink> errorProvider;

  private final Provider<UserInteractor> repositoryProvider;

  /**
   * Supplies the Stripe client that the use case uses to turn card details into a token.
   */
  private final Provider<Stripe> stripeProvider;

  @Override
  public Object get() {
    // Returns a new use case each time; the Stripe and interactor values come from their providers
    // at that moment.
    return createInstance();
  }

  public CreatePaymentSourceFactory(
      Provider<ThreadExecutor> apiProvider,
      Provider<MainThread> cacheProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider,
      Provider<Stripe> stripeProvider) {
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.threadProvider = threadProvider;
    this.errorProvider = errorProvider;
    this.repositoryProvider = repositoryProvider;
    this.stripeProvider = stripeProvider;
  }

  public CreatePaymentSourceUseCase createInstance() {
    return newInstance(apiProvider, cacheProvider, threadProvider, errorProvider, repositoryProvider, stripeProvider);
  }

  public static CreatePaymentSourceUseCase newInstance(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider,
      Provider<Stripe> stripeProvider) {
    // Six get() calls in constructor order: executor, main thread, report sink, log sink, user
    // interactor, Stripe.
    return new CreatePaymentSourceUseCase(cacheProvider.get(), apiProvider.get(), threadProvider.get(), errorProvider.get(),
        repositoryProvider.get(), stripeProvider.get());
  }

  public static CreatePaymentSourceFactory create(
      Provider<ThreadExecutor> cacheProvider,
      Provider<MainThread> apiProvider,
      Provider<ReportSink> threadProvider,
      Provider<LogSink> errorProvider,
      Provider<UserInteractor> repositoryProvider,
      Provider<Stripe> stripeProvider) {
    // Captures the six providers only; no Stripe client is created here.
    return new CreatePaymentSourceFactory(cacheProvider, apiProvider, threadProvider, errorProvider, repositoryProvider, stripeProvider);
  }
}
