/*
 * Creates change-password presenters from three providers. create only stores them, and every
 * get() resolves the application, account and use case in constructor order to build a new
 * presenter.
 */
package com.renmefen.rental.presentation.ui.module.changepassword;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.listing.SaveRentalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserAccount> accountProvider;

  private final Provider<SaveRentalUseCase> changePasswordUseCaseProvider;

  public ChangePasswordPresenter_Factory(Provider<Application> applicationProvider,
      Provider<UserAccount> accountProvider,
      Provider<SaveRentalUseCase> changePasswordUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.accountProvider = accountProvider;
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    // Builds a fresh presenter on every call rather than caching one.
    return newInstance(applicationProvider, accountProvider, changePasswordUseCaseProvider);
  }

  public static ChangePasswordPresenter newInstance(Provider<Application> applicationProvider,
      Provider<UserAccount> accountProvider,
      Provider<SaveRentalUseCase> changePasswordUseCaseProvider) {
    // Each provider is asked for its value only here, at construction time.
    return new ChangePasswordPresenter(applicationProvider.get(), accountProvider.get(), changePasswordUseCaseProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(Provider<Application> applicationProvider,
      Provider<UserAccount> accountProvider,
      Provider<SaveRentalUseCase> changePasswordUseCaseProvider) {
    return new ChangePasswordPresenter_Factory(applicationProvider, accountProvider, changePasswordUseCaseProvider);
  }
}
