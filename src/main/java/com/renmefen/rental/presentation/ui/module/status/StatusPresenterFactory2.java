/*
 * Builds a StatusPresenter from seven injected providers. The constructor or the static create
 * stores the providers, and each get() goes through newPresenter to the static newInstance.
 * newInstance calls get() on every provider once and passes the results, in order, to a new
 * StatusPresenter. So each get() yields a fresh presenter, built from whatever the providers
 * return at that moment.
 */
package com.renmefen.rental.presentation.ui.module.status;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.detail.CancelExtensionUseCase;
import com.renmefen.rental.domain.detail.CancelRentalUseCase;
import com.renmefen.rental.domain.detail.RentalDetailUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusPresenterFactory2
  implements Factory
{
  private final Provider<Application> application;
  private final Provider<SessionManager> sessionManager;
  
  public StatusPresenterFactory2(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CancelRentalUseCase> cancelRentalUseCaseProvider, Provider<RentalDetailUseCase> rentalDetailUseCaseProvider, Provider<CancelExtensionUseCase> cancelExtensionUseCaseProvider)
  {
    // Fields are assigned in parameter order. Their names do not follow the types they hold:
    // managerProvider holds the RentalManager provider, dataProvider the RemoteConfig one,
    // statusUseCaseProvider the cancel-rental one, repositoryUseCaseProvider the rental-detail
    // one, and featureUseCaseProvider the cancel-extension one.
    this.application = applicationProvider;this.sessionManager = sessionManagerProvider;this.managerProvider = rentalManagerProvider;this.dataProvider = remoteConfigProvider;this.statusUseCaseProvider = cancelRentalUseCaseProvider;this.repositoryUseCaseProvider = rentalDetailUseCaseProvider;this.featureUseCaseProvider = cancelExtensionUseCaseProvider;
  }
  
  @Override
  public Object get()
  {
    // Returns Object because the implemented Factory is raw; callers receive a StatusPresenter.
    return newPresenter();
  }
  
  private final Provider<RentalManager> managerProvider;
  
  public StatusPresenter newPresenter() { return newInstance(this.application, this.sessionManager, this.managerProvider, this.dataProvider, this.statusUseCaseProvider, this.repositoryUseCaseProvider, this.featureUseCaseProvider); }
  
  private final Provider<RemoteConfig> dataProvider;
  
  private final Provider<CancelRentalUseCase> statusUseCaseProvider;
  
  private final Provider<RentalDetailUseCase> repositoryUseCaseProvider;
  
  private final Provider<CancelExtensionUseCase> featureUseCaseProvider;
  
  /**
   * Usable without a factory instance, and needed when the providers are held elsewhere.
   */
  public static StatusPresenter newInstance(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CancelRentalUseCase> cancelRentalUseCaseProvider, Provider<RentalDetailUseCase> rentalDetailUseCaseProvider, Provider<CancelExtensionUseCase> cancelExtensionUseCaseProvider)
  {
    // Providers are resolved left to right, and this order must match the StatusPresenter
    // constructor's parameter order, since several are passed positionally.
    return new StatusPresenter(applicationProvider.get(), sessionManagerProvider.get(), rentalManagerProvider.get(), remoteConfigProvider.get(), cancelRentalUseCaseProvider.get(), rentalDetailUseCaseProvider.get(), cancelExtensionUseCaseProvider.get());
  }
  
  /**
   * Equivalent to calling the constructor with the same seven providers.
   */
  public static StatusPresenterFactory2 create(Provider<Application> applicationProvider, Provider<SessionManager> sessionManagerProvider, Provider<RentalManager> rentalManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<CancelRentalUseCase> cancelRentalUseCaseProvider, Provider<RentalDetailUseCase> rentalDetailUseCaseProvider, Provider<CancelExtensionUseCase> cancelExtensionUseCaseProvider)
  {
    return new StatusPresenterFactory2(applicationProvider, sessionManagerProvider, rentalManagerProvider, remoteConfigProvider, cancelRentalUseCaseProvider, rentalDetailUseCaseProvider, cancelExtensionUseCaseProvider);
  }
}
