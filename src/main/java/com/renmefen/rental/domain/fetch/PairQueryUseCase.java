/*
 * Sends one order update through OrderInteractor.updateOrder, using an order id and a contract id
 * taken from the positional params. The Unit result goes to notifySuccess, and any exception goes
 * to notifyError. The other injected collaborators are only passed to the UseCase superclass.
 */
package com.renmefen.rental.domain.fetch;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.interactor.OrderInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

import kotlin.Unit;

public class PairQueryUseCase extends UseCase<Unit> {

    private OrderInteractor repository;

    @Inject
    public PairQueryUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                            ReportSink reporter, LogSink logger, OrderInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<Unit> callback, Object... params) {

        try {

            // Callers must pass at least two String params, order id first and contract id second;
            // swapping them would still compile and run.
            String orderId = (String) params[0];
            // With only one param this index throws, and the catch below routes the exception to
            // notifyError before updateOrder is called.
            String contractId = (String) params[1];

            // The Unit returned by updateOrder is forwarded unchanged as the success value.
            Unit iQueryList = repository.updateOrder(orderId, contractId);
            notifySuccess(iQueryList, callback);

        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
