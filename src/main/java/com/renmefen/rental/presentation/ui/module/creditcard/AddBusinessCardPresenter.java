/*
 * Drives a business billing form. Field-change handlers keep five per-field flags and switch the
 * view's submit button on or off. submitCard sends the details through an update use case, and
 * onSubmitClicked stores the chosen client in the rental manager and moves the view on.
 * setPaymentMethod must run before submitCard or onSubmitClicked, because both read that client,
 * and setCheckoutFlow decides which branch onSubmitClicked takes. The use-case callback closes the
 * start/stop bracket and maps each error type to a view message.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.ActionNotAvailableExceptionException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.update.UpdateDetailsUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

public class AddBusinessCardPresenter extends NotificationBroadcaster<AddBusinessCardPresenter.BillingInfoView> {

    /**
     * Client given by setPaymentMethod. submitCard reads its first name, and onSubmitClicked hands
     * the whole object to the rental manager.
     */
    private com.renmefen.rental.domain.entity.Client paymentMethod;
    private Application application;
    private UserAccount currentUser;
    private RentalManager paymentMethodManager;
    private ActivityTracker activityStack;
    private UpdateDetailsUseCase submitCardUseCase;
    /**
     * Each has* flag is true once its field holds two or more characters, and updateSubmitState
     * enables submit only when all five are true.
     */
    private boolean hasNumber;
    private boolean hasExpiry;
    private boolean hasCvc;
    private boolean hasZip;
    private boolean hasName;
    /**
     * Set only by setCheckoutFlow and false by default, in which case onSubmitClicked only shows
     * the not-selected message.
     */
    private boolean checkoutFlow;

    @Inject
    public AddBusinessCardPresenter(Application application, UserAccount currentUser, RentalManager paymentMethodManager,
                                    ActivityTracker activityStack, UpdateDetailsUseCase submitCardUseCase) {
        super(application);
        this.application = application;
        this.currentUser = currentUser;
        this.paymentMethodManager = paymentMethodManager;
        this.activityStack = activityStack;
        this.submitCardUseCase = submitCardUseCase;
    }

    /**
     * Turns the button off without touching the flags, so the next field change recomputes the
     * state and may turn it back on.
     */
    public void disableSubmit() {
        getListener().setSubmitEnabled(false);
    }

    public void submitCard(String city, String address, String company, String country, String phone) {
        // The user id comes from the injected account and the first name from the stored client,
        // so paymentMethod must be set before this runs; the category is always "Business".
        sendCardRequest(currentUser.getId(), paymentMethod.getFirstName(), null, "Business", company, city, address, phone, country);
    }

    /* Helper Methods */
    private void sendCardRequest(String id, String firstName, String lastName, String category, String companyName, String city,
                                 String address, String zipCode, String country) {
        // dispatchStart here pairs with the dispatchStop that opens both callbacks, so the bracket
        // closes on success and on error alike.
        dispatchStart();
        submitCardUseCase.execute(new UseCase.Callback2<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                dispatchStop();
                // The listener is checked for null before each use in the callbacks, so a result
                // that arrives with no view attached is dropped after dispatchStop.
                if (null != getListener()) {
                    getListener().showSuccess();
                }
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                if (null != getListener()) {
                    // The checks run in this order and the first match wins. For example, a
                    // ConnectException shows the server_connection_error string, and any type not
                    // listed only hides the progress.
                    if (error instanceof ActionNotAvailableExceptionException) {
                        getListener().showUnavailable();
                    } else if (error instanceof NetworkException) {
                        getListener().showNetworkError(error.getMessage());
                    } else if (error instanceof RateLimitException) {
                        getListener().showError(application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        getListener().showConnectionError(application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        getListener().showConnectionError(application.getString(R.string.error_connection_description));
                    } else {
                        getListener().hideProgress();
                    }
                }
            }
        }, id, firstName, lastName, category, address, city, companyName, country, zipCode);
    }

    private void updateSubmitState() {
        // Example: a name of "Al" sets hasName, but a CVC of "1" leaves hasCvc false, so the
        // button stays off until every field has two or more characters.
        if (hasNumber && hasExpiry && hasCvc && hasZip && hasName) {
            getListener().setSubmitEnabled(true);
        } else {
            getListener().setSubmitEnabled(false);
        }
    }

    public void onSubmitClicked() {
        if (checkoutFlow) {
            // The checkout checkpoint is tested first, so it wins if both match. The first two
            // branches store the client with setPickupLocation; the fallback uses
            // setReturnLocation and opens the method list.
            if (activityStack.isCheckpoint(SubscriptionCheckoutActivity.class)) {
                paymentMethodManager.setPickupLocation(paymentMethod);
                getListener().navigateToCheckout();
            } else if (activityStack.isCheckpoint(SubscriptionDetailActivity.class)) {
                paymentMethodManager.setPickupLocation(paymentMethod);
                getListener().navigateToDetail();
            } else {
                paymentMethodManager.setReturnLocation(paymentMethod);
                getListener().navigateToMethodList();
            }
        } else {
            getListener().showNotSelected();
        }
    }

    public void setPaymentMethod(com.renmefen.rental.domain.entity.Client selectedCard) {
        paymentMethod = selectedCard;
    }

    public void onNameChanged(CharSequence name) {
        // The length must be above 1, so "J" leaves the flag false and "Jo" sets it. The four
        // handlers below use the same rule.
        hasName = name.length() > 1;
        updateSubmitState();
    }

    public void onNumberChanged(CharSequence number) {
        hasNumber = number.length() > 1;
        updateSubmitState();
    }

    public void onExpiryChanged(CharSequence expiry) {
        hasExpiry = expiry.length() > 1;
        updateSubmitState();
    }

    public void onCvcChanged(CharSequence number) {
        hasCvc = number.length() > 1;
        updateSubmitState();
    }

    public void onZipChanged(CharSequence number) {
        hasZip = number.length() > 1;
        updateSubmitState();
    }

    public void setCheckoutFlow(boolean checkoutFlow) {
        this.checkoutFlow = checkoutFlow;
    }

    /* Contract Interface */
    interface BillingInfoView extends NotificationBroadcaster.NotificationCallback {
        void showNotSelected();

        void navigateToMethodList();

        void navigateToDetail();

        void navigateToCheckout();

        void setSubmitEnabled(boolean enabled);

        void showSuccess();

        void hideProgress();

        void showUnavailable();

        void showNetworkError(String message);

        void showError(String message);

        void showConnectionError(String message);

    }
}
