/*
 * Runs the add-card screen. Text-change handlers set validation flags, and updateSubmitState turns
 * them into the view's submit-button state. submitCard either updates an already selected client
 * through an update use case or creates a new payment source. setSelectedPaymentMethod must be
 * called before initialize, because initialize is where existing-client mode is chosen. Card-input
 * events arrive through the CreditCardUtil.CardInputCallback overrides, and onPaymentMethodSaved
 * later routes a saved client by the checkout flag and the activity tracker.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;
import android.widget.EditText;

import com.renmefen.bipi.R;
import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.exception.ActionNotAvailableExceptionException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.ActivityTracker;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.update.CreatePaymentSourceUseCase;
import com.renmefen.rental.domain.update.UpdateDetailsUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.util.creditcard.CreditCardUtil;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.APIException;
import com.stripe.android.exception.CardException;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class AddPaymentMethodPresenter extends NotificationBroadcaster<AddPaymentMethodPresenter.AddPaymentMethodView>
        implements CreditCardUtil.CardInputCallback {
    private Application application;
    private SessionManager sessionManager;
    private RentalManager paymentMethodManager;
    private ActivityTracker activityStack;
    private AnalyticsTracker paymentCache;
    private CreatePaymentSourceUseCase createPaymentMethodUseCase;
    private UpdateDetailsUseCase submitCardUseCase;
    /**
     * Set from outside before initialize; a non-null value switches the screen into
     * existing-client mode.
     */
    private Client selectedPaymentMethod;
    /**
     * Turned on by onCardValid and off by onTextCleared; it is one of the four flags that the
     * new-card branch of updateSubmitState needs.
     */
    private boolean cardNumberCleared;
    /**
     * Set only in initialize and never reset. submitCard and the second and third branches of
     * updateSubmitState depend on it.
     */
    private boolean usingExisting;
    /**
     * Starts as true in the constructor, so with an existing client the button is enabled as soon
     * as any update runs.
     */
    private boolean saveCard;
    private boolean hasHolderName;
    private boolean hasNameLength;
    private boolean hasExpiry;
    private boolean hasCvc;
    private boolean hasPostalCode;
    private boolean hasZipCode;
    private boolean hasCountry;
    /**
     * Copied in initialize. It decides what onPaymentMethodSaved does and is the flag passed to
     * showPaymentMethodWithSave.
     */
    private boolean fromCheckout;
    private boolean hasAddress;

    @Inject
    public AddPaymentMethodPresenter(Application application, SessionManager sessionManager,
                                     RentalManager paymentMethodManager, ActivityTracker activityStack,
                                     AnalyticsTracker paymentCache, CreatePaymentSourceUseCase createPaymentMethodUseCase,
                                     UpdateDetailsUseCase updateDetailsUseCase) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.paymentMethodManager = paymentMethodManager;
        this.activityStack = activityStack;
        this.paymentCache = paymentCache;
        this.createPaymentMethodUseCase = createPaymentMethodUseCase;
        submitCardUseCase = updateDetailsUseCase;
        saveCard = true;
    }

    public void initialize(boolean checkout) {
        fromCheckout = checkout;
        // Submit starts disabled here; the flags keep their earlier values until the next field
        // event recomputes the state.
        getListener().setSubmitEnabled(false);
        if (null != selectedPaymentMethod) {
            usingExisting = true;
            getListener().showPaymentMethod(selectedPaymentMethod);
        }
        // Offer only the first two card types
        getListener().showCardBrands(Arrays.asList(Client.TYPE_NAMES).subList(0, 2));
    }

    @Override
    public void register() {
        // The base registration runs first, so the listener is in place before showInvalidForm is
        // called for a session with no user.
        super.register();
        if (null == sessionManager.getUser()) {
            getListener().showInvalidForm();
        }
    }

    @Override
    public void onCardValid() {
        // Marks the card input as valid so the new-card branch can pass, then refreshes the button
        // before asking the view to confirm.
        cardNumberCleared = true;
        updateSubmitState();
        if (null != getListener()) {
            getListener().showConfirmDialog();
        }
    }

    @Override
    public void onExpiryComplete() {
        if (null != getListener()) {
            // Completing the expiry makes the view navigate back; with no view attached the event
            // is ignored.
            getListener().navigateBack();
        }
    }

    @Override
    public void onCardInvalid(EditText edit) {
        if (null != getListener()) {
            // An invalid card hands its edit text back to the view, which attaches a watcher to
            // it.
            getListener().attachTextWatcher(edit);
        }
    }

    public void submitCard(String number, String expiry, String cvc, String alias, String holderName,
                           String category, String billingName, String billingCif, String billingAddress, String billingCp, String billingCity) {
        // The existing-method path passes the alias as the lastName argument; the new-card path
        // ignores the billing values.
        if (usingExisting) {
            // Needs a session user and a selected client; usingExisting is true only when
            // initialize found one.
            sendCardRequest(sessionManager.getUser().getId(), selectedPaymentMethod.getFirstName(), alias,
                    category, billingAddress, billingName, billingCif, billingCity, billingCp);
        } else {
            // The category is passed on so that the success callback can choose where the view
            // goes next.
            createPaymentMethod(category, number, expiry, cvc, alias, holderName);
        }
    }

    /* Helper Methods */
    private void sendCardRequest(String id, String firsName, String lastName, String category, String companyName,
                                 String phone, String role, String subServantId, String zipCode) {
        // Started before the call and stopped first in both callbacks, so the progress bracket
        // closes whatever the outcome.
        dispatchStart();
        submitCardUseCase.execute(new UseCase.Callback2<Unit>() {
            @Override
            public void onSuccess(Unit model) {
                dispatchStop();
                if (null != getListener()) {
                    getListener().showSuccess();
                }
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                if (null != getListener()) {
                    // The first match wins. An unavailable action shows the checkout message, and
                    // any error type not listed falls back to the general unavailable message.
                    if (error instanceof ActionNotAvailableExceptionException) {
                        getListener().showCheckoutUnavailable();
                    } else if (error instanceof NetworkException) {
                        getListener().showNetworkError(error.getMessage());
                    } else if (error instanceof RateLimitException) {
                        getListener().showError(application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        getListener().showConnectionError(application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        getListener().showConnectionError(application.getString(R.string.error_connection_description));
                    } else {
                        getListener().showUnavailable();
                    }
                }
            }
        }, id, firsName, lastName, category, role, phone, companyName, zipCode, subServantId);
    }

    private void createPaymentMethod(final String category, String number, String expiry, String cvc, String alias, String holderName) {
        dispatchStart();
        createPaymentMethodUseCase.execute(new UseCase.Callback2<Client>() {
            @Override
            public void onSuccess(Client model) {
                dispatchStop();
                if (null != getListener()) {
                    // The comparison ignores case, so "business" and "BUSINESS" both show the
                    // client with its save option; any other category opens the method detail for
                    // the new client.
                    if ("Business".equalsIgnoreCase(category)) {
                        getListener().showPaymentMethodWithSave(model, fromCheckout);
                    } else {
                        getListener().navigateToMethodDetail(model);
                    }
                }
                // Runs after the view handling, whether or not a view is attached.
                paymentCache.trackAddPaymentInfo(null);
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                if (null != getListener()) {
                    // Card errors are checked first. APIException and APIConnectionException share
                    // the unavailable message, and only types not listed reach the generic payment
                    // error.
                    if (error instanceof CardException) {
                        getListener().showCardError();
                    } else if (error instanceof NetworkException) {
                        getListener().showNetworkError(error.getMessage());
                    } else if (error instanceof RateLimitException) {
                        getListener().showError(application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        getListener().showConnectionError(application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        getListener().showConnectionError(application.getString(R.string.error_connection_description));
                    } else if (error instanceof APIException || error instanceof APIConnectionException) {
                        getListener().showUnavailable();
                    } else {
                        getListener().showPaymentError();
                    }
                }
            }
        }, number, expiry, cvc, alias, sessionManager.getUser().getId(), holderName);
    }

    public void onTextCleared(CharSequence s) {
        cardNumberCleared = false;
        updateSubmitState();
    }

    public void onHolderNameChanged(CharSequence charSequence) {
        // Needs three or more characters: "Al" fails and "Ali" passes.
        hasNameLength = charSequence.length() > 2;
        updateSubmitState();
    }

    public void onZipChanged(CharSequence charSequence) {
        // Needs exactly five characters: "1234" and "123456" both fail, and "12345" passes.
        hasZipCode = charSequence.length() == 5;
        updateSubmitState();
    }

    private void updateSubmitState() {
        // The first branch covers a new card: the address has been changed, the name has three or
        // more characters, the card is valid and the zip has five characters. If usingExisting and
        // saveCard are both true, the second branch enables the button whatever the other fields
        // hold. If saveCard is false, an existing client needs all five flags of the third branch.
        if (hasAddress && hasNameLength && cardNumberCleared && hasZipCode) {
            getListener().setSubmitEnabled(true);
        } else if (usingExisting && saveCard) {
            getListener().setSubmitEnabled(true);
        } else if (usingExisting && hasExpiry && hasCvc && hasPostalCode && hasCountry && hasHolderName) {
            getListener().setSubmitEnabled(true);
        } else {
            getListener().setSubmitEnabled(false);
        }
    }

    public void onPaymentMethodSaved(Client paymentMethod) {
        // Only the checkout flow routes the saved client. The checkout checkpoint is tested before
        // the detail one, and both store the client with setPickupLocation; the fallback uses
        // setReturnLocation and opens the list.
        if (fromCheckout) {
            if (activityStack.isCheckpoint(SubscriptionCheckoutActivity.class)) {
                paymentMethodManager.setPickupLocation(paymentMethod);
                getListener().navigateToCheckout();
            } else if (activityStack.isCheckpoint(SubscriptionDetailActivity.class)) {
                paymentMethodManager.setPickupLocation(paymentMethod);
                getListener().navigateToMethodDetail();
            } else {
                paymentMethodManager.setReturnLocation(paymentMethod);
                getListener().navigateToMethodList();
            }
        } else {
            getListener().showInvalidForm();
        }
    }

    public void onAddressChanged(CharSequence address) {
        // Any change sets the flag, even a change to empty text, and nothing in this class sets it
        // back to false.
        hasAddress = true;
        updateSubmitState();
    }

    public void setSelectedPaymentMethod(Client selectedPaymentMethod) {
        this.selectedPaymentMethod = selectedPaymentMethod;
    }

    public void enableSaveCard() {
        // The view is told about the check state, and the button refreshed, only when an existing
        // client is in use; for a new card only the flag changes.
        saveCard = true;
        if (usingExisting) {
            // Passes false after saving is turned on, while disableSaveCard passes true after
            // turning it off.
            getListener().setSaveCardChecked(false);
            updateSubmitState();
        }
    }

    public void disableSaveCard() {
        saveCard = false;
        if (usingExisting) {
            getListener().setSaveCardChecked(true);
            updateSubmitState();
        }
    }

    public void onCardNumberChanged(CharSequence charSequence) {
        // Sets hasHolderName from a length above 2; only the third branch of updateSubmitState
        // reads that flag.
        hasHolderName = charSequence.length() > 2;
        updateSubmitState();
    }

    public void onExpiryChanged(CharSequence charSequence) {
        // Each field has its own threshold: the expiry needs six or more characters, the CVC eight
        // or more, the postal code three or more and the country four or more.
        hasExpiry = charSequence.length() > 5;
        updateSubmitState();
    }

    public void onCvcChanged(CharSequence charSequence) {
        hasCvc = charSequence.length() > 7;
        updateSubmitState();
    }

    public void onPostalCodeChanged(CharSequence charSequence) {
        hasPostalCode = charSequence.length() > 2;
        updateSubmitState();
    }

    public void onCountryChanged(CharSequence charSequence) {
        hasCountry = charSequence.length() > 3;
        updateSubmitState();
    }

    public void onTermsChanged(CharSequence s) {
        // Changes no flag; it only re-evaluates the button with the current flags.
        updateSubmitState();
    }

    /* Contract Interface */
    interface AddPaymentMethodView extends NotificationBroadcaster.NotificationCallback {
        void showCardError();

        void showPaymentError();

        void showPaymentMethod(Client paymentMethod);

        void showPaymentMethodWithSave(Client paymentMethod, boolean fromCheckout);

        void showCardBrands(List<String> allowedBrands);

        void navigateToMethodList();

        void navigateToMethodDetail();

        void navigateBack();

        void navigateToCheckout();

        void showInvalidForm();

        void showUnavailable();

        /**
         * Overload of the no-argument form above. createPaymentMethod passes the new client to
         * this one, while onPaymentMethodSaved calls the version without a client.
         */
        void navigateToMethodDetail(Client paymentMethod);

        void showSuccess();

        void setSubmitEnabled(boolean enabled);

        void setSaveCardChecked(boolean checked);

        void showCheckoutUnavailable();

        void showConfirmDialog();

        void attachTextWatcher(EditText view);

        void showNetworkError(String message);

        void showError(String message);

        void showConnectionError(String message);

    }
}
