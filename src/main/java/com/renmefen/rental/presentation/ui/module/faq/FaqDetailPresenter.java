/*
 * Presents one FAQ entry and collects a helpful or not-helpful rating for it. loadFaq must run
 * first: it stores the entry whose label sendRating later reads, shows the entry's value, and
 * picks the rating prompt or the rated state from a boolean preference keyed by that label. A
 * rating goes through the injected use case with the label and POSITIVE or NEGATIVE. On success,
 * true is written under the same key, so later loads of that entry show the rated state; failures
 * are mapped to a message by exception type. Every callback checks that a view is still attached.
 */
package com.renmefen.rental.presentation.ui.module.faq;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Extra;
import com.renmefen.rental.domain.entity.ExtraValue;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.fetch.PairQueryUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.util.PreferencesManager;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;

public final class FaqDetailPresenter extends NotificationBroadcaster<FaqDetailPresenter.FaqDetailView> {

    private final Application application;
    private final PreferencesManager preferencesUtils;
    private final PairQueryUseCase sendRatingUseCase;

    /**
     * Set by loadFaq and read by sendRating; null until loadFaq has run.
     */
    private Extra faq;

    @Inject
    public FaqDetailPresenter(Application application, PreferencesManager preferencesUtils, PairQueryUseCase sendRatingUseCase) {
        super(application);
        this.application      = application;
        this.preferencesUtils = preferencesUtils;
        this.sendRatingUseCase = sendRatingUseCase;
    }

    public final Application getApplication() {
        return application;
    }

    public final void loadFaq(Extra faq) {
        this.faq = faq;
        FaqDetailView faqView = getListener();
        if(faqView != null) {
            ExtraValue answer = faq.getValue();
            faqView.showQuestion(answer);

            // Stored flag: whether this question was already rated
            Boolean hasRated = preferencesUtils.get(faq.getLabel(), boolean.class, false);
            // A label with nothing stored reads as false, so a first visit to an entry shows the
            // rating prompt.
            if(hasRated) {
                faqView.showRatedState();
            } else {
                faqView.showRatingPrompt();
            }
        }
    }

    public final void markHelpful() {
        sendRating("POSITIVE");
    }

    public final void markNotHelpful() {
        sendRating("NEGATIVE");
    }

    private void sendRating(String rating) {
        sendRatingUseCase.execute(new UseCase.Callback2<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                // Persisted before the view is touched, so the rated state is kept even when no
                // view is attached.
                preferencesUtils.put(faq.getLabel(), true);

                FaqDetailView faqView = getListener();
                if(faqView != null) faqView.showRatedState();
            }

            @Override
            public void onError(Throwable error) {
                FaqDetailView faqView = getListener();
                if(faqView != null) {
                    // Only these three exception types get specific strings; any other error falls
                    // through to the generic message.
                    if(error instanceof RateLimitException) {
                        faqView.showRateLimitError(application.getString(R.string.RateLimitError));

                    } else if (error instanceof ConnectException){
                        faqView.showConnectionError(application.getString(R.string.server_connection_error));

                    } else if (error instanceof UnknownHostException){
                        faqView.showConnectionError(application.getString(R.string.error_connection_description));

                    } else {
                        faqView.showGenericError(application.getString(R.string.error_generic));
                    }
                }
            }
        }, faq.getLabel(), rating);
    }

    public interface FaqDetailView extends NotificationBroadcaster.NotificationCallback {
        void showQuestion(ExtraValue answer);
        void showRatingPrompt();
        void showRatedState();
        void showGenericError(String message);
        void showConnectionError(String message);
        void showRateLimitError(String message);
    }
}
