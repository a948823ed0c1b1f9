/*
 * Supplies ImageCache objects: create always returns the one shared INSTANCE, while each get or
 * newImageCache call constructs a new ImageCache.
 */
package com.renmefen.rental.data.cache;

import dagger.internal.Factory;

public final class ImageCacheFactory implements Factory<ImageCache> {
    private static final ImageCacheFactory INSTANCE = new ImageCacheFactory();

    @Override
    public ImageCache get() {
        return newImageCache();
    }

    public static ImageCacheFactory create() {
        return INSTANCE;
    }

    public static ImageCache newImageCache() {
        return new ImageCache();
    }
}
