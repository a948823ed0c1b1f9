/*
 * Fetches a list of Quote values for a search key: doInBackground takes the key from the first
 * parameter, asks the user interactor's getPromotions for matches, and passes the list to
 * notifySuccess, or any thrown exception to notifyError.
 */
package com.renmefen.rental.domain.list;

import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;

import java.util.List;

import javax.inject.Inject;

public class RentalsByKeyUseCase extends UseCase<List<Quote>> {

    private UserInteractor repository;

    @Inject
    public RentalsByKeyUseCase(ThreadExecutor threadExecutor, MainThread mainThread, ReportSink reportSink,LogSink logSink,UserInteractor repository) {
        super(threadExecutor, mainThread,reportSink,logSink);
        this.repository = repository;
    }

    // The first parameter is the search key.
    @Override
    public void doInBackground(Callback2<List<Quote>> callback, Object... params) {
        try {
            // A null key passes the cast and reaches getPromotions unchanged, while a missing or
            // non-String first parameter throws here and goes to notifyError without being logged.
            String search = (String)params[0];
            List<Quote> promotions = repository.getPromotions(search);
            notifySuccess(promotions, callback);
        } catch (Exception error) {
            notifyError(error, callback);
        }
    }
}
