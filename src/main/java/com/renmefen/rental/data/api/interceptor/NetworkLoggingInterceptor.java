package com.renmefen.rental.data.api.interceptor;

import okio.Buffer;
import okio.BufferedSource;

import com.crashlytics.android.Crashlytics;
import com.renmefen.rental.domain.exception.NetworkException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link Interceptor} that logs failed HTTP calls into Crashlytics.
 *
 * On request, it will add an User-Agent header.
 * On response, when the result is not successful (!= 2xx)
 * it will also log the request body, the response code, the response body and the requested URL.
 * When the call throws, the exception is logged together with the request body and URL.
 */
public final class NetworkLoggingInterceptor implements Interceptor {

    private final String userAgent;

    public NetworkLoggingInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // addHeader appends rather than replaces, so a User-Agent already on the request is kept
        // and this one is sent as well. The header is added before proceed, so the server and the
        // logged request both carry it.
        request = request.newBuilder().addHeader("User-Agent", userAgent).build();

        try {
            Response response = chain.proceed(request);

            if (!response.isSuccessful()) {
                logFailedResponse(request, response);
            }
            return response;
        } catch (Exception e) {
            // Logging happens before the rethrow, so callers still see the original exception.
            logException(request, e);
            throw e;
        }
    }

    private Response logFailedResponse(Request request, Response response) throws IOException {
        String cause;
        String requestBody = readRequestBody(request);
        String responseCode = String.valueOf(response.code());
        String responseBody = null;

        ResponseBody responseBodyObj = response.body();
        if (responseBodyObj != null) {
            BufferedSource bufferedSource = responseBodyObj.source();
            if (bufferedSource != null) {
                bufferedSource.request(Long.MAX_VALUE);
                Buffer buffer = bufferedSource.buffer();
                if (buffer != null) {
                    Buffer bufferCopy = buffer.clone();
                    if (bufferCopy != null) {
                        // This decodes with the platform default charset, not the charset of the
                        // response's content type.
                        responseBody = bufferCopy.readString(Charset.defaultCharset());
                    }
                }
            }
        }

        // the cause is the json "name" or "message" if present, else the raw body; an empty body falls back to the http response message
        if (responseBody != null && responseBody.length() > 0) {
            cause = responseBody;

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // When "name" is present it wins over "message". If neither key is present, or the
                // body is not a JSON object, cause keeps the raw body.
                cause = jsonObject.has("name") ?
                        jsonObject.getString("name") :
                        jsonObject.getString("message");
            } catch (JSONException ignore) {
                // not a json, or without a message
            }

            if (cause == null) {
                cause = response.message();
            }
        } else {
            cause = response.message();
        }

        String errorMessage = "\n" +
                "            Request:\n" +
                "                URL: " + request.url() + "\n" +
                "                Body: " + requestBody + "\n" +
                "            Response:\n" +
                "                Code: " + responseCode + "\n" +
                "                Body: " + responseBody + "\n" +
                "            ";

        NetworkException exception = new NetworkException(errorMessage);

        // replace the stack trace with a single element holding the response code, URL and cause
        exception.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("", "<- " + responseCode + " " + request.url(), cause, 0)
        });
        Crashlytics.logException(exception);

        // recreate the response with the response body that was read
        return response
                .newBuilder()
                .body(responseBody != null ? ResponseBody.create(response.body() != null ? response.body().contentType() : null, responseBody) : null)
                .build();
    }

    private void logException(Request request, Exception e) throws IOException {
        String requestBody = readRequestBody(request);
        String errorMessage = "\n" +
                "            Request:\n" +
                "                URL: " + request.url() + "\n" +
                "                Body: " + requestBody + "\n" +
                "            ";

        try {
            // This builds a new exception of the caught exception's own class through its public
            // (String) constructor. Classes without such a constructor, or whose constructor
            // fails, are not logged at all.
            Exception wrappedException = e.getClass().getConstructor(String.class).newInstance(errorMessage);
            wrappedException.setStackTrace(new StackTraceElement[]{
                    new StackTraceElement("", request.url().toString(), e.getClass().getSimpleName(), 0)
            });
            Crashlytics.logException(wrappedException);
        } catch (NoSuchMethodException ignore) {
            // nothing we can do
        } catch (InvocationTargetException ignore) {
            // nothing we can do
        } catch (InstantiationException ignore) {
            // nothing we can do
        } catch (IllegalAccessException ignore) {
            // nothing we can do
        }
    }

    private String readRequestBody(Request request) throws IOException {
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written once more into a fresh buffer, which try-with-resources then
            // closes.
            try (final Buffer buffer = new Buffer()) {
                requestBody.writeTo(buffer);
                // This decodes as UTF-8 whatever the request's content type.
                return maskPassword(buffer.readUtf8());
            }
        }
        // Requests without a body, e.g. GET, log the body as "null".
        return null;
    }

    /**
     * Substitutes everything between password quotes with asterisks.
     */
    private String maskPassword(String body) {
        // The regex is case-insensitive, so "Password" also matches, but the replacement always
        // writes the lowercase key. Only a key followed directly by a quoted value, with no
        // whitespace around the colon, is masked. The lazy match ends at the first quote after at
        // least one character.
        return Pattern.compile("\"password\":\".+?\"", Pattern.CASE_INSENSITIVE).matcher(body).replaceAll("\"password\":\"****\"");
    }
}
