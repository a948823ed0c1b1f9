/*
 * Fetches a Wallet for a user id and a boolean flag through UserInteractor.getUserSettings. The
 * Wallet, or any exception, is passed to the UseCase base class's notify methods. The threading,
 * reporting and logging collaborators go only to the superclass.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.entity.Wallet;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

public class SetFlagUseCase extends UseCase<Wallet> {

    private final UserInteractor repository;

    @Inject
    public SetFlagUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                          ReportSink reporter, LogSink logger, UserInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<Wallet> callback, Object... params) {

        try {

            String uid = (String) params[0];
            // params[1] must be a Boolean object. A String such as "true" fails the cast, and the
            // exception goes to notifyError.
            Boolean email = (Boolean) params[1];

            // A null flag throws NullPointerException on booleanValue before getUserSettings runs,
            // and the catch reports it.
            Wallet wallet = repository.getUserSettings(uid, email.booleanValue());
            notifySuccess(wallet, callback);

        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
