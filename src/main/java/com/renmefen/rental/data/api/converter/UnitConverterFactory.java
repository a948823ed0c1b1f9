/*
 * Supplies a Retrofit response converter only for calls whose declared return type is kotlin Unit.
 * For any other type the factory returns null, which tells Retrofit to try the next registered
 * factory. The one shared converter instance closes the body without reading it and returns
 * Unit.INSTANCE.
 */
package com.renmefen.rental.data.api.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class UnitConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(annotations, "annotations");
        Intrinsics.checkParameterIsNotNull(retrofit, "retrofit");

        // The type must equal the Unit class exactly. Any other type, including a parameterized
        // one, is declined with null.
        return Intrinsics.areEqual(type, Unit.class)
                ? UnitConverter.instance
                : null;
    }

    // Discards the response body for calls declared to return Unit
    private static final class UnitConverter implements Converter<ResponseBody, Unit> {
        public static final UnitConverter instance = new UnitConverter();

        @Override
        public Unit convert(ResponseBody value) {
            // The body is closed before returning so its resources are released even though
            // nothing is read.
            closeBody(value);
            return Unit.INSTANCE;
        }

        public void closeBody(ResponseBody value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            value.close();
        }
    }
}
