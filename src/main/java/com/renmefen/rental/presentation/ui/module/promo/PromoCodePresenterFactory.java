/*
 * Builds PromoCodePresenter instances: it holds one Provider per constructor argument and, on each
 * get() or createPresenter() call, asks every provider for a value and constructs a new presenter,
 * so this class never shares an instance between calls.
 */
package com.renmefen.rental.presentation.ui.module.promo;

import android.app.Application;

import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.list.LoginUseCase;
import com.renmefen.rental.domain.list.RentalsByKeyUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoCodePresenterFactory implements Factory {
    private final Provider<Application> applicationProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<LoginUseCase> applyPromoCodeProvider;
    private final Provider<RentalsByKeyUseCase> getPromoCodesUseCaseProvider;

    public PromoCodePresenterFactory(Provider<Application> application, Provider<SessionManager> sessionManager, Provider<LoginUseCase> loginUseCase, Provider<RentalsByKeyUseCase> rentalsByKeyUseCase) {
        this.applicationProvider = application;
        this.sessionManagerProvider = sessionManager;
        this.applyPromoCodeProvider = loginUseCase;
        this.getPromoCodesUseCaseProvider = rentalsByKeyUseCase;
    }

    @Override
    public Object get() {
        return createPresenter();
    }

    public PromoCodePresenter createPresenter() {
        return newInstance(this.applicationProvider, this.sessionManagerProvider, this.applyPromoCodeProvider, this.getPromoCodesUseCaseProvider);
    }

    /**
     * Providers are queried in constructor order: application, session manager, the LoginUseCase
     * used to apply codes, then the list use case. A null from any of them fails the presenter's
     * parameter checks.
     */
    public static PromoCodePresenter newInstance(Provider<Application> application, Provider<SessionManager> sessionManager, Provider<LoginUseCase> loginUseCase, Provider<RentalsByKeyUseCase> rentalsByKeyUseCase) {
        return new PromoCodePresenter(application.get(), sessionManager.get(), loginUseCase.get(), rentalsByKeyUseCase.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() or createPresenter() is called.
     */
    public static PromoCodePresenterFactory create(Provider<Application> application, Provider<SessionManager> sessionManager, Provider<LoginUseCase> loginUseCase, Provider<RentalsByKeyUseCase> rentalsByKeyUseCase) {
        return new PromoCodePresenterFactory(application, sessionManager, loginUseCase, rentalsByKeyUseCase);
    }
}
