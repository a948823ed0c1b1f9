/*
 * Backs a ViewPager with one page per Vehicle, inflating layout_item_vehicletype for each
 * position. Each page shows the transmission text and a similar-model hint, loads the image
 * through Picasso after the view is posted, and shows an info icon when the vehicle has notes,
 * which opens MainPresenter.showVehicleDetails. setVehicleTypes replaces the list and notifies the
 * pager. Because getItemPosition always returns POSITION_NONE, every existing page is then
 * destroyed and rebuilt. The Activity is held only through a WeakReference.
 */
package com.renmefen.rental.presentation.ui.module.main;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.viewpager.widget.PagerAdapter;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.Vehicle;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VehicleTypePagerAdapter extends PagerAdapter {
    /**
     * instantiateItem calls get() on this reference to inflate views and read strings, so pages
     * can only be built while the Activity is still referenced.
     */
    private WeakReference<Activity> activityRef;
    private MainPresenter presenter;
    private List<Vehicle> vehicleTypes;
    private Picasso picasso;

    @Inject
    public VehicleTypePagerAdapter(Activity activity, MainPresenter presenter, Picasso picasso) {
        this.activityRef = new WeakReference<>(activity);
        this.presenter = presenter;
        this.picasso = picasso;
        this.vehicleTypes = new ArrayList<>();
        // This is a static AppCompat switch, so turning it on here affects vector drawable loading
        // across the whole app process, not just this adapter.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(activityRef.get());
        ViewGroup viewGroup = (ViewGroup) layoutInflater.inflate(R.layout.layout_item_vehicletype, container, false);
        Vehicle vehicle = vehicleTypes.get(position);

        TypefaceTextView tv_principal_vehicle = viewGroup.findViewById(R.id.tv_principal_vehicle);
        tv_principal_vehicle.setText(vehicle.getTransmission());

        TypefaceTextView tv_similar_model = viewGroup.findViewById(R.id.tv_similar_model);
        // A null or empty feature list shows the guaranteed-models text; any other list shows the
        // or-similar-models text.
        if (vehicle.getFeatures() == null || vehicle.getFeatures().size() == 0) {
            tv_similar_model.setText(activityRef.get().getString(R.string.guaranteed_models));
        } else {
            tv_similar_model.setText(activityRef.get().getString(R.string.or_similar_models));
        }

        ImageView iv_car_image = viewGroup.findViewById(R.id.iv_car_image);
        TextView tv_sold_out_poster = viewGroup.findViewById(R.id.tv_sold_out_poster);

        // Posting waits until the view is attached, so fit() can size the image to the ImageView's
        // bounds.
        iv_car_image.post(() -> {
            loadImage(vehicle, iv_car_image);
        });

        // element visibility

        tv_sold_out_poster.setVisibility(View.GONE);
        // Every page is shown as available: the poster is hidden and the image is at full opacity.
        iv_car_image.setAlpha(1f);

        View icon = viewGroup.findViewById(R.id.iv_category_info);
        if (!TextUtils.isEmpty(vehicle.getNotes())) {
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(v -> onInfoClick(vehicle, v));
        } else {
            // INVISIBLE keeps the icon's space, so the layout is the same with or without notes.
            icon.setVisibility(View.INVISIBLE);
        }

        // The same view is added to the container and returned, because isViewFromObject matches
        // pages by identity.
        container.addView(viewGroup);
        return viewGroup;
    }

    private void loadImage(Vehicle vehicle, ImageView ivCarImage) {
        // The image source is whatever getSize returns, scaled to fit inside the view without
        // cropping.
        picasso.load(vehicle.getSize())
                .fit()
                .centerInside()
                .into(ivCarImage);
    }

    private void onInfoClick(Vehicle vehicle, View view) {
        showInfo(vehicle);
    }

    /**
     * Replaces the pages; every page is rebuilt (see getItemPosition).
     */
    public void setVehicleTypes(List<? extends Vehicle> vehicleTypes) {
        this.vehicleTypes.clear();
        this.vehicleTypes.addAll(vehicleTypes);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object passed in is the view returned by instantiateItem, so it can be removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return vehicleTypes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The page title is the vehicle's id, not a translated name.
        return vehicleTypes.get(position).getId();
    }

    private void showInfo(Vehicle vehicleType) {
        presenter.showVehicleDetails(vehicleType);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager rebuild all pages after
        // notifyDataSetChanged, so edited data never leaves stale views behind.
        return POSITION_NONE;
    }
}
