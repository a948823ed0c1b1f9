/*
 * Shows the splash screen and hands its start-up to an injected SplashPresenter, which drives the
 * UI back through the SplashView callbacks. onCreate passes the launch rentalId extra to the
 * presenter, which is set as the listener in onCreate and cleared in onDestroy. Registration is
 * held only between onResume and onPause. onStart starts the presenter and a Branch session whose
 * callbacks also go to the presenter. The presenter then either shows the retry or chat button or
 * calls one of the open methods, each of which finishes the splash and starts the next screen;
 * view lookups go through an id-keyed cache.
 */
package com.renmefen.rental.presentation.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.TaskStackBuilder;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import java.util.HashMap;

import javax.inject.Inject;

import io.branch.referral.Branch;

public final class SplashActivity extends BaseActivity implements SplashPresenter.SplashView {

    @Inject
    public DialogFactory dialogManager;

    @Inject
    public SplashPresenter presenter;

    public final SplashPresenter getPresenter() {
        return presenter;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {


        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        setDebugDrawerEnabled(false);
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Fullscreen: hide the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() + View.SYSTEM_UI_FLAG_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_FULLSCREEN + View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION + View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        presenter.setListener(this);
        Intent callingIntent = getIntent();
        Bundle extras = callingIntent.getExtras();
        // extras.get returns any type, so a missing bundle, a missing key or a non-String rentalId
        // all end up as a null deep link.
        Object rentalId = extras != null ? extras.get("rentalId") : null;
        presenter.setDeepLink(rentalId instanceof String ? (String) rentalId : null);


        // The retry button only re-runs the presenter's start-up; it stays hidden until
        // showLoadError makes it visible.
        findCachedViewById(R.id.btn_retry)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getPresenter().retryInit();
                    }
                });
    }

    @Override
    public void onNotificationStart() {
        // A notification start hides both recovery buttons, undoing showLoadError and
        // showRetryPrompt.
        findCachedViewById(R.id.btn_chat)
                .setVisibility(View.GONE);

        findCachedViewById(R.id.btn_retry)
                .setVisibility(View.GONE);
    }

    @Override
    public void onNotificationStop() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so registration covers exactly the resumed period.
        presenter.register();
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, the mirror of onResume's order.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        presenter.dispatchStart();

        // Branch handling
        Branch branch = Branch.getInstance();
        // The cast requires the injected presenter to implement Branch's init listener; if it does
        // not, every start throws ClassCastException here.
        Branch.BranchReferralInitListener listener = (Branch.BranchReferralInitListener) presenter;
        // Reads getIntent(), which onNewIntent keeps current, so link data delivered to an
        // existing splash is used on the next start.
        branch.initSession(listener, getIntent().getData(), this);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the first launch intent and onStart would
        // pass Branch stale link data.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setListener in onCreate.
        presenter.clearListener();
    }

    @Override
    public void showLoadError() {

        findCachedViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // The splash screen itself stands for the progress while the start data is prefetched.
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showRetryPrompt() {
        findCachedViewById(R.id.btn_chat).setVisibility(View.VISIBLE);
    }

    @Override
    public void openHome() {
        // The overridden finish below also applies the popup transition.
        finish();
        startActivity(WelcomeActivity.launcher.createIntent(this));
    }

    @Override
    public void openPartnerWelcome() {
        finish();
        startActivity(new Intent(this, CabifyActivity.class));
    }

    @Override
    public void openPhoneSignIn() {
        finish();
        Intent mainIntent = MainActivity.companion.newIntent(this);
        Intent phoneIntent = PhoneActivity.createIntent(this);
        // MainActivity is placed under PhoneActivity, so going back from phone sign-in lands on
        // the main screen instead of leaving the app.
        TaskStackBuilder.create(this)
                .addNextIntent(mainIntent)
                .addNextIntent(phoneIntent)
                .startActivities();
    }

    @Override
    public void openCheckout() {
        finish();
        Intent intent = CheckoutActivity.Companion.createIntent(this);
        // Starts checkout through a one-entry task stack rather than a plain startActivity.
        TaskStackBuilder.create(this)
                .addNextIntent(intent)
                .startActivities();
    }

    @Override
    public void finish() {
        super.finish();
        // Every open method calls finish, so each exit from the splash uses these popup
        // animations.
        overridePendingTransition(R.anim.popup_show, R.anim.popup_hide);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // The activity component is built from the session manager's current user component, so
        // the injected presenter and dialog factory come from that user scope.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    public static final class SplashActivityLauncher {
        public final Intent createIntent(Context context) {
            Intent t = new Intent(context, SplashActivity.class);
            // With CLEAR_TOP and SINGLE_TOP, an existing splash in the task has the activities
            // above it removed and receives onNewIntent instead of being recreated.
            t.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return t;
        }

        private SplashActivityLauncher() {
        }
    }

    /**
     * A single shared launcher; the private constructor leaves this as its only instance.
     */
    public static final SplashActivityLauncher Companion = new SplashActivityLauncher();
    private HashMap viewCache;

    /**
     * The map is built on first use; the first call for btn_retry runs findViewById and stores the
     * view, and later calls return the stored one. A null lookup is stored too, but get then
     * returns null again, so that id is searched on each call.
     */
    public View findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }
}
