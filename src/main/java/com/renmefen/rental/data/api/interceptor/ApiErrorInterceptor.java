/*
 * Turns each HTTP response whose status is outside 200–299 into a domain exception thrown from the
 * OkHttp interceptor chain, so callers get typed failures instead of error responses. intercept
 * lets the request proceed, then toException sorts by status code. A 429 becomes a rate-limit
 * exception. Other 4xx codes have their body parsed by the injected ResponseBodyParser into an
 * ApiError, whose error name picks the exception type. Every other code becomes a generic
 * NetworkException. The result is thrown through sneakyThrow, so checked domain exceptions can
 * leave intercept even though it only declares IOException.
 */
package com.renmefen.rental.data.api.interceptor;

import com.renmefen.rental.data.api.ResponseBodyParser;
import com.renmefen.rental.data.api.model.ApiError;
import com.renmefen.rental.data.api.model.ApiErrorInfo;
import com.renmefen.rental.domain.exception.ActionNotAvailableExceptionException;
import com.renmefen.rental.domain.exception.AlreadyHasPendingExtensionException;
import com.renmefen.rental.domain.exception.AlreadyHasRentalException;
import com.renmefen.rental.domain.exception.AlreadySubscribedException;
import com.renmefen.rental.domain.exception.AlreadyUnsubscribedException;
import com.renmefen.rental.domain.exception.CardCompromisedWithSubscriptionException;
import com.renmefen.rental.domain.exception.CodeAlreadyFirstUseException;
import com.renmefen.rental.domain.exception.CodeExpiredException;
import com.renmefen.rental.domain.exception.CodeFirstUseOnlyException;
import com.renmefen.rental.domain.exception.CodeNotExistException;
import com.renmefen.rental.domain.exception.CodeOneUseOnlyException;
import com.renmefen.rental.domain.exception.CodeReferralSameUserException;
import com.renmefen.rental.domain.exception.DaysInAdvanceException;
import com.renmefen.rental.domain.exception.DocumentationAlreadyApprovedException;
import com.renmefen.rental.domain.exception.EditPaymentChargeException;
import com.renmefen.rental.domain.exception.EditPaymentMethodException;
import com.renmefen.rental.domain.exception.EmailAlreadyExistException;
import com.renmefen.rental.domain.exception.EmailAlreadyRegisteredException;
import com.renmefen.rental.domain.exception.EmailNotRegisteredException;
import com.renmefen.rental.domain.exception.EmailRegisteredInRenmefenException;
import com.renmefen.rental.domain.exception.ExtensionNotAvailableException;
import com.renmefen.rental.domain.exception.ExtensionsDisabledError;
import com.renmefen.rental.domain.exception.HoursInvalidException;
import com.renmefen.rental.domain.exception.InsufficientTimeToCreateRentalException;
import com.renmefen.rental.domain.exception.InsuranceMissingException;
import com.renmefen.rental.domain.exception.InvalidDateRangeException;
import com.renmefen.rental.domain.exception.InvalidExtensionReturnDateError;
import com.renmefen.rental.domain.exception.LicenseAlreadyApprovedException;
import com.renmefen.rental.domain.exception.MissingLicenseException;
import com.renmefen.rental.domain.exception.NearbyZonesNotFoundException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.NotActiveUserException;
import com.renmefen.rental.domain.exception.PasswordInvalidException;
import com.renmefen.rental.domain.exception.PhoneAlreadyRegisteredException;
import com.renmefen.rental.domain.exception.PhoneNotFoundException;
import com.renmefen.rental.domain.exception.PhoneRegisteredInRenmefenException;
import com.renmefen.rental.domain.exception.PromocodeDepletedException;
import com.renmefen.rental.domain.exception.RateLimitException;
import com.renmefen.rental.domain.exception.RentalDatesOverlapException;
import com.renmefen.rental.domain.exception.RentalForNextMonthException;
import com.renmefen.rental.domain.exception.SoldOutException;
import com.renmefen.rental.domain.exception.SubscriptionNotUnsubscribedException;
import com.renmefen.rental.domain.exception.SubscriptionUnderCommitmentException;
import com.renmefen.rental.domain.exception.SubscriptionplanNotAvailableException;
import com.renmefen.rental.domain.exception.UserAlreadyRegisteredException;
import com.renmefen.rental.domain.exception.WrongVerificationCodeException;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * {@link Interceptor} that parses domain API errors into exceptions and throws them.
 */
public final class ApiErrorInterceptor implements Interceptor {

    /**
     * Converts an error response body into an ApiError; it is used only on the 4xx path, never for
     * 429.
     */
    private final ResponseBodyParser exceptionParser;

    public ApiErrorInterceptor(ResponseBodyParser exceptionParser) {
        this.exceptionParser = exceptionParser;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request proceeds first and only the returned response is inspected, so IOExceptions
        // raised while calling out pass through this interceptor unchanged.
        Response response = chain.proceed(chain.request());

        // isSuccessful covers codes 200 through 299, so a 1xx or 3xx response that reaches this
        // point is converted too.
        if (!response.isSuccessful()) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement, so the compiler sees the method end here. The thrown
            // exception may be checked.
            throw sneakyThrow(toException(response));
        }

        return response;
    }

    /**
     * Example: 404 lies in the first range and is parsed, 429 yields RateLimitException, and 500
     * or 302 fall past every branch and become a NetworkException without a message.
     */
    private Exception toException(Response response) throws IOException {
        int statusCode = response.code();

        // The 4xx range is split around 429 so that only the rate-limit code skips body parsing;
        // 400–428 and 430–499 are handled the same way.
        if (400 <= statusCode && 429 > statusCode) {
            return parseErrorBody(response);
        } else if (statusCode == 429) {
            // The body is not read on this path, so the response is closed here to release its
            // resources before the exception is returned.
            response.close();
            return new RateLimitException();
        } else if (430 <= statusCode && 499 >= statusCode) {
            return parseErrorBody(response);
        }

        // Same as the 429 branch: the body is left unread, so the response is closed here.
        response.close();
        return new NetworkException();
    }

    private Exception parseErrorBody(Response response) throws IOException {
        // The parsed ApiError is dereferenced below without a null check; its error name drives
        // the mapping and its message is passed to most exceptions.
        ApiError error = exceptionParser.convertBody(response.body(), ApiError.class);

        // A missing error name skips the switch and ends at the generic NetworkException below,
        // which still carries the server message.
        if (error.getError() != null) {
            // A switch on a String matches with equals, so names must match exactly, including
            // case; any name not listed reaches the default branch.
            switch (error.getError()) {
                case "ChargeSubscriptioncontractError":
                    return new EditPaymentChargeException(error.getMessage());
                case "EditPaymentmethodAlreadyUnsubscribeError":
                    return new EditPaymentMethodException(error.getMessage());
                case "ResetValidationError":
                    return new WrongVerificationCodeException(error.getMessage());
                case "HoursInvalidError":
                    // Both info.hourRanges and info.operation are required here. If either is
                    // absent, a NullPointerException is thrown from this method instead of a
                    // domain exception being returned.
                    ApiErrorInfo hoursInfo = error.getInfo();
                    List hourRanges = hoursInfo != null ? hoursInfo.getHourRanges() : null;
                    if (hourRanges == null) {
                        throw new NullPointerException();
                    }
                    // getInfo() is called again without a check; it is known to be non-null at
                    // this point because hourRanges could only be non-null if info was.
                    String operation = error.getInfo().getOperation();
                    if (operation == null) {
                        throw new NullPointerException();
                    }
                    return new HoursInvalidException(hourRanges, operation, error.getMessage());
                case "UserAlreadyExistsError":
                    return new UserAlreadyRegisteredException(error.getMessage());
                case "PromocodeNotExistsError":
                    return new CodeNotExistException(error.getMessage());
                case "SoldOutError":
                    return new SoldOutException(error.getMessage());
                case "PromocodeDepletedError":
                    return new PromocodeDepletedException();
                case "PromocodeOneUseOnlyError":
                    return new CodeOneUseOnlyException(error.getMessage());
                case "PromocodeExpiredError":
                    return new CodeExpiredException(error.getMessage());
                case "CantApplyOwnReferralCodeError":
                    return new CodeReferralSameUserException(error.getMessage());
                case "AlreadyAppliedFirstUseError":
                    return new CodeAlreadyFirstUseException(error.getMessage());
                case "EmailAlreadyExistsError":
                    return new EmailAlreadyExistException(error.getMessage());
                case "IncorrectPasswordError":
                    return new PasswordInvalidException(error.getMessage());
                case "PromocodeFirstUseOnlyError":
                    return new CodeFirstUseOnlyException(error.getMessage());
                case "AlreadyUnsubscribedError":
                    return new AlreadyUnsubscribedException(error.getMessage());
                case "AlreadyHasPendingExtensionError":
                    return new AlreadyHasPendingExtensionException(error.getMessage());
                case "InsuranceMissingError":
                    return new InsuranceMissingException(error.getMessage());
                case "DocumentationAlreadyApprovedError":
                    return new DocumentationAlreadyApprovedException(error.getMessage());
                case "SubscriptionNotUnsubscribedError":
                    return new SubscriptionNotUnsubscribedException(error.getMessage());
                case "LicenseAlreadyApprovedError":
                    return new LicenseAlreadyApprovedException(error.getMessage());
                case "UserLicenseMissingError":
                    return new MissingLicenseException(error.getMessage());
                case "InsufficientPeriodTimeToCreateRentalError":
                    // Defaults to 0 when info or its field is missing. The Integer is unboxed only
                    // after both null checks, so an info with minimumRentalMinutes 30 yields an
                    // exception carrying 30 and never a NullPointerException.
                    int minimumRentalMinutes = 0;
                    if (error.getInfo() != null && error.getInfo().getMinimumRentalMinutes() != null) {
                        minimumRentalMinutes = error.getInfo().getMinimumRentalMinutes();
                    }
                    return new InsufficientTimeToCreateRentalException(minimumRentalMinutes);
                case "AlreadyHasRentalError":
                    return new AlreadyHasRentalException(error.getMessage());
                case "SubscriptionHasPendingRentalsError":
                    return new RentalForNextMonthException(error.getMessage());
                case "ExtensionsDisabledError":
                    return new ExtensionsDisabledError(error.getMessage());
                case "ExtensionNotAvailableError":
                    return new ExtensionNotAvailableException(error.getMessage());
                case "InvalidExtensionReturnDateError":
                    return new InvalidExtensionReturnDateError(error.getMessage());
                case "CommitmentError":
                    return new SubscriptionUnderCommitmentException(error.getMessage());
                case "SubscriptionplanNotAvailableError":
                    return new SubscriptionplanNotAvailableException(error.getMessage());
                // AlreadySubscriptionInThisDateError and SharedUserAlreadyAcceptedError both map
                // to AlreadySubscribedException, so callers cannot tell the two cases apart by
                // exception type.
                case "AlreadySubscriptionInThisDateError":
                    return new AlreadySubscribedException(error.getMessage());
                case "DaysInAdvanceToUnsubscribeError":
                    return new DaysInAdvanceException(error.getMessage());
                case "ActionUnavailableError":
                    return new ActionNotAvailableExceptionException(error.getMessage());
                case "NearbyZonesNotFoundError":
                    // cities is null when the response has no info object, and it is passed on as
                    // it stands.
                    List cities = error.getInfo() != null ? error.getInfo().getCities() : null;
                    return new NearbyZonesNotFoundException(cities);
                case "NotRegisteredError":
                    return new EmailNotRegisteredException(error.getMessage());
                case "SharedUserAlreadyAcceptedError":
                    return new AlreadySubscribedException(error.getMessage());
                case "PhoneAlreadyRegisterError":
                    return new PhoneAlreadyRegisteredException(error.getMessage());
                case "PhoneNotFoundError":
                    return new PhoneNotFoundException(error.getMessage());
                case "RentalDatesOverlapError":
                    return new RentalDatesOverlapException(error.getMessage());
                case "EmailAlreadyRegisterError":
                    return new EmailAlreadyRegisteredException(error.getMessage());
                case "EmailRegisteredInRenmefenError":
                    return new EmailRegisteredInRenmefenException(error.getMessage());
                case "PhoneRegisteredInRenmefenError":
                    return new PhoneRegisteredInRenmefenException(error.getMessage());
                case "CardCompromisedWithSubscriptionError":
                    return new CardCompromisedWithSubscriptionException(error.getMessage());
                case "NotActiveUserError":
                    return new NotActiveUserException(error.getMessage());
                case "InvalidDateRangeError":
                    return new InvalidDateRangeException(error.getMessage());
                // An error name not listed above still becomes a NetworkException that keeps the
                // server's message, so callers get the text but no specific type.
                default:
                    return new NetworkException(error.getMessage());
            }
        }

        // Reached only when the error name is null.
        return new NetworkException(error.getMessage());
    }

    /**
     * Throws the given exception without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable
        // propagates unchanged. At the call site T is inferred as RuntimeException, which is why
        // no throws clause is needed there.
        throw (T) thrown;
    }
}
