/*
 * Tests the error-mapping interceptor without a network: a real OkHttpClient is built whose second
 * interceptor makes up the server's reply, so the interceptor under test sees exactly the status
 * and body each test chooses. The interceptor comes from ApiModule's provider, with a
 * ResponseBodyParser over the module's own Gson converter factory, so error bodies are parsed with
 * the same JSON setup the app uses. Each call returns either the body text or whatever was thrown.
 * The tests then check the exception's exact type, message and parsed fields against the status
 * code and error name that were sent.
 */
package com.renmefen.rental.data;

import com.renmefen.rental.data.api.ApiModule;
import com.renmefen.rental.data.api.ResponseBodyParser;
import com.renmefen.rental.domain.exception.CodeNotExistException;
import com.renmefen.rental.domain.exception.HoursInvalidException;
import com.renmefen.rental.domain.exception.InsufficientTimeToCreateRentalException;
import com.renmefen.rental.domain.exception.NearbyZonesNotFoundException;
import com.renmefen.rental.domain.exception.NetworkException;
import com.renmefen.rental.domain.exception.PasswordInvalidException;
import com.renmefen.rental.domain.exception.RateLimitException;

import org.junit.Test;

import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** ApiErrorInterceptor as ApiModule builds it (its parser over the app's Gson), before a server that answers as given. */
public class ApiErrorInterceptorTest {

    /**
     * The module is only used as a factory for the Gson, the converter factory and the
     * interceptor; no dependency graph is built around it.
     */
    private final ApiModule module = new ApiModule();

    private Object answer(int code, String body) {
        // Order matters: OkHttp runs application interceptors in the order they are added, so the
        // error interceptor wraps the fake server below it. The fake never calls proceed, so the
        // request never reaches the URL's host.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(module.provideErrorsInterceptor(
                        new ResponseBodyParser(module.provideGsonConverterFactory(module.provideGson()))))
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(code).message("status " + code)
                        .body(ResponseBody.create(MediaType.get("application/json"), body)).build())
                .build();
        // Catching Throwable turns both IOExceptions and unchecked exceptions from the interceptor
        // into a return value, so tests can assert on the type instead of using expected-exception
        // rules.
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/api/x").build()).execute()) {
            // Only reached when the interceptor lets the response through; try-with-resources
            // closes it after the body is read.
            return response.body().string();
        } catch (Throwable thrown) {
            return thrown;
        }
    }

    /**
     * jse_info is spliced in raw, so info must already be JSON text. For example, error("X", "{}")
     * gives {"name":"X","message":"msg X","jse_shortmsg":"s","jse_info":{}}, and "null" yields a
     * JSON null.
     */
    private static String error(String name, String info) {
        return "{\"name\":\"" + name + "\",\"message\":\"msg " + name + "\",\"jse_shortmsg\":\"s\",\"jse_info\":" + info + "}";
    }

    @Test
    public void errorNamesBecomeDomainExceptionsWithTheirInfo() {
        Object password = answer(401, error("IncorrectPasswordError", "{}"));
        assertTrue(String.valueOf(password), password instanceof PasswordInvalidException);
        // The exception message is the body's message field, not the status line "status 401".
        assertEquals("msg IncorrectPasswordError", ((Exception) password).getMessage());

        HoursInvalidException hours = (HoursInvalidException) answer(400, error("HoursInvalidError",
                "{\"serviceHours\":[{\"start\":8,\"end\":21}],\"operation\":\"delivery\"}"));
        // Each serviceHours entry's start and end become the start and end hours of the first
        // service-hours item.
        assertEquals(8, hours.getServiceHours().get(0).getStartHour());
        assertEquals(21, hours.getServiceHours().get(0).getEndHour());
        assertEquals("delivery", hours.getOperation());

        InsufficientTimeToCreateRentalException time = (InsufficientTimeToCreateRentalException) answer(400,
                error("InsufficientPeriodTimeToCreateRentalError", "{\"MINIMUM_RENTAL_PERIOD_IN_MINUTES\":90}"));
        assertEquals(90, time.getRemainingTime());
        // A null jse_info still maps to the exception, with remaining time 0 instead of a parse
        // failure.
        assertEquals(0, ((InsufficientTimeToCreateRentalException) answer(400,
                error("InsufficientPeriodTimeToCreateRentalError", "null"))).getRemainingTime());

        NearbyZonesNotFoundException zones = (NearbyZonesNotFoundException) answer(404,
                error("NearbyZonesNotFoundError", "{\"cities\":[\"Madrid\",\"Barcelona\"]}"));
        assertEquals(Arrays.asList("Madrid", "Barcelona"), zones.getZoneNames());

        // the upper 4xx band (430-499) carries error bodies too
        assertTrue(answer(450, error("PromocodeNotExistsError", "{}")) instanceof CodeNotExistException);

        // a name the app does not know keeps the server's message
        Object unknown = answer(422, error("BrandNewError", "{}"));
        // assertSame on the class rules out any subclass, so the fallback is the base
        // NetworkException itself.
        assertSame(NetworkException.class, unknown.getClass());
        assertEquals("msg BrandNewError", ((Exception) unknown).getMessage());
    }

    @Test
    public void statusCodesOutsideTheErrorBands() {
        // A 200 passes through untouched and the body text comes back unchanged.
        assertEquals("{\"ok\":true}", answer(200, "{\"ok\":true}"));
        // 429 is a rate limit whatever the body holds (here not even JSON)
        assertTrue(answer(429, "Too many requests") instanceof RateLimitException);
        // 5xx and 3xx are plain network failures: the body, even a named error, is not read
        Object server = answer(503, error("IncorrectPasswordError", "{}"));
        assertSame(NetworkException.class, server.getClass());
        assertSame(NetworkException.class, answer(304, "").getClass());
    }
}
