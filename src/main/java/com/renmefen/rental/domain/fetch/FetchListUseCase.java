/*
 * Loads the Extra list for one user id through OrderInteractor.listOrders. Either the list or the
 * caught exception is handed to the UseCase base class through notifySuccess or notifyError. The
 * executor, main thread, reporter and logger are only forwarded to the superclass.
 */
package com.renmefen.rental.domain.fetch;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.interactor.OrderInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

public class FetchListUseCase extends UseCase<List<Extra>> {

    private OrderInteractor repository;

    @Inject
    public FetchListUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                            ReportSink reporter, LogSink logger, OrderInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<List<Extra>> callback, Object... params) {

        try {
            // params[0] must be a String. A missing or non-String value throws inside the try, so
            // it ends in notifyError instead of escaping the method.
            String uid = (String) params[0];
            List<Extra> list = repository.listOrders(uid);
            notifySuccess(list, callback);

        } catch (Exception error) {
            // Failures from the cast or from listOrders land here before notifySuccess is reached,
            // so the callback is told of exactly one outcome for them.
            notifyError(error, callback);
        }
    }
}
