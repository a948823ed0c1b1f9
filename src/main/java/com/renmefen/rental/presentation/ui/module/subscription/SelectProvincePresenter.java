/*
 * Presenter for the province picker. It asks the subscription list use case for cities, appends
 * one nameless entry, and pushes that list together with the caller's current choice to the
 * attached view. Every view call goes through getListener and is skipped when it returns null, so
 * a result that arrives with no view attached is dropped. Choosing a city is only forwarded back
 * to the view as showCity.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Application;

import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase2.SubscriptionListUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SelectProvincePresenter extends
    NotificationBroadcaster<SelectProvincePresenter.SelectProvinceView>
{
    final private SubscriptionListUseCase getCitiesUseCase;

    public final void loadCities(City selectedCity) {
        // The use case receives a configuration block, and the only handler registered on it here
        // is the success one.
        this.getCitiesUseCase.execute((Function1)(new Function1() {
            public Object invoke(Object value) {
                this.configure((AsyncUseCase)value);
                return Unit.INSTANCE;
            }

            public final void configure(AsyncUseCase useCase) {
                useCase.onSuccess((Function1)(new Function1() {
                    public Object invoke(Object value) {
                        this.handleResult((List)value);
                        return Unit.INSTANCE;
                    }

                    public final void handleResult(List<City> result) {
                        // toMutableList copies the result, so the appended entry never changes the
                        // list the use case returned.
                        List<City> cities = CollectionsKt.toMutableList((Collection<City>)result);
                        // extra entry without a name, shown as "other"
                        cities.add(new City("none", null, false));
                        // selectedCity is captured from the loadCities call and passed back
                        // unchanged along with the list.
                        SelectProvincePresenter.SelectProvinceView view = (SelectProvincePresenter.SelectProvinceView)SelectProvincePresenter.this.getListener();
                        if (view != null) {
                            view.showCities(cities, selectedCity);
                        }

                    }
                }));
            }
        }));
    }

    public final void showLoading() {
        SelectProvincePresenter.SelectProvinceView view = (SelectProvincePresenter.SelectProvinceView)this.getListener();
        if (view != null) {
            view.showLoading();
        }

    }

    public final void selectCity(City city) {
        SelectProvincePresenter.SelectProvinceView view = (SelectProvincePresenter.SelectProvinceView)this.getListener();
        if (view != null) {
            view.showCity(city);
        }

    }

    /**
     * Built by SelectProvincePresenter_Factory from the injected application and use case.
     */
    @Inject
    public SelectProvincePresenter(Application application, SubscriptionListUseCase getCities) {
        super(application);
        this.getCitiesUseCase = getCities;
    }

    public interface SelectProvinceView extends
        NotificationBroadcaster.NotificationCallback {
        void showLoading();

        void showCities(List<City> cities, City selectedCity);

        void showCity(City city);
    }
}
