/*
 * Shows a single screen whose continue button hands control to the presenter, and turns the
 * presenter's results into navigation, dialogs or toasts. The presenter and dialog factory arrive
 * through injectDependencies. onCreate then starts the presenter, wires the button and registers
 * the activity as its listener. onResume and onPause register and unregister it, and onDestroy
 * clears the listener before teardown. Start and stop notifications toggle the button's loading
 * state. Both navigation paths finish this activity before launching the next screen, so it does
 * not stay behind on the back stack.
 */
package com.renmefen.rental.presentation.ui.module.cabify;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CabifyActivity extends BaseActivity implements CabifyPresenter.View {

    @Inject
    public CabifyPresenter presenter;

    @Inject
    public DialogFactory dialogManager;

    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * Returns the injected presenter, throwing an uninitialized-property exception instead of
     * returning null when injection has not filled the field; the click listener goes through this
     * getter.
     */
    public final CabifyPresenter getPresenter() {
        CabifyPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must already be injected when super.onCreate returns; each null check in
        // this method throws rather than carrying on with no presenter.
        CabifyPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // The button is wired before setListener, so it exists by the time the presenter can call
        // back into this view.
        presenter.start();
        setupContinueButton();
        presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.setListener(this);
    }

    /**
     * Looks the button up through the view cache and forwards clicks through getPresenter(), so a
     * missing presenter fails with the uninitialized-property exception rather than a plain null
     * pointer.
     */
    private final void setupContinueButton() {
        ((TypefaceButton)this._$_findCachedViewById(R.id.btn_continue)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CabifyActivity.this.getPresenter().onContinueClicked();
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        CabifyPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CabifyPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.unregister();
    }

    @Override
    protected void onDestroy() {
        // clearListener runs before super.onDestroy, so the presenter lets go of this view while
        // the activity is still intact.
        CabifyPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.clearListener();
        super.onDestroy();
    }

    @Override
    public void onNotificationStart() {
        ((TypefaceButton)this._$_findCachedViewById(R.id.btn_continue)).setLoading(true);
    }

    @Override
    public void onNotificationStop() {
        ((TypefaceButton)this._$_findCachedViewById(R.id.btn_continue)).setLoading(false);
    }

    @Override
    public void navigateToMain() {
        // finish() is requested before startActivity, so this screen is removed and back
        // navigation from the main screen does not return here.
        this.finish();
        this.startActivity(MainActivity.companion.newIntent((Context)this));
    }

    @Override
    public void showTutorial(List<BannerItem> tutorialScreens) {
        // Null is rejected up front; an empty list is accepted and passed to the tutorial screen
        // as is.
        Intrinsics.checkParameterIsNotNull(tutorialScreens, "tutorialScreens");
        this.finish();
        this.startActivity(TutorialActivity.createIntent((Context)this, tutorialScreens));
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        DialogFactory dialogManager = this.dialogManager;
        if (dialogManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
        }

        // Errors that carry a message get a modal dialog, while connection and server errors below
        // use a toast instead.
        dialogManager.showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), message, this.getString(R.string.ok), null);
    }

    @Override
    public void showUnexpectedError() {
        DialogFactory dialogManager = this.dialogManager;
        if (dialogManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
        }

        dialogManager.showDialog(R.drawable.ic_oops, this.getString(R.string.error_generic), this.getString(R.string.an_unexpected_error_ocurred), this.getString(R.string.ok), null);
    }

    @Override
    public void showConnectionError(String description) {
        Intrinsics.checkParameterIsNotNull(description, "description");
        this.showToast(description);
    }

    @Override
    public void showServerError(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.showToast(message);
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity component from the user component held by sessionManager and injects
        // this activity, which fills presenter and dialogManager.
        this.sessionManager.getUserComponent().createActivityComponent(new ActivityModule((Activity)this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cabify;
    }

    /**
     * Lazily creates the cache map, then returns the cached view for id, or looks it up with
     * findViewById and stores it. A miss stores null, and because get then returns null, the
     * lookup runs again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }


    /**
     * Holder with no members; the constructor that takes the marker just delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }


    /**
     * Overriding without calling super leaves the back button without effect, so leaving this
     * screen has to go through the continue button.
     */
    @Override
    public void onBackPressed() {
    }
}
