/*
 * Builds SelectDeliveryReturnPresenter instances for the Dagger graph. It resolves nine injected
 * providers (application, main thread, rental and session managers, remote config, and the zone,
 * place-detail and vehicle fetchers) and passes the results to the presenter constructor by
 * position. The instance get() forwards its stored providers to the static newInstance. The static
 * create() does the same wiring as the constructor, so either can be used to obtain the factory.
 * Each slot is decided by its position in the argument list, not by the field name.
 */
package com.renmefen.rental.presentation.ui.module.deliverypickup;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.location.FetchPlaceDetails;
import com.renmefen.rental.domain.location.FetchZoneForLocation;
import com.renmefen.rental.domain.location.FetchZones;
import com.renmefen.rental.domain.usecase2.FetchVehicles;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SelectDeliveryReturnPresenter: it holds one provider per constructor argument and
 * builds a new presenter on every get(), so nothing is cached here.
 */
public final class DeliveryPickupPresenterFactory implements Factory<SelectDeliveryReturnPresenter> {
    /**
     * All nine provider fields are final and set once. Because every get() calls each provider's
     * get() again, whether dependencies are shared or recreated is decided by the providers passed
     * in.
     */
    private final Provider<Application> application;

    private final Provider<MainThread> appExecutor;

    private final Provider<RentalManager> deviceManager;

    private final Provider<SessionManager> sessionManager;

    private final Provider<RemoteConfig> dataRepository;

    private final Provider<FetchZoneForLocation> pickupUseCase;

    private final Provider<FetchZones> deliveryUseCase;

    private final Provider<FetchPlaceDetails> returnUseCase;

    private final Provider<FetchVehicles> pickupLocationUseCase;

    /**
     * Argument order must match the SelectDeliveryReturnPresenter constructor order exactly; each
     * provider is stored, not invoked, so no dependency is resolved until get().
     */
    public DeliveryPickupPresenterFactory(Provider<Application> application, Provider<MainThread> appExecutor,
            Provider<RentalManager> deviceManager, Provider<SessionManager> sessionManager,
            Provider<RemoteConfig> dataRepository, Provider<FetchZoneForLocation> pickupUseCase,
            Provider<FetchZones> deliveryUseCase, Provider<FetchPlaceDetails> returnUseCase,
            Provider<FetchVehicles> pickupLocationUseCase) {
        this.application = application;
        this.appExecutor = appExecutor;
        this.deviceManager = deviceManager;
        this.sessionManager = sessionManager;
        this.dataRepository = dataRepository;
        this.pickupUseCase = pickupUseCase;
        this.deliveryUseCase = deliveryUseCase;
        this.returnUseCase = returnUseCase;
        this.pickupLocationUseCase = pickupLocationUseCase;
    }

    @Override
    public SelectDeliveryReturnPresenter get() {
        // Passes the fields in the same order newInstance declares its parameters; swapping two
        // providers of different types would not compile, but the order still has to follow the
        // constructor.
        return newInstance(application, appExecutor, deviceManager, sessionManager, dataRepository, pickupUseCase, deliveryUseCase, returnUseCase, pickupLocationUseCase);
    }

    /**
     * Resolves each provider exactly once, left to right, and hands the values straight to the
     * constructor. If any provider's get() throws, the later providers are not called and no
     * presenter is built.
     */
    public static SelectDeliveryReturnPresenter newInstance(Provider<Application> application,
            Provider<MainThread> appExecutor, Provider<RentalManager> deviceManager,
            Provider<SessionManager> sessionManager, Provider<RemoteConfig> dataRepository,
            Provider<FetchZoneForLocation> pickupUseCase, Provider<FetchZones> deliveryUseCase,
            Provider<FetchPlaceDetails> returnUseCase, Provider<FetchVehicles> pickupLocationUseCase) {
        return new SelectDeliveryReturnPresenter(
                application.get(), appExecutor.get(), deviceManager.get(), sessionManager.get(), dataRepository.get(), pickupUseCase.get(), deliveryUseCase.get(), returnUseCase.get(), pickupLocationUseCase.get());
    }

    /**
     * Static alternative to the constructor. It only stores the providers, so calling it resolves
     * nothing.
     */
    public static DeliveryPickupPresenterFactory create(Provider<Application> application,
            Provider<MainThread> appExecutor, Provider<RentalManager> deviceManager,
            Provider<SessionManager> sessionManager, Provider<RemoteConfig> dataRepository,
            Provider<FetchZoneForLocation> pickupUseCase, Provider<FetchZones> deliveryUseCase,
            Provider<FetchPlaceDetails> returnUseCase, Provider<FetchVehicles> pickupLocationUseCase) {
        return new DeliveryPickupPresenterFactory(application, appExecutor, deviceManager, sessionManager, dataRepository, pickupUseCase, deliveryUseCase, returnUseCase, pickupLocationUseCase);
    }
}
