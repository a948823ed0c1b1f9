/*
 * Backs the payment-method detail screen. Button handlers branch on the stored client's category
 * and tell the view what to show, and a confirmed removal runs an update use case with the current
 * user's id and the client's first name. setPaymentMethod must be called before any handler,
 * because each one reads that client. Removal takes two steps: onRemoveClicked only shows a
 * confirmation, and deletion starts when the view calls onConfirmDelete.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.ActionNotAvailableExceptionException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.update.UpdateContactUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

public class PaymentMethodDetailPresenter
        extends NotificationBroadcaster<PaymentMethodDetailPresenter.PaymentMethodDetailView> {
    /**
     * Supplied by setPaymentMethod; every click handler and the delete call read it.
     */
    private Client paymentMethod;
    private Application application;
    private final UserAccount currentUser;
    private final UpdateContactUseCase deletePaymentMethodUseCase;

    @Inject
    public PaymentMethodDetailPresenter(Application application, UserAccount currentUser, UpdateContactUseCase deletePaymentMethodUseCase) {
        super(application);
        this.application = application;
        this.currentUser = currentUser;
        this.deletePaymentMethodUseCase = deletePaymentMethodUseCase;
    }

    public void onEditClicked() {
        getListener().openEditor(paymentMethod);
    }

    public void setPaymentMethod(Client paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void onPrimaryClicked() {
        // The match is exact and case-sensitive, so a category of "company" or "Business" takes
        // the else branch and shows the client's info.
        if ("Company".equals(paymentMethod.getCategory())) {
            getListener().navigateToCompanyList();
        } else {
            getListener().showMethodInfo(paymentMethod);
        }
    }

    public void onRemoveClicked() {
        // Uses the same category test as onPrimaryClicked. Company clients get their own delete
        // prompt, and neither branch deletes anything yet.
        if ("Company".equals(paymentMethod.getCategory())) {
            getListener().showCompanyDelete();
        } else {
            getListener().showDeleteConfirm();
        }
    }

    /* Helper Methods */
    private void deletePaymentMethod() {
        // dispatchStart pairs with the dispatchStop at the top of both callbacks, so the bracket
        // closes whatever the outcome.
        dispatchStart();
        deletePaymentMethodUseCase.execute(new UseCase.Callback2<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                dispatchStop();
                if (null != getListener()) {
                    getListener().showDeleted();
                }
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                if (null != getListener()) {
                    // The first match wins. An unavailable action sends the view back instead of
                    // showing a message, and any error type not listed shows the unknown-error
                    // message.
                    if (error instanceof ActionNotAvailableExceptionException) {
                        getListener().navigateBack();
                    } else if (error instanceof NetworkException) {
                        getListener().showNetworkError(error.getMessage());
                    } else if (error instanceof RateLimitException) {
                        getListener().showError(application.getString(R.string.RateLimitError));
                    } else if (error instanceof ConnectException) {
                        getListener().showConnectionError(application.getString(R.string.server_connection_error));
                    } else if (error instanceof UnknownHostException) {
                        getListener().showConnectionError(application.getString(R.string.error_connection_description));
                    } else {
                        getListener().showUnknownError();
                    }
                }
            }
        }, currentUser.getId(), paymentMethod.getFirstName());
    }

    public void onConfirmDelete() {
        // This is the only caller of deletePaymentMethod, so deletion happens only after the view
        // reports that the user confirmed.
        deletePaymentMethod();
    }

    /* Contract Interface */
    interface PaymentMethodDetailView extends NotificationBroadcaster.NotificationCallback {
        void openEditor(Client paymentMethod);

        void showMethodInfo(Client paymentMethod);

        void showDeleteConfirm();

        void showDeleted();

        void showCompanyDelete();

        void navigateToCompanyList();

        void navigateBack();

        void showUnknownError();

        void showError(String message);

        void showNetworkError(String message);

        void showConnectionError(String message);

    }
}
