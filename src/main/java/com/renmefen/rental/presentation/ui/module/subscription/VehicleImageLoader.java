/*
 * Runnable that, when run on the UI thread, loads the URL through the activity's Picasso, scales
 * it inside the bounds of the vehicle image view and sets it there.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.widget.ImageView;

import com.renmefen.bipi.R;

final class VehicleImageLoader implements Runnable {
    final String url;
    final SubscriptionDetailActivity activity;

    VehicleImageLoader(String url, SubscriptionDetailActivity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getPicasso().load(this.url).fit().centerInside().into((ImageView) activity._$_findCachedViewById(R.id.iv_vehicle_image));
    }
}
