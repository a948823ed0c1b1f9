/*
 * Builds CreditCardPresenter instances for Dagger from five providers, one for each constructor
 * argument. get goes through newInstance, which asks every provider again, so each call returns a
 * new presenter; create is the static way to build the factory.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.update.SetFlagUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditCardPresenter_Factory implements Factory<CreditCardPresenter> {

	/**
	 * Each provider is kept unresolved until get is called.
	 */
	private final Provider<Application> applicationProvider;

	private final Provider<UserAccount> userProvider;

	private final Provider<RentalManager> rentalManagerProvider;

	private final Provider<SetFlagUseCase> getUserWalletProvider;

	private final Provider<MainThread> mainThreadProvider;

	public CreditCardPresenter_Factory(Provider<Application> applicationProvider,
									   Provider<UserAccount> userProvider,
									   Provider<RentalManager> rentalManagerProvider,
									   Provider<SetFlagUseCase> getUserWalletProvider,
									   Provider<MainThread> mainThreadProvider
	) {
		this.applicationProvider = applicationProvider;
		this.userProvider = userProvider;
		this.rentalManagerProvider = rentalManagerProvider;
		this.getUserWalletProvider = getUserWalletProvider;
		this.mainThreadProvider = mainThreadProvider;
	}

	/**
	 * Asks all five providers again on each call and builds a new presenter from the results.
	 */
	@Override
	public CreditCardPresenter get() {
		return newInstance(applicationProvider, userProvider,
				rentalManagerProvider, getUserWalletProvider, mainThreadProvider);
	}

	/**
	 * Static entry point that only wraps the given providers in a new factory.
	 */
	public static CreditCardPresenter_Factory create(Provider<Application> applicationProvider,
													 Provider<UserAccount> userProvider,
													 Provider<RentalManager> rentalManagerProvider,
													 Provider<SetFlagUseCase> getUserWalletProvider,
													 Provider<MainThread> mainThreadProvider
	) {
		return new CreditCardPresenter_Factory(applicationProvider, userProvider, rentalManagerProvider,
				getUserWalletProvider, mainThreadProvider
		);
	}

	/**
	 * Takes providers rather than values and resolves each one once. It passes them in the
	 * constructor's order: application, user, rental manager, wallet use case, main thread.
	 */
	public static CreditCardPresenter newInstance(Provider<Application> applicationProvider,
												  Provider<UserAccount> userProvider,
												  Provider<RentalManager> cardManagerProvider,
												  Provider<SetFlagUseCase> getUserWalletProvider,
												  Provider<MainThread> mainThreadProvider
	) {
		return new CreditCardPresenter(
				applicationProvider.get(), userProvider.get(), cardManagerProvider.get(), getUserWalletProvider.get(), mainThreadProvider.get());
	}
}
