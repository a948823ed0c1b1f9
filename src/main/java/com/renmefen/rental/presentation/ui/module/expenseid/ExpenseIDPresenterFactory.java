/*
 * Dagger factory that builds a new ExpenseIDPresenter on each get(). It pulls the Application and
 * RentalManager from their providers at that moment, so sharing or scoping is decided by those
 * providers, not here.
 */
package com.renmefen.rental.presentation.ui.module.expenseid;

import android.app.Application;

import com.renmefen.rental.domain.manager.RentalManager;

import javax.inject.Provider;

public final class ExpenseIDPresenterFactory implements dagger.internal.Factory<ExpenseIDPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<RentalManager> expenseStoreProvider;

  public ExpenseIDPresenterFactory(Provider<Application> applicationProvider,
      Provider<RentalManager> expenseStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.expenseStoreProvider = expenseStoreProvider;
  }

  @Override
  public ExpenseIDPresenter get() {
    return createPresenter();
  }

  public ExpenseIDPresenter createPresenter() {
    return newPresenter(applicationProvider, expenseStoreProvider);
  }

  /**
   * Resolves both providers only when called, so each presenter gets whatever instances the
   * providers hand out at that time.
   */
  public static ExpenseIDPresenter newPresenter(Provider<Application> applicationProvider,
      Provider<RentalManager> expenseStoreProvider) {
    return new ExpenseIDPresenter(applicationProvider.get(),
        expenseStoreProvider.get());
  }

  /**
   * Only stores the providers; no presenter is built until get() is called.
   */
  public static ExpenseIDPresenterFactory create(Provider<Application> applicationProvider,
      Provider<RentalManager> expenseStoreProvider) {
    return new ExpenseIDPresenterFactory(applicationProvider, expenseStoreProvider);
  }
}
