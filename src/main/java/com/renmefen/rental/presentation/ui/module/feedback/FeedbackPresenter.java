/*
 * Drives a feedback screen. It holds a service record, an integer rating and a comment set from
 * outside, and sends them through UploadFeedbackUseCase when the user submits. Submitting with a
 * rating of zero only asks the view for a rating. Otherwise an upload starts with dispatchStart,
 * and the success or error callback calls dispatchStop and routes the outcome to a single view
 * method. Errors are sorted by type into network, rate-limit, connection and unknown messages,
 * with texts taken from the Application's string resources. Every view call first checks
 * getListener() for null, so no view method runs while no listener is attached.
 */
package com.renmefen.rental.presentation.ui.module.feedback;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.ServiceRecord;
import com.renmefen.rental.domain.entity.RentalOrderDraft;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.detail.UploadFeedbackUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackPresenter extends
    NotificationBroadcaster<FeedbackPresenter.FeedbackView> {
  private final Application application;

  private final UploadFeedbackUseCase uploadFeedbackUseCase;

  /**
   * Record sent with the upload and shown by refreshStatus; null until setStatus is called.
   */
  private ServiceRecord status;

  /**
   * Whole-number rating; zero, the initial value, counts as no rating and blocks onSubmitClicked.
   */
  private int rating;

  /**
   * Passed to the use case unchanged, so it stays null if setComment was never called.
   */
  private String comment;

  @Inject
  public FeedbackPresenter(final Application application,
      final UploadFeedbackUseCase uploadFeedback) {
    super(application);

    this.application = application;
    this.uploadFeedbackUseCase = uploadFeedback;
  }

  /**
   * Shows the stored record, then disables submit; the listener is fetched again before the second
   * call, and each call is skipped when no view is attached.
   */
  public final void refreshStatus() {
    final FeedbackPresenter.FeedbackView view = this.getListener();
    if (view != null) {
      view.showStatus(status);
    }

    FeedbackPresenter.FeedbackView nextView = this.getListener();
    if (nextView != null) {
      nextView.setSubmitEnabled(false);
    }

  }

  public final void onSubmitClicked() {
    FeedbackPresenter.FeedbackView view;
    if (this.rating == 0) {
      view = this.getListener();
      if (view != null) {
        view.showRatingRequired();
      }
    } else {
      this.uploadFeedback(false);
    }

  }

  /**
   * Reads the record, rating and comment once and passes them with the retry flag, which is false
   * from onSubmitClicked and true from retryUpload. Reassigning the fields while the request runs
   * does not change the values already passed in.
   */
  private final void uploadFeedback(boolean retry) {
    // Paired with the dispatchStop that both the success and the error callback call below.
    this.dispatchStart();
    UploadFeedbackUseCase useCase = this.uploadFeedbackUseCase;
    ServiceRecord currentStatus = status;
    int currentRating = this.rating;
    String currentComment = this.comment;
    // The rating is boxed to Integer for this call; the Function1 block registers the success and
    // error handlers on the AsyncUseCase it receives.
    useCase.changeStatus(currentStatus, retry, Integer.valueOf(currentRating), currentComment,
        new Function1<AsyncUseCase<RentalOrderDraft>, Unit>() {
      @Override
      public Unit invoke(AsyncUseCase<RentalOrderDraft> receiver) {
        this.configure(receiver);
        return Unit.INSTANCE;
      }

      public final void configure(AsyncUseCase<RentalOrderDraft> receiver) {
        receiver.onSuccess(new Function1<RentalOrderDraft, Unit>() {
          @Override
          public Unit invoke(RentalOrderDraft order) {
            this.handleSuccess(order);
            return Unit.INSTANCE;
          }

          // Either way the loading state started in uploadFeedback ends.
          public final void handleSuccess(RentalOrderDraft order) {
            final FeedbackPresenter.FeedbackView view;
            // A null order is reported through showEmptyResult instead of showResult.
            if (order != null) {
              FeedbackPresenter.this.dispatchStop();
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                // The rating is read when the callback runs, so it is whatever setRating last
                // stored at that moment.
                view.showResult(order, FeedbackPresenter.this.rating);
              }

            } else {
              FeedbackPresenter.this.dispatchStop();
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                view.showEmptyResult();
              }

            }
          }
        });
        receiver.onError(new Function1<Throwable, Unit>() {
          @Override
          public Unit invoke(Throwable error) {
            this.handleError(error);
            return Unit.INSTANCE;
          }

          // Checks run in order and the first matching instanceof wins; any error outside the four
          // listed types goes to showUnknownError.
          public final void handleError(Throwable error) {
            FeedbackPresenter.this.dispatchStop();
            final FeedbackPresenter.FeedbackView view;
            if (error instanceof NetworkException) {
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                String part = error.getMessage();
                // A NetworkException without a message is shown as an empty string rather than
                // null.
                if (part == null) {
                  part = "";
                }

                view.showNetworkError(part);
              }

            } else if (error instanceof RateLimitException) {
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                String message = FeedbackPresenter.this.application
                    .getString(R.string.RateLimitError);
                view.showRateLimitError(message);
              }

            } else if (error instanceof ConnectException) {
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                String message = FeedbackPresenter.this.application
                    .getString(R.string.server_connection_error);
                view.showConnectionError(message);
              }

            } else if (error instanceof UnknownHostException) {
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                String message = FeedbackPresenter.this.application
                    .getString(R.string.error_connection_description);
                view.showConnectionError(message);
              }

            } else {
              view = FeedbackPresenter.this.getListener();
              if (view != null) {
                view.showUnknownError();
              }

            }
          }
        });
      }
    });

  }

  /**
   * Re-sends with retry set to true and skips the zero-rating check made in onSubmitClicked.
   */
  public final void retryUpload() {
    this.uploadFeedback(true);
  }

  public final void setRating(float rating) {
    // The cast truncates toward zero: 3.7 becomes 3, and 0.5 becomes 0, which disables submit
    // below.
    int value = (int) rating;
    this.rating = value;
    FeedbackPresenter.FeedbackView view = this.getListener();
    if (view != null) {
      view.showRating(value);
    }

    boolean enabled = this.rating != 0;

    FeedbackPresenter.FeedbackView nextView = this.getListener();
    if (nextView != null) {
      nextView.setSubmitEnabled(enabled);
    }

  }

  public final void setComment(String comment) {
    this.comment = comment;
  }

  public final void setStatus(ServiceRecord status) {
    this.status = status;
  }

  /**
   * Each result and error path ends in exactly one of these calls when a view is attached.
   */
  public interface FeedbackView extends NotificationBroadcaster.NotificationCallback {
    void showStatus(ServiceRecord status);

    void showResult(RentalOrderDraft order, int rating);

    void showEmptyResult();

    void showRatingRequired();

    void setSubmitEnabled(boolean enabled);

    void showRateLimitError(String message);

    void showConnectionError(String message);

    void showNetworkError(String message);

    void showUnknownError();

    void showRating(int rating);
  }
}
