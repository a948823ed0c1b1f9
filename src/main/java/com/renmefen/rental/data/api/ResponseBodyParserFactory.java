/*
 * Builds ResponseBodyParser instances for injection: it holds a provider of GsonConverterFactory,
 * and each get asks that provider and constructs a new parser with the result.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;

import retrofit2.converter.gson.GsonConverterFactory;

public final class ResponseBodyParserFactory implements Factory<ResponseBodyParser> {
    private final javax.inject.Provider<GsonConverterFactory> converterFactoryProvider;

    public ResponseBodyParserFactory(javax.inject.Provider<GsonConverterFactory> converterFactoryProvider) {
        this.converterFactoryProvider = converterFactoryProvider;
    }

    @Override
    public ResponseBodyParser get() {
        return createResponseBodyParser(this.converterFactoryProvider);
    }

    public static ResponseBodyParser createResponseBodyParser(javax.inject.Provider<GsonConverterFactory> converterFactoryProvider) {
        // Unlike the module-backed factories, this calls the constructor directly, so the result
        // needs no null check; a null converter factory fails in the parser's constructor instead.
        return new ResponseBodyParser(converterFactoryProvider.get());
    }

    public static ResponseBodyParserFactory create(javax.inject.Provider<GsonConverterFactory> converterFactoryProvider) {
        return new ResponseBodyParserFactory(converterFactoryProvider);
    }
}
