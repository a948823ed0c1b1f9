/*
 * Decides where the user goes after pressing continue. It records that the first session is over,
 * then either sends the user straight to the main screen or first loads tutorial screens. Loading
 * runs through TutorialImagePreloader with a callback that installs one success handler and one
 * error handler on the request, and both handlers stop the start notification before touching the
 * view. Every view call is guarded by a listener check, so results that arrive after the listener
 * is cleared are dropped. Error types are mapped to view methods and string resources.
 */
package com.renmefen.rental.presentation.ui.module.cabify;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.preload.TutorialImagePreloader;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.PreferencesManager;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Presentación de cabify business
 */
public final class CabifyPresenter extends NotificationBroadcaster<CabifyPresenter.View> {


    /**
     * Resolves error strings inside the error handler; it is also handed to the superclass
     * constructor.
     */
    private final Application application;
    private final PreferencesManager preferencesUtils;
    /**
     * Loader whose execute call delivers the tutorial screens through the handlers set up in
     * loadTutorialScreens.
     */
    private final TutorialImagePreloader getTutorialScreens;

    private final SessionManager sessionManager;


    /**
     * Exposes the application so the nested error handler can read string resources.
     */
    public final Application getApplication() {
        return this.application;
    }

    @Inject
    public CabifyPresenter(
            Application application,
            SessionManager sessionManager,
            PreferencesManager preferencesUtils,
            TutorialImagePreloader getTutorialScreens) {
        super(application);
        this.application = application;
        this.sessionManager = sessionManager;
        this.preferencesUtils = preferencesUtils;
        this.getTutorialScreens = getTutorialScreens;
    }

    /**
     * Cuando presiona en Continuar, guarda que ya no es la primera sesión de Cabify y continúa.
     */
    public void onContinueClicked() {
        // The flag is written before branching, so it is stored as false even if the tutorial
        // request later fails.
        this.preferencesUtils.put("isFirstCabifySession", false);
        // Tutorial loading happens only when the session manager reports first-time use; otherwise
        // the listener, if set, goes straight to the main screen.
        if (this.sessionManager.isFirstTimeUse()) {
            this.loadTutorialScreens();
        } else if (this.getListener() != null) {
            View view = this.getListener();
            view.navigateToMain();
        }
    }

    private void loadTutorialScreens() {
        // Starts the loading notification; each handler below calls dispatchStop as its first
        // step, so start and stop stay paired once a result or an error arrives.
        this.dispatchStart();

        // Configures the success and error callbacks of the tutorial screens request.
        final class TutorialRequest extends Lambda implements Function1 {
            TutorialRequest() {
                super(1);
            }

            @Override
            public Object invoke(Object request) {
                this.onResult((AsyncUseCase) request);
                return Unit.INSTANCE;
            }

            public final void onResult(AsyncUseCase<List<BannerItem>> it) {
                // A null request is rejected here, reported under the receiver name.
                Intrinsics.checkParameterIsNotNull(it, "$receiver");

                final class TutorialLoadedHandler extends Lambda implements Function1 {
                    TutorialLoadedHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object data) {
                        this.onTutorialLoaded((List) data);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Non-null data with a listener shows the tutorial, even when the list is
                     * empty. Null data falls back to navigateToMain, so a missing result still
                     * moves the user on. With no listener, nothing is shown.
                     */
                    public final void onTutorialLoaded(List<BannerItem> data) {
                        CabifyPresenter.this.dispatchStop();
                        if (data != null) {
                            if (CabifyPresenter.this.getListener() != null) {
                                View view = CabifyPresenter.this.getListener();
                                view.showTutorial(data);
                                return;
                            }
                        }
                        if (CabifyPresenter.this.getListener() != null) {
                            View view = CabifyPresenter.this.getListener();
                            view.navigateToMain();
                        }

                    }
                }
                it.setOnSuccess(new TutorialLoadedHandler());

                final class TutorialErrorHandler extends Lambda implements Function1 {
                    TutorialErrorHandler() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object error) {
                        this.onTutorialError((Throwable) error);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Returns early when there is no listener. Otherwise the first matching type
                     * wins: a ConnectException shows the server connection text and an
                     * UnknownHostException shows the connection description, both through
                     * showConnectionError, while any unmatched type becomes showUnexpectedError.
                     */
                    public final void onTutorialError(Throwable error) {
                        Intrinsics.checkParameterIsNotNull(error, "error");
                        CabifyPresenter.this.dispatchStop();
                        CabifyPresenter.View view = CabifyPresenter.this.getListener();
                        if (view == null) {
                            return;
                        }

                        if (error instanceof NetworkException) {
                            String message = error.getMessage();
                            // A null exception message becomes an empty string, because the
                            // activity's showError rejects null.
                            if (message == null) {
                                message = "";
                            }

                            view.showError(message);
                        } else if (error instanceof RateLimitException) {
                            String rateLimitMessage = CabifyPresenter.this.getApplication().getString(R.string.RateLimitError);
                            Intrinsics.checkExpressionValueIsNotNull(rateLimitMessage, "application.getString(R.string.RateLimitError)");
                            view.showServerError(rateLimitMessage);
                        } else if (error instanceof ConnectException) {
                            String connectMessage = CabifyPresenter.this.getApplication().getString(R.string.server_connection_error);
                            Intrinsics.checkExpressionValueIsNotNull(connectMessage, "application.getString(R.\u2026.server_connection_error)");
                            view.showConnectionError(connectMessage);
                        } else if (error instanceof UnknownHostException) {
                            String unknownHostMessage = CabifyPresenter.this.getApplication().getString(R.string.error_connection_description);
                            Intrinsics.checkExpressionValueIsNotNull(unknownHostMessage, "application.getString(R.\u2026r_connection_description)");
                            view.showConnectionError(unknownHostMessage);
                        } else {
                            view.showUnexpectedError();
                        }

                    }
                }
                it.setOnError(new TutorialErrorHandler());
            }
        }
        // An empty list is the request parameter; results come back through the handlers that
        // TutorialRequest installs.
        this.getTutorialScreens.execute(CollectionsKt.emptyList(), new TutorialRequest());
    }

    public void start() {
    }

    /**
     * Callbacks the activity implements; in this presenter each one is called only after checking
     * that a listener is set.
     */
    public interface View extends NotificationBroadcaster.NotificationCallback {
        void showTutorial(List<BannerItem> data);

        void showError(String message);

        void showConnectionError(String msg);

        void showServerError(String message);

        void navigateToMain();

        void showUnexpectedError();
    }
}
