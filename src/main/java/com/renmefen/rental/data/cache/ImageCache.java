package com.renmefen.rental.data.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import javax.inject.Inject;
import javax.inject.Singleton;

// Bitmap cache sized to an eighth of the maximum heap, measured in kilobytes
@Singleton
public class ImageCache extends LruCache<String, Bitmap> {
    @Inject
    public ImageCache() {
        // The size is in kilobytes, so with a 256 MB max heap the limit is 262144 / 8 = 32768 KB.
        // Unless sizeOf is overridden, LruCache counts each entry as 1, so this is really a cap on
        // the number of entries.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }
}
