/*
 * Builds AdditionalDriverPresenter instances for dependency injection. It holds one Provider per
 * constructor argument, and each get() pulls one value from every provider and constructs a new
 * presenter. No instance is cached here, so any scoping must come from the component that uses
 * this factory.
 */
package com.renmefen.rental.presentation.ui.module.additionaldriver;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.listing.DeleteFilesUseCase;
import com.renmefen.rental.domain.listing.SaveListingUseCase;
import com.renmefen.rental.domain.manager.RentalManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditionalDriverPresenter_Factory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<RentalManager> driverManagerProvider;

  private final Provider<UserAccount> rentalProvider;

  /**
   * Despite its name, this provider supplies the RemoteConfig that the presenter reads its
   * description from.
   */
  private final Provider<RemoteConfig> storageProvider;

  private final Provider<SaveListingUseCase> saveUseCaseProvider;

  private final Provider<DeleteFilesUseCase> deleteUseCaseProvider;

  public AdditionalDriverPresenter_Factory(Provider<Application> applicationProvider,
      Provider<RentalManager> driverManagerProvider, Provider<UserAccount> rentalProvider,
      Provider<RemoteConfig> storageProvider, Provider<SaveListingUseCase> saveUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.driverManagerProvider = driverManagerProvider;
    this.rentalProvider = rentalProvider;
    this.storageProvider = storageProvider;
    this.saveUseCaseProvider = saveUseCaseProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
  }

  /**
   * The raw Factory type makes this return Object. It delegates to createPresenter, so each call
   * yields a fresh presenter.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  public AdditionalDriverPresenter createPresenter() {
return newInstance(applicationProvider, driverManagerProvider, rentalProvider, storageProvider, saveUseCaseProvider, deleteUseCaseProvider);  }

  /**
   * Calls get() on the six providers in the constructor's argument order: application, manager,
   * account, config, save use case, delete use case.
   */
  public static AdditionalDriverPresenter newInstance(Provider<Application> applicationProvider,
      Provider<RentalManager> driverManagerProvider, Provider<UserAccount> rentalProvider,
      Provider<RemoteConfig> storageProvider, Provider<SaveListingUseCase> saveUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteUseCaseProvider) {
    return new AdditionalDriverPresenter(applicationProvider.get(), driverManagerProvider.get(), rentalProvider.get(), storageProvider.get(), saveUseCaseProvider.get(), deleteUseCaseProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() is called.
   */
  public static AdditionalDriverPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<RentalManager> driverManagerProvider, Provider<UserAccount> rentalProvider,
      Provider<RemoteConfig> storageProvider, Provider<SaveListingUseCase> saveUseCaseProvider,
      Provider<DeleteFilesUseCase> deleteUseCaseProvider) {
    return new AdditionalDriverPresenter_Factory(applicationProvider, driverManagerProvider, rentalProvider, storageProvider, saveUseCaseProvider, deleteUseCaseProvider);
  }
}
