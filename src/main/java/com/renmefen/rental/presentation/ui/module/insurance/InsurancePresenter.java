/*
 * Loads the insurance policies for the current rental's vehicle type and passes the results, the
 * current selection and any error to an attached InsuranceView. loadPolicies runs the search use
 * case with rentalManager.getVehicleTypeId(). On success it caches the list and shows it next to
 * the insurance already stored on the rental. selectPolicy writes the user's choice back to that
 * same RentalManager, so the presenter and the rental share the selection state. Failures are
 * sorted by exception type into distinct view messages.
 */
package com.renmefen.rental.presentation.ui.module.insurance;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.search.SearchUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

public class InsurancePresenter extends NotificationBroadcaster<InsurancePresenter.InsuranceView> {

    private SearchUseCase useCase;
    private Application application;
    private RentalManager rentalManager;
    /**
     * Holds the list from the most recent successful load; each success replaces it and an error
     * leaves it unchanged.
     */
    private List<Insurance> policies;
    private RemoteConfig remoteConfigManager;

    @Inject
    public InsurancePresenter(Application application, RentalManager rentalManager,
                              RemoteConfig remoteConfigManager, SearchUseCase searchUseCase) {
        super(application);
        this.application = application;
        this.rentalManager = rentalManager;
        this.remoteConfigManager = remoteConfigManager;
        this.useCase = searchUseCase;
    }

    public void loadPolicies() {
        // Each callback calls dispatchStop as its first step, so this start is closed by a stop
        // whether the request succeeds or fails.
        dispatchStart();
        useCase.execute(new UseCase.Callback2<List<Insurance>>() {
            @Override
            public void onSuccess(final List<Insurance> policies) {
                dispatchStop();
                InsurancePresenter.this.policies = policies;

                // The view may be detached by the time the result arrives, so the list is cached
                // first and the view is used only when a listener is present.
                if (getListener() != null) {
                    // The rental's current insurance, which selectPolicy may have set, is passed
                    // so the view can mark which policy is already chosen.
                    getListener().showPolicies(policies, rentalManager.getRental().getInsurance());
                }
            }

            @Override
            public void onError(final Throwable error) {
                dispatchStop();
                if (getListener() != null) {
                    // The checks run in order and the first match wins. A NetworkException shows
                    // its own message, a rate limit error shows a fixed string, and both socket
                    // failures go to showConnectionError with different strings. Any other
                    // Throwable falls through to showGenericError.
                    if (error instanceof NetworkException) {
                        getListener().showNetworkError(error.getMessage());
                    } else if (error instanceof RateLimitException) {
                        getListener().showRateLimitError(application.getString(R.string.RateLimitError));

                    } else if (error instanceof ConnectException) {
                        getListener().showConnectionError(application.getString(R.string.server_connection_error));

                    } else if (error instanceof UnknownHostException) {
                        getListener().showConnectionError(application.getString(R.string.error_connection_description));
                    } else {
                        getListener().showGenericError();
                    }
                }
            }
        }, rentalManager.getVehicleTypeId());
    }

    public void selectPolicy(Insurance insurance) {
        // The policy is stored on the rental before the view is told. A later loadPolicies
        // therefore reports it as selected, even if no listener was attached here.
        rentalManager.setInsurance(insurance);

        if (getListener() != null) {
            getListener().showPolicyDetail(insurance);
        }
    }

    public void openPoliciesUrl() {
        // The URL is read from remote config under "optionsAndPoliciesUrl" on every call rather
        // than cached.
        getListener().openUrl(remoteConfigManager.getString("optionsAndPoliciesUrl"));
    }

    public void goBack() {
        getListener().close();
    }

    /**
     * Extends NotificationCallback, so one screen object can serve as both the presenter's
     * listener and its InsuranceView.
     */
    public interface InsuranceView extends NotificationBroadcaster.NotificationCallback {

        /**
         * selectedInsurance is the rental's insurance as read at the moment the list arrives.
         */
        void showPolicies(List<Insurance> policies, Insurance selectedInsurance);

        void showPolicyDetail(Insurance insurance);

        void openUrl(String url);

        /**
         * Receives text already resolved from string resources, whereas showNetworkError gets the
         * exception's own message.
         */
        void showRateLimitError(String rateLimitError);

        void showNetworkError(String message);

        /**
         * Shows the message of a failed connection
         *
         * @param error the message to show
         */
        void showConnectionError(String error);

        /**
         * Shows a generic error message
         */
        void showGenericError();

        /**
         * Closes the current view
         */
        void close();
    }
}
