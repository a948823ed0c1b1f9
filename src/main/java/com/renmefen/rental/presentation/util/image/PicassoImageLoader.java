/*
 * Implements image loading with a supplied Picasso instance.
 */
package com.renmefen.rental.presentation.util.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.renmefen.bipi.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class PicassoImageLoader implements ImageLoader {

    private Picasso picasso;

    public PicassoImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    @Override
    public void load(String url, ImageView imageView) {
        // An empty or null url shows the hidden-car drawable instead; a null imageView makes the
        // call do nothing.
        if (!TextUtils.isEmpty(url) && imageView != null) {
            picasso.load(url).into(imageView);
        } else if (imageView != null) {
            picasso.load(R.drawable.ic_hidden_car).into(imageView);
        }
    }

    @Override
    public void prefetch(String url, Callback callback) {
        // Fetches into Picasso's cache without a target and reports through the callback; the url
        // is passed unchecked.
        picasso.load(url).fetch(callback);
    }
}
