/*
 * Supplies the Gson instance from ApiModule.provideGson with no inputs besides the module; get and
 * getGson both end in provideGson, which throws with the given message if the module returns null.
 */
package com.renmefen.rental.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final ApiModule module;

    public GsonFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return getGson(this.module);
    }

    public static Gson getGson(ApiModule module) {
        return provideGson(module);
    }

    public static GsonFactory create(ApiModule module) {
        return new GsonFactory(module);
    }

    public static Gson provideGson(ApiModule module) {
        return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
