/*
 * Lets the user pick a city from a searchable list and hands the pick back to the calling screen.
 * onCreate registers this activity as the presenter's listener, builds the toolbar, list and
 * search field, shows the progress bar and asks the presenter to load cities, passing in the city
 * from the launching Intent. The presenter then calls back here: showCities fills the adapter and
 * swaps the progress bar for the list, and showCity sets the result and closes. The presenter's
 * registration follows onResume and onPause, while its listener stays set from onCreate until
 * onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.City;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.SimpleTextWatcher;

import java.util.List;

import javax.inject.Inject;

/**
 * Picker for the delivery city of a subscription. The cities come from the presenter, the search
 * field filters them by name, and the chosen city is returned to the caller as the Serializable
 * extra "province_extra".
 */
public final class SelectProvinceActivity extends BaseActivity implements SelectProvincePresenter.SelectProvinceView {

    /**
     * Key for the incoming city that createIntent writes and onCreate reads; it is not the key
     * used for the result.
     */
    private static final String EXTRA_CITY = "extra_city";
    /**
     * Key under which showCity stores the chosen city in the result Intent, so the caller must
     * read it with this same string.
     */
    private static final String EXTRA_PROVINCE = "province_extra";

    @Inject
    public SelectProvincePresenter presenter;
    @Inject
    public DialogFactory dialogManager;
    /**
     * One adapter takes both the full list from showCities and each search query from the text
     * watcher.
     */
    @Inject
    public SubscriptionCitiesAdapter provincesAdapter;

    /**
     * The selected city may be null; the list then shows no city in bold.
     */
    public static Intent createIntent(Activity activity, City selectedCity) {
        Intent intent = new Intent(activity, SelectProvinceActivity.class);
        // onCreate reads this back with getSerializableExtra and casts it to City, so a null city
        // arrives there as null.
        intent.putExtra(EXTRA_CITY, selectedCity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is set before loading so the presenter's callbacks reach this screen.
        presenter.setListener(this);
        setupViews();
        // Called before loadCities so the list stays hidden behind the progress bar until
        // showCities swaps them.
        presenter.showLoading();
        presenter.loadCities((City) getIntent().getSerializableExtra(EXTRA_CITY));
    }

    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it.
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getString(R.string.select_province_title));
        // Closing with the up arrow never calls setResult, so the caller gets the default
        // RESULT_CANCELED and no city.
        toolbar.setNavigationOnClickListener(view -> finish());

        RecyclerView recyclerView = findViewById(R.id.rv_provinces);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(provincesAdapter);

        ((EditText) findViewById(R.id.et_search)).addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change: typing "Ma" filters on "Ma",
                // and clearing the field filters on "".
                provincesAdapter.filterCities(s.toString());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onPause() {
        // Unregistering comes before super.onPause, mirroring register, which comes after
        // super.onResume.
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with setListener in onCreate; after this the presenter no longer has this screen
        // as its listener.
        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        findViewById(R.id.pb_progress).setVisibility(View.VISIBLE);
        findViewById(R.id.rv_provinces).setVisibility(View.GONE);
    }

    @Override
    public void showCities(List<City> cities, City selectedCity) {
        findViewById(R.id.pb_progress).setVisibility(View.GONE);
        findViewById(R.id.rv_provinces).setVisibility(View.VISIBLE);
        // The selected city goes along with the list so the adapter can mark it.
        provincesAdapter.setCities(cities, selectedCity);
    }

    /**
     * Returns the chosen city to the caller and closes the picker.
     */
    @Override
    public void showCity(City city) {
        Intent data = new Intent();
        data.putExtra(EXTRA_PROVINCE, city);
        // RESULT_OK together with the city extra is what tells the caller that a city was chosen.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onNotificationStart() {
        // Only the progress bar changes here; the list keeps whatever visibility it had.
        findViewById(R.id.pb_progress).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        findViewById(R.id.pb_progress).setVisibility(View.GONE);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity component on the session's user component and fills the @Inject
        // fields from it.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_province;
    }
}
