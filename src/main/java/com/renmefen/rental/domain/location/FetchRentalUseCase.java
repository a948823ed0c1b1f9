/*
 * Looks up one rental zone by its id in the background step of the shared UseCase base, then
 * reports either the zone or the failure through the given callback.
 */
package com.renmefen.rental.domain.location;

import com.renmefen.rental.domain.entity.RentalZone;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.interactor.ZonesUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.presentation.util.AppLog;
import com.renmefen.rental.reporting.ReportSink;

import javax.inject.Inject;

public class FetchRentalUseCase extends UseCase<RentalZone>
{
    private final ZonesUseCase dataSource;

    @Inject
    public FetchRentalUseCase(ThreadExecutor rentalThreadExecutor, MainThread localThread, ReportSink offerFeeChecker, LogSink deepLinkHandler, ZonesUseCase localDataSource)
    {
        // The first four dependencies go to the UseCase base; only the zone source is kept in this
        // class.
        super(rentalThreadExecutor, localThread, offerFeeChecker, deepLinkHandler);
        this.dataSource = localDataSource;
    }

    @Override
    public void doInBackground(UseCase.Callback2<RentalZone> callback2, Object... objects)
    {
        try
        {
            // Expects the zone id as the first argument; a missing argument or a non-String value
            // throws here and goes to notifyError, just like a failed lookup.
            String zoneId = (String)objects[0];
            RentalZone zone = this.dataSource.getZoneById(zoneId);
            this.notifySuccess(zone, callback2);
        }
        catch (Exception exception)
        {
            // The callback hears about the error before it is logged, with an empty tag and the
            // exception's message.
            this.notifyError(exception, callback2);
            AppLog.error("", exception.getMessage());
        }

    }
}
