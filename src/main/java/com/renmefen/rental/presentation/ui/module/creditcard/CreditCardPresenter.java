/*
 * Loads the user's wallet and drives a CreditCardView with the outcome. register starts a load
 * when a user is present and otherwise asks for login; reload repeats the load. Each load starts
 * with dispatchStart, and dispatchStop runs either on error, where the error type picks the
 * message, or in the main-thread block that hands the cards to the view. The flags from
 * setCardActions are shared by the result filter and by onCardClicked.
 */
package com.renmefen.rental.presentation.ui.module.creditcard;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.entity.Wallet;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.RentalManager;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.update.SetFlagUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public final class CreditCardPresenter extends NotificationBroadcaster<CreditCardPresenter.CreditCardView> {

    private final Application application;
    private final RentalManager cardManager;
    private final SetFlagUseCase getUserWallet;
    private final MainThread mainThread;
    private final UserAccount user;

    /**
     * These flags are read when a wallet result arrives and on every card tap, not when a load
     * starts.
     */
    private boolean canDelete;
    private boolean canAdd;

    @Inject
    public CreditCardPresenter(Application application, UserAccount user, RentalManager rentalManager,
                        SetFlagUseCase getUserWallet, MainThread mainThread) {
        super(application);
        this.application = application;
        this.user = user;
        this.cardManager = rentalManager;
        this.getUserWallet = getUserWallet;
        this.mainThread = mainThread;
    }

    /**
     * Loading needs a user; without one the view is only told that login is required, and nothing
     * is fetched.
     */
    @Override
    public void register() {
        super.register();

        if (user != null) {
            loadWallet();
        } else {
            CreditCardView listener = getListener();
            if (listener != null) listener.showLoginRequired();
        }
    }

    /**
     * Start time of the latest load. loadWallet stamps it and deliverWallet reads it when the
     * result is handed on, so a later reload overwrites it.
     */
    private long lastLoadTime;

    private void loadWallet() {
        dispatchStart();

        lastLoadTime = System.currentTimeMillis();

        getUserWallet.execute(
                new UseCase.Callback2<Wallet>() {
                    @Override
                    public void onError(Throwable error) {
                        // Loading ends first, so the view leaves its loading state whatever the
                        // error. The checks run in order and the first matching type wins;
                        // anything unmatched falls to the generic error.
                        dispatchStop();

                        if (error instanceof NetworkException) {
                            CreditCardView listener = getListener();
                            if (listener != null)
                                listener.showNetworkError(error.getMessage() == null ? "" : error.getMessage());

                        } else if (error instanceof RateLimitException) {
                            CreditCardView listener = getListener();
                            if (listener != null)
                                listener.showRateLimitMessage(application.getString(R.string.RateLimitError));

                        } else if (error instanceof ConnectException) {
                            CreditCardView listener = getListener();
                            if (listener != null)
                                listener.showConnectionError(application.getString(R.string.server_connection_error));

                        } else if (error instanceof UnknownHostException) {
                            CreditCardView listener = getListener();
                            if (listener != null)
                                listener.showConnectionError(application.getString(R.string.error_connection_description));

                        } else {
                            CreditCardView listener = getListener();
                            if (listener != null) listener.showGenericError();
                        }
                    }

                    @Override
                    public void onSuccess(Wallet wallet) {
                        // Cards without a token are dropped only when the wallet has cards and
                        // both flags are set; with either flag off, every card is shown. The
                        // filtered list replaces the wallet's own list.
                        if (!wallet.getCards().isEmpty() && canDelete && canAdd) {
                            // Keep only the cards that have a token
                            List<Client> filtered = new ArrayList<>();
                            for (Client card : wallet.getCards()) {
                                if (card.getToken() != null) {
                                    filtered.add(card);
                                }
                            }
                            wallet.setCards(filtered);
                        }

                        deliverWallet(wallet);
                    }
                },
                user != null ? user.getId() : null, true);
    }

    /**
     * Hands the cards to the view through the main thread, passing the load start time and 1000 to
     * postDelayed. dispatchStop runs inside the posted block, so the loading state lasts until the
     * cards are shown.
     */
    private void deliverWallet(final Wallet wallet) {
        mainThread.postDelayed(lastLoadTime, 1000, () -> {
            dispatchStop();

            CreditCardView listener = getListener();
            if (listener != null)
                listener.showCards(wallet.getCards());

            return Unit.INSTANCE;
        });
    }

    /**
     * canAdd is checked before canDelete, so with both flags set a tap goes to setPickupLocation.
     * In either edit case the view refreshes its cards; with neither flag it shows the card's
     * detail.
     */
    public final void onCardClicked(Client card) {
        if (canAdd) {
            cardManager.setPickupLocation(card);
            CreditCardView listener = getListener();
            if (listener != null)
                listener.refreshCards();
        } else if (canDelete) {
            cardManager.setReturnLocation(card);
            CreditCardView listener = getListener();
            if (listener != null)
                listener.refreshCards();
        } else {
            CreditCardView listener = getListener();
            if (listener != null)
                listener.showCardDetail(card);
        }
    }

    /**
     * The result is Unit when a view received the call and null when no view is attached.
     */
    public final Unit refreshEditable() {
        CreditCardView cardView = getListener();
        if (cardView != null) {
            cardView.setEditable(canDelete);
            return Unit.INSTANCE;
        }

        return null;
    }

    /**
     * Both flags take effect from the next wallet result and the next tap.
     */
    public final void setCardActions(boolean canDelete, boolean canAdd) {
        this.canDelete = canDelete;
        this.canAdd = canAdd;
    }

    public final void reload() {
        loadWallet();
    }

    public interface CreditCardView extends NotificationBroadcaster.NotificationCallback {
        void showCards(List<? extends Client> cards);
        void showGenericError();
        void showNetworkError(String message);
        void showConnectionError(String description);
        void showCardDetail(Client card);
        void showLoginRequired();
        void setEditable(boolean canDelete);
        void refreshCards();
        void showRateLimitMessage(String message);
    }
}
