/*
 * Loads the FAQ list through the injected use case and routes results or failures to an attached
 * FaqView. loadFaqs calls dispatchStart before the request and calls dispatchStop first in both
 * callbacks, so the stop is issued on success and on error alike. A non-empty result goes to
 * showFaqs and an empty one to showEmptyState. openFaq is the method FaqAdapter's row clicks call
 * to show a single entry.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.fetch.FetchListUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

public final class FaqPresenter extends NotificationBroadcaster<FaqPresenter.FaqView> {

    private final Application application;
    private final FetchListUseCase faqUseCase;

    @Inject
    public FaqPresenter(Application application, FetchListUseCase getFAQUseCase ) {
        super(application);
        this.application = application;
        this.faqUseCase = getFAQUseCase;
    }

    public final void loadFaqs() {
        dispatchStart();

        faqUseCase.execute(new UseCase.Callback2<List<Extra>>() {
            @Override
            public void onSuccess(List<Extra> result) {
                dispatchStop();
                FaqView faqView = getListener();
                if(faqView != null) {
                    if(!result.isEmpty()){
                        faqView.showFaqs(result);
                    } else {
                        faqView.showEmptyState();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                dispatchStop();
                FaqView faqView = getListener();
                if(faqView != null) {
                    if (error instanceof NetworkException) {
                        // NetworkException is checked before the other types and is shown with its
                        // own message, or with an empty string when that message is null.
                        faqView.showNetworkError(error.getMessage() == null ? "" : error.getMessage());
                    } else {

                        if(error instanceof RateLimitException) {
                            // Rate limiting reuses the network-error view method, but passes a
                            // localized string instead of the exception's message.
                            faqView.showNetworkError(application.getString(R.string.RateLimitError));

                        } else if (error instanceof ConnectException){
                            faqView.showConnectionError(application.getString(R.string.server_connection_error));

                        } else if (error instanceof UnknownHostException){
                            faqView.showConnectionError(application.getString(R.string.error_connection_description));

                        } else {
                            faqView.showGenericError();
                        }
                    }
                }
            }
        }, Locale.getDefault().getLanguage());
    }

    /**
     * Returns Unit.INSTANCE when a view showed the entry and null when none is attached; the
     * adapter's click lambda ignores the result.
     */
    public final Unit openFaq(Extra faq) {
        FaqView faqView = getListener();
        if(faqView != null) {
            faqView.showFaq(faq);
            return Unit.INSTANCE;
        }
        return null;
    }

    public interface FaqView extends NotificationBroadcaster.NotificationCallback{
        void showFaq(Extra faq);
        void showFaqs(List<? extends Extra> faqs);
        void showNetworkError(String stringFormat);
        void showConnectionError(String server_connection_error);
        void showEmptyState();
        void showGenericError();
    }
}
