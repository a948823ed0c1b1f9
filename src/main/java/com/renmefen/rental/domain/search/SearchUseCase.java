/*
 * Runs a name query through ReviewInteractor.listReviews and reports the resulting Insurance list
 * or the failure through the UseCase base class. The constructor only stores the interactor and
 * passes the threading, reporting and logging objects to the superclass.
 */
package com.renmefen.rental.domain.search;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.domain.entity.Insurance;
import com.renmefen.rental.domain.interactor.ReviewInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

public class SearchUseCase extends UseCase<List<Insurance>> {

    private ReviewInteractor repository;

    @Inject
    public SearchUseCase(ThreadExecutor interactorExecutor, MainThread mainThread,
                         ReportSink reporter, LogSink logger, ReviewInteractor repository) {
        super(interactorExecutor, mainThread, reporter, logger);
        this.repository = repository;
    }

    @Override
    public void doInBackground(Callback2<List<Insurance>> callback, Object... params) {

        // This cast sits outside the try. A missing or non-String first param therefore throws out
        // of doInBackground instead of reaching notifyError.
        String queryName = (String) params[0];
        try {
            // Only exceptions from listReviews, and from notifySuccess itself, are caught and
            // passed to notifyError.
            List<Insurance> list = repository.listReviews(queryName);
            notifySuccess(list, callback);

        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
