/*
 * Abstraction for loading a URL into an image view or prefetching it.
 */
package com.renmefen.rental.presentation.util.image;

import android.widget.ImageView;

import com.squareup.picasso.Callback;

public interface ImageLoader {

    void load(String url, ImageView imageView);
    void prefetch(String url, Callback callback);
}
