/*
 * Supplies the UnitConverterFactory made by ApiModule.provideUnitConverterFactory; it has no
 * inputs besides the module, so get, getApiStore and provideApiStore just pass the module along.
 */
package com.renmefen.rental.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.renmefen.rental.data.api.converter.UnitConverterFactory;

public final class ApiStoreFactory implements Factory<UnitConverterFactory> {
    private final ApiModule module;

    public ApiStoreFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public UnitConverterFactory get() {
        return getApiStore(this.module);
    }

    public static UnitConverterFactory getApiStore(ApiModule module) {
        return provideApiStore(module);
    }

    public static ApiStoreFactory create(ApiModule module) {
        return new ApiStoreFactory(module);
    }

    public static UnitConverterFactory provideApiStore(ApiModule module) {
        // Each call asks the module again, so whether callers share one UnitConverterFactory
        // depends on ApiModule; a null return throws with this message.
        return Preconditions.checkNotNull(module.provideUnitConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
