/*
 * Drives the promo code screen: it reads the signed-in user from SessionManager, loads that user's
 * promo codes as Quote items, tracks the typed code and submits it, turning each outcome into one
 * call on the attached PromoCodeView. Typing flows through onCodeChanged into codeInput, which
 * gates the apply button; applyCode sends codeInput with the user id and, on success, reloads the
 * list. Both network paths map exceptions to view messages by instanceof checks in a fixed order,
 * ending in a generic error. Only the apply path brackets its request with dispatchStart and
 * dispatchStop.
 */
package com.renmefen.rental.presentation.ui.module.promo;

import android.app.Application;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Quote;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.domain.exception.CodeAlreadyFirstUseException;
import com.renmefen.rental.domain.exception.CodeExpiredException;
import com.renmefen.rental.domain.exception.CodeFirstUseOnlyException;
import com.renmefen.rental.domain.exception.CodeNotExistException;
import com.renmefen.rental.domain.exception.CodeOneUseOnlyException;
import com.renmefen.rental.domain.exception.CodeReferralSameUserException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.PromocodeDepletedException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.domain.usecase.AsyncUseCase;
import com.renmefen.rental.domain.usecase.UseCase;
import com.renmefen.rental.domain.list.LoginUseCase;
import com.renmefen.rental.domain.list.RentalsByKeyUseCase;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PromoCodePresenter extends NotificationBroadcaster<PromoCodePresenter.PromoCodeView> {
    /**
     * Kept for resource lookups: the rate limit and connection error texts are read from it
     * through getString.
     */
    private final Application applicationField;
    /**
     * Queried on every call to getCurrentUser, so the user is never cached in this presenter.
     */
    private final SessionManager sessionManager;
    /**
     * Submits a code: applyCodeFor calls its login with the user id, codeInput and a callback that
     * registers the result handlers.
     */
    private final LoginUseCase applyPromoCodeUseCase;
    /**
     * Loads the list: fetchPromoCodes calls its execute with a callback and the user id, and
     * receives a List of Quote.
     */
    private final RentalsByKeyUseCase getPromoCodesUseCase;
    /**
     * Latest text from onCodeChanged. It starts empty, so the apply button stays disabled until
     * three characters are typed; it is read again when a PromocodeDepletedException arrives.
     */
    private String codeInput;

    /**
     * These static accessors give the nested callback classes below a way to reach this
     * presenter's private members; they add no logic of their own.
     */
    public static final Application getApplication(PromoCodePresenter promoCodePresenter) {
        return promoCodePresenter.applicationField;
    }

    /**
     * Used by the apply success handler to reload the list for the same user the code was applied
     * for.
     */
    public static final void fetchPromoCodesFor(PromoCodePresenter promoCodePresenter, UserAccount userAccount) {
        promoCodePresenter.fetchPromoCodes(userAccount);
    }

    /**
     * Returns the field as it is at the moment of the call, not the value that was sent with the
     * request.
     */
    public static final String getCodeInput(PromoCodePresenter promoCodePresenter) {
        return promoCodePresenter.codeInput;
    }

    /**
     * Built through PromoCodePresenterFactory. Each argument is checked with Kotlin's Intrinsics,
     * which throws on null, before any field is set; super(application) runs first because Java
     * requires it.
     */
    @Inject
    public PromoCodePresenter(Application application, SessionManager sessionManager, LoginUseCase loginUseCase, RentalsByKeyUseCase rentalsByKeyUseCase) {
        super(application);
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(sessionManager, "sessionManager");
        Intrinsics.checkParameterIsNotNull(loginUseCase, "applyPromoCode");
        Intrinsics.checkParameterIsNotNull(rentalsByKeyUseCase, "getPromoCodesUseCase");
        this.applicationField = application;
        this.sessionManager = sessionManager;
        this.applyPromoCodeUseCase = loginUseCase;
        this.getPromoCodesUseCase = rentalsByKeyUseCase;
        this.codeInput = "";
    }

    /**
     * Returns null when the session has no user; loadPromoCodes and applyCode both branch on that.
     */
    private final UserAccount getCurrentUser() {
        return this.sessionManager.getUser();
    }

    /**
     * With a user, the apply button state is pushed first from the current codeInput, then the
     * list fetch starts. Without a user the view is sent to login and nothing is fetched; if no
     * view is attached either, nothing happens.
     */
    public final void loadPromoCodes() {
        UserAccount userAccount = getCurrentUser();
        if (userAccount != null) {
            updateApplyButton();
            fetchPromoCodes(userAccount);
            return;
        }
        PromoCodeView listener = getListener();
        if (listener != null) {
            listener.navigateToLogin();
        }
    }

    /**
     * Stores the whole current text on every change, then recomputes the button state; a null
     * CharSequence fails the check.
     */
    public final void onCodeChanged(CharSequence charSequence) {
        Intrinsics.checkParameterIsNotNull(charSequence, "s");
        this.codeInput = charSequence.toString();
        updateApplyButton();
    }

    /**
     * Returns Unit when a view received the update and null when none is attached; the callers in
     * this class ignore the result.
     */
    private final Unit updateApplyButton() {
        PromoCodeView listener = getListener();
        if (listener != null) {
            // Enabled only above two characters: "AB" has length 2 and disables, "ABC" has length
            // 3 and enables. The text is not trimmed, so spaces count.
            listener.setApplyEnabled(this.codeInput.length() > 2);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Returns null and sends nothing when no user is in the session. It does not recheck the
     * three-character rule, which only the button state enforces.
     */
    public final Unit applyCode() {
        UserAccount userAccount = getCurrentUser();
        if (userAccount != null) {
            applyCodeFor(userAccount);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Unlike applyCodeFor, this makes no dispatchStart or dispatchStop calls. Both the list and
     * the error are dropped when no view is attached.
     */
    private final void fetchPromoCodes(UserAccount userAccount) {
        this.getPromoCodesUseCase.execute(new UseCase.Callback2<List<Quote>>() {
            @Override
            public void onSuccess(List<Quote> promoCodes) {
                Intrinsics.checkParameterIsNotNull(promoCodes, "promoCodes");
                PromoCodeView listener = PromoCodePresenter.this.getListener();
                if (listener != null) {
                    listener.showPromoCodes(promoCodes);
                }
            }

            @Override
            public void onError(Throwable error) {
                Intrinsics.checkParameterIsNotNull(error, "error");
                // The checks run in this order and the first matching type wins, so an exception
                // matching more than one listed type is reported by the earliest branch.
                if (error instanceof NetworkException) {
                    PromoCodeView listener = PromoCodePresenter.this.getListener();
                    if (listener != null) {
                        String message = error.getMessage();
                        // A NetworkException without a message is shown with an empty string
                        // rather than null.
                        if (message == null) {
                            message = "";
                        }
                        listener.showNetworkError(message);
                        return;
                    }
                    return;
                }
                if (error instanceof RateLimitException) {
                    PromoCodeView listener = PromoCodePresenter.this.getListener();
                    if (listener != null) {
                        // The text comes from string resources, not from the exception, so the
                        // view receives the app's own wording.
                        String string = PromoCodePresenter.getApplication(PromoCodePresenter.this).getString(R.string.RateLimitError);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string, "application.getString(R.string.RateLimitError)");
                        listener.showRateLimitError(string);
                        return;
                    }
                    return;
                }
                if (error instanceof ConnectException) {
                    PromoCodeView listener = PromoCodePresenter.this.getListener();
                    if (listener != null) {
                        String string = PromoCodePresenter.getApplication(PromoCodePresenter.this).getString(R.string.server_connection_error);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string, "application.getString(R.….server_connection_error)");
                        listener.showConnectionError(string);
                        return;
                    }
                    return;
                }
                // Connection refused and unknown host use different resource strings but the same
                // showConnectionError call.
                if (error instanceof UnknownHostException) {
                    PromoCodeView listener = PromoCodePresenter.this.getListener();
                    if (listener != null) {
                        String string = PromoCodePresenter.getApplication(PromoCodePresenter.this).getString(R.string.error_connection_description);
                        Intrinsics.checkExpressionValueIsNotNull((Object) string, "application.getString(R.…r_connection_description)");
                        listener.showConnectionError(string);
                        return;
                    }
                    return;
                }
                // Any other Throwable ends here, with a generic error that carries no message.
                PromoCodeView listener = PromoCodePresenter.this.getListener();
                if (listener != null) {
                    listener.showGenericError();
                }
            }
        }, userAccount.getId());
    }

    /**
     * Sends codeInput and the user id through applyPromoCodeUseCase.login. The local classes
     * follow Kotlin's lambda shape: ApplyCallback receives the AsyncUseCase and registers one
     * success handler and one error handler on it, and each handler calls dispatchStop before it
     * updates the view.
     */
    private final void applyCodeFor(UserAccount userAccount) {
        // Start is signalled before the request; both handlers below call dispatchStop, so a
        // completed request pairs one start with one stop.
        dispatchStart();
        final class ApplyCallback extends Lambda<Unit> implements Function1<AsyncUseCase<Quote>, Unit> {
            ApplyCallback() {
                // Arity 1, matching Function1.
                super(1);
            }

            @Override
            public Unit invoke(AsyncUseCase<Quote> asyncUseCase) {
                bind(asyncUseCase);
                return Unit.INSTANCE;
            }

            /**
             * Registers the success handler first and the error handler second on the AsyncUseCase
             * it receives; a null receiver fails the check.
             */
            public final void bind(AsyncUseCase<Quote> asyncUseCase) {
                Intrinsics.checkParameterIsNotNull(asyncUseCase, "$receiver");
                final class CodeAppliedCallback extends Lambda<Unit> implements Function1<Quote, Unit> {
                    CodeAppliedCallback() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(Quote quote) {
                        onCodeApplied(quote);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Order on success: stop, start a reload of the list for the same user so the
                     * applied code can appear there, then pass the returned Quote to the view.
                     */
                    public final void onCodeApplied(Quote quote) {
                        Intrinsics.checkParameterIsNotNull(quote, "code");
                        PromoCodePresenter.this.dispatchStop();
                        PromoCodePresenter.fetchPromoCodesFor(PromoCodePresenter.this, userAccount);
                        PromoCodeView listener = PromoCodePresenter.this.getListener();
                        if (listener != null) {
                            listener.showAppliedCode(quote);
                        }
                    }
                }
                asyncUseCase.onSuccess(new CodeAppliedCallback());
                final class ApplyErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
                    ApplyErrorCallback() {
                        super(1);
                    }

                    @Override
                    public Unit invoke(Throwable error) {
                        handle(error);
                        return Unit.INSTANCE;
                    }

                    public final void handle(Throwable error) {
                        Intrinsics.checkParameterIsNotNull(error, "error");
                        // Runs before any branch, so the stop signal is sent even when no view is
                        // attached.
                        PromoCodePresenter.this.dispatchStop();
                        // The code-specific exceptions are checked before the network and
                        // connection types; anything unmatched falls through to showGenericError.
                        if (error instanceof CodeAlreadyFirstUseException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showAlreadyFirstUse();
                            }
                        } else if (error instanceof CodeFirstUseOnlyException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showFirstUseOnly();
                            }
                        } else if (error instanceof CodeNotExistException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showCodeNotExist();
                            }
                        } else if (error instanceof CodeOneUseOnlyException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showOneUseOnly();
                            }
                        } else if (error instanceof CodeReferralSameUserException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showReferralSameUser();
                            }
                        } else if (error instanceof CodeExpiredException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showCodeExpired();
                            }
                        } else if (error instanceof PromocodeDepletedException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                // Passes codeInput as it is now. If the user edited the field
                                // while the request ran, the edited text is shown, not the code
                                // that was sent.
                                listener.showPromoDepleted(PromoCodePresenter.getCodeInput(PromoCodePresenter.this));
                            }
                        } else if (error instanceof NetworkException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                String message = error.getMessage();
                                // As in the list fetch, a missing message becomes an empty string.
                                if (message == null) {
                                    message = "";
                                }
                                listener.showNetworkError(message);
                            }
                        } else if (error instanceof ConnectException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                String string = PromoCodePresenter.getApplication(PromoCodePresenter.this).getString(R.string.server_connection_error);
                                Intrinsics.checkExpressionValueIsNotNull((Object) string, "application.getString(R.….server_connection_error)");
                                listener.showConnectionError(string);
                            }
                        } else if (error instanceof UnknownHostException) {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                String string = PromoCodePresenter.getApplication(PromoCodePresenter.this).getString(R.string.error_connection_description);
                                Intrinsics.checkExpressionValueIsNotNull((Object) string, "application.getString(R.…r_connection_description)");
                                listener.showConnectionError(string);
                            }
                        } else {
                            PromoCodeView listener = PromoCodePresenter.this.getListener();
                            if (listener != null) {
                                listener.showGenericError();
                            }
                        }
                    }
                }
                asyncUseCase.onError(new ApplyErrorCallback());
            }
        }
        // The value sent is codeInput at this moment; later typing does not change the request.
        this.applyPromoCodeUseCase.login(userAccount.getId(), this.codeInput, new ApplyCallback());
    }

    /**
     * Implemented by the screen. Every presenter call to it is null-guarded, so the view may be
     * absent at any time. navigateToLogin comes only from loadPromoCodes, showRateLimitError only
     * from the list fetch, and showPromoDepleted receives the code text.
     */
    public interface PromoCodeView extends NotificationBroadcaster.NotificationCallback {
        void navigateToLogin();

        void setApplyEnabled(boolean enabled);

        void showAlreadyFirstUse();

        void showAppliedCode(Quote quote);

        void showCodeExpired();

        void showCodeNotExist();

        void showConnectionError(String message);

        void showFirstUseOnly();

        void showGenericError();

        void showNetworkError(String message);

        void showOneUseOnly();

        void showPromoCodes(List<? extends Quote> promoCodes);

        void showPromoDepleted(String code);

        void showRateLimitError(String message);

        void showReferralSameUser();
    }
}
