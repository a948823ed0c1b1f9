/*
 * Updates a stored card through UserInteractor.updateCard, using nine positional String params
 * that are forwarded in the same order. Success is reported with Unit.INSTANCE, and any cast,
 * index or interactor exception with notifyError.
 */
package com.renmefen.rental.domain.update;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

import kotlin.Unit;

public class UpdateDetailsUseCase extends UseCase<Unit> {

    private UserInteractor repository;

    @Inject
    public UpdateDetailsUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                                ReportSink reporter, LogSink logger, UserInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<Unit> callback, Object... params) {

        try {

            // All nine casts run before updateCard. For example, an eight-element array fails at
            // params[8] with no update made, and the catch reports the exception.
            String uid = (String) params[0];
            String cardId = (String) params[1];
            String last4 = (String) params[2];
            // Month and year stay as Strings and are passed unparsed; a numeric Integer param
            // would fail this cast.
            String month = (String) params[3];
            String year = (String) params[4];
            String holder = (String) params[5];
            String city = (String) params[6];
            String zip = (String) params[7];
            String cvc = (String) params[8];

            // The argument order must match updateCard's parameters exactly; because all nine are
            // Strings, a misordering would compile.
            repository.updateCard(uid, cardId, last4, month, year, holder, city, zip, cvc);

            // Sent only after updateCard returns normally; any exception it throws goes to
            // notifyError instead.
            notifySuccess(Unit.INSTANCE, callback);

        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
