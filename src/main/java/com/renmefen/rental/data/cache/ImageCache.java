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
        // sizeOf is overridden below to report each bitmap's size in kilobytes, so this is a cap on
        // the total memory held.
        super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }
}
