/*
 * Turns an OkHttp ResponseBody into an object of a requested class using the Gson-based converter
 * factory given at construction; ConverterServiceFactory passes a ResponseBodyParser to the
 * module's error interceptor.
 */
package com.renmefen.rental.data.api;

import java.io.IOException;
import java.lang.annotation.Annotation;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ResponseBodyParser {
    private final GsonConverterFactory converterFactory;

    @Inject
    public ResponseBodyParser(GsonConverterFactory converterFactory) {
        Intrinsics.checkParameterIsNotNull(converterFactory, "converterFactory");
        this.converterFactory = converterFactory;
    }

    public final <T> T convertBody(ResponseBody body, Class<T> type) throws IOException {
        Intrinsics.checkParameterIsNotNull(type, "type");
        // A null Retrofit and an empty annotation array are passed, so a converter is obtained
        // without any Retrofit instance being built.
        Converter<ResponseBody, ?> responseBodyConverter = this.converterFactory.responseBodyConverter(type, new Annotation[0], null);
        if (responseBodyConverter == null) {
            Intrinsics.throwNpe();
        }
        return (T) responseBodyConverter.convert(body);
    }
}
