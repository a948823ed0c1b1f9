/*
 * Registers a payment card for a user in two steps. First the raw card fields are turned into a
 * Stripe Token with a blocking call. Then the token id, the user id and an alias are handed to
 * UserInteractor.createPaymentCard. The Client it returns goes to notifySuccess. Any failure along
 * the way, including bad params or a failed token request, goes to notifyError.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.entity.Client;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import javax.inject.Inject;

public class CreatePaymentSourceUseCase extends UseCase<Client> {

    private UserInteractor repository;

    private final Stripe stripe;

    @Inject
    public CreatePaymentSourceUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                                      ReportSink reporter, LogSink logger, UserInteractor repository, Stripe stripe) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
        this.stripe = stripe;
    }

    @Override
    public void doInBackground(Callback2<Client> callback, Object... params) {

        try {
            // Params are positional: number, expiry "A/B", cvc, alias, user id, holder name.
            String number = (String) params[0];
            String expiry = (String) params[1];
            // split into the two numeric parts passed to the card below
            String[] dates = expiry.split("/");
            String cvc = (String) params[2];
            String alias = (String) params[3];
            String userId = (String) params[4];
            String holderName = (String) params[5];

            Card paymentCardTemp = new Card(
                    number,
                    Integer.parseInt(dates[0]),
                    Integer.parseInt(dates[1]),
                    cvc);

            // The holder name is set on the card before it is handed to the payment call.
            paymentCardTemp.setName(holderName);

            // A synchronous request on the current thread. If it throws, createPaymentCard is
            // never called, so no card is stored without a token.
            Token paymentCard = stripe.createTokenSynchronous(paymentCardTemp);
            // Only the token id is passed on, so the interactor receives no raw card number or
            // cvc.
            Client client = repository.createPaymentCard(userId, paymentCard.getId(), alias);
            notifySuccess(client, callback);

        } catch (Exception error) {
            // Catches cast, index, parse, Stripe and interactor failures alike and reports them
            // through notifyError.
            notifyError(error, callback);
        }
    }
}
