/*
 * Deletes one card for a user through UserInteractor.deleteCard, using a user id and a card id
 * from the positional params. Success is reported with Unit.INSTANCE, and any exception with
 * notifyError.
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

public class UpdateContactUseCase extends UseCase<Unit> {

    private UserInteractor repository;

    @Inject
    public UpdateContactUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                                ReportSink reporter, LogSink logger, UserInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<Unit> callback, Object... params) {

        try {

            String uid = (String) params[0];
            // Both params must be Strings, user id first and card id second. Fewer than two throws
            // here, before deleteCard runs.
            String cardId = (String) params[1];

            repository.deleteCard(uid, cardId);

            // Reached only if deleteCard returned without throwing; it reports Unit.INSTANCE
            // because deleteCard's return value is not used.
            notifySuccess(Unit.INSTANCE, callback);

        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
