/*
 * Verifies a user's identity from two cached document images: doInBackground unpacks five string
 * params, looks up the front and back bitmaps in ImageCache, encodes each to PNG bytes and passes
 * them with the document number and issuing country to UserInteractor.verifyIdentity. The
 * resulting UserName goes to the callback through notifySuccess; any exception on the way,
 * including bad params, is routed to notifyError instead.
 */
package com.renmefen.rental.domain.listing;

import android.graphics.Bitmap;

import com.renmefen.rental.logging.LogSink;
import com.renmefen.rental.reporting.ReportSink;
import com.renmefen.rental.data.cache.ImageCache;
import com.renmefen.rental.domain.entity.UserName;
import com.renmefen.rental.domain.interactor.UserInteractor;
import com.renmefen.rental.domain.thread.MainThread;
import com.renmefen.rental.domain.thread.ThreadExecutor;
import com.renmefen.rental.domain.usecase.UseCase;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

public class SaveListingUseCase extends UseCase<UserName> {
    private final UserInteractor userInteractor;
    private ImageCache imageCache;

    /**
     * Constructor.
     *
     * @param threadExecutor execute the async tasks.
     * @param reporter       log reports.
     * @param logger         log actions.
     * @param mainThread     run tasks on the main thread (UI).
     */
    @Inject
    public SaveListingUseCase(ThreadExecutor threadExecutor, ReportSink reporter, LogSink logger,
                              MainThread mainThread, UserInteractor userInteractor,
                              ImageCache imageCache) {
        // The superclass takes the main thread before the reporter and logger, unlike the
        // parameter order of this constructor.
        super(threadExecutor, mainThread, reporter, logger);
        this.userInteractor = userInteractor;
        this.imageCache = imageCache;
    }

    /**
     * Encodes the cached front and back images as PNG and verifies the identity with them.
     *
     * @param params the arguments to process the use case
     */
    @Override
    public void doInBackground(UseCase.Callback2<UserName> callback, Object... params) {
        try {
            // Params must be userId, front key, back key, document number and issuing country, in
            // that order; fewer than five entries or a non-String entry throws, and the catch
            // reports it.
            String userId = (String) params[0];
            String frontImagekey = (String) params[1];
            String backImagekey = (String) params[2];
            String documentNumber = (String) params[3];
            String issuingCountry = (String) params[4];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            this.imageCache.getBitmap(frontImagekey).compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] frontImageBytes = stream.toByteArray();
            // Without the reset, the back image would be appended after the front one, so
            // backImageBytes would hold both images.
            stream.reset();
            this.imageCache.getBitmap(backImagekey).compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] backImageBytes = stream.toByteArray();
            UserName verifyIdentity = this.userInteractor.verifyIdentity(userId, frontImageBytes, backImageBytes, documentNumber, issuingCountry);
            stream.flush();
            stream.close();
            notifySuccess(verifyIdentity, callback);
        } catch (Exception e) {
            notifyError(e, callback);
        }
    }
}
