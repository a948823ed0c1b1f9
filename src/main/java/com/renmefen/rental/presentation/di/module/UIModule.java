/*
 * Provides one Picasso for the app, built from the Application with the builder's default
 * settings, and wraps it in a PicassoImageLoader bound as ImageLoader. Both are @Singleton, so
 * within one component every ImageLoader shares that single Picasso.
 */
package com.renmefen.rental.presentation.di.module;

import android.app.Application;

import com.renmefen.rental.presentation.util.image.ImageLoader;
import com.renmefen.rental.presentation.util.image.PicassoImageLoader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Image loading: one Picasso for the app, behind the ImageLoader the screens use.
 */
@Module
public class UIModule {

    @Provides
    @Singleton
    Picasso providePicasso(Application application) {
        return new Picasso.Builder(application).build();
    }

    @Provides
    @Singleton
    ImageLoader provideImageLoader(Picasso picasso) {
        return new PicassoImageLoader(picasso);
    }
}
