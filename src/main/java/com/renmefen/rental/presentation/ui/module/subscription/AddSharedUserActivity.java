/*
 * Shows a form for adding or editing a user that shares a subscription, with name, email and phone
 * fields. onCreate wires the views and registers this activity as the presenter's view. It then
 * passes the presenter the user carried in the "extra_user" extra. Field edits flow to the
 * presenter through the three watcher classes. The presenter answers through the view callbacks:
 * it enables the save button, switches to edit mode, closes the screen, or shows error dialogs.
 * Presenter registration follows onResume/onPause, and its listener is dropped in onDestroy.
 */
package com.renmefen.rental.presentation.ui.module.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;
import com.renmefen.rental.presentation.util.CommonExtensionsKt;
import com.renmefen.rental.presentation.dialog.DialogFactory;

import java.io.Serializable;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AddSharedUserActivity extends BaseActivity implements UserFormPresenter.UserFormView {

    /**
     * Static holder so callers can write AddSharedUserActivity.Companion.createIntent(...).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Filled by injectDependencies; the lifecycle methods use it without a null check.
     */
    @Inject
    public UserFormPresenter presenter;
    @Inject
    public DialogFactory dialogManager;

    /**
     * Maps Integer view ids to views; created lazily by findCachedView.
     */
    private HashMap viewCache;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the user under "extra_user", the same key onCreate reads. The Serializable cast
         * throws ClassCastException if the UserAccount instance does not implement Serializable.
         */
        public final Intent createIntent(Activity activity, UserAccount user) {
            Intent intent = new Intent(activity, AddSharedUserActivity.class);
            intent.putExtra("extra_user", (Serializable) user);
            return intent;
        }

        /**
         * Delegates to the private constructor; the static Companion field is built through it
         * with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views and text watchers are wired before the view is attached and the user is set. This
        // way the presenter's callbacks such as showEditingUser find the listeners and cached
        // views already in place.
        setupViews();

        UserFormPresenter userFormPresenter = this.presenter;
        // The listener is set before editUser so that any callback editUser triggers reaches this
        // activity.
        userFormPresenter.setListener(this);
        userFormPresenter = this.presenter;
        userFormPresenter.editUser((UserAccount) getIntent().getSerializableExtra("extra_user"));
    }

    private final void setupViews() {
        // The toolbar must become the support action bar before getSupportActionBar returns it, so
        // the null checks below only guard against that call failing to install it.
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        TypefaceTextView typefaceTextView = (TypefaceTextView) findCachedView(R.id.tv_toolbar_title);
        // Default title for add mode; showEditingUser replaces it with edit_person.
        typefaceTextView.setText(getString(R.string.add_person));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddSharedUserActivity.this.finish();
            }
        });
        ((TypefaceButton) findCachedView(R.id.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validation and saving are left to the presenter, which also controls whether
                // this button is enabled via setSubmitEnabled.
                AddSharedUserActivity.this.getPresenter().save();
            }
        });
        TypefaceEditText typefaceEditText = (TypefaceEditText) findCachedView(R.id.et_name);
        // The first two optional callbacks are passed as null, so only the change callback is
        // supplied.
        CommonExtensionsKt.onTextChange((EditText) typefaceEditText, null, null, new NameWatcher());
        typefaceEditText = (TypefaceEditText) findCachedView(R.id.et_email);
        CommonExtensionsKt.onTextChange((EditText) typefaceEditText, null, null, new EmailWatcher());
        typefaceEditText = (TypefaceEditText) findCachedView(R.id.et_phone);
        CommonExtensionsKt.onTextChange((EditText) typefaceEditText, null, null, new PhoneWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserFormPresenter userFormPresenter = this.presenter;
        // Paired with unregister in onPause, so the presenter is registered only while the screen
        // is in the foreground.
        userFormPresenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        UserFormPresenter userFormPresenter = this.presenter;
        userFormPresenter.unregister();
    }

    @Override
    protected void onDestroy() {
        UserFormPresenter userFormPresenter = this.presenter;
        // Cleared before super.onDestroy so the presenter stops calling back into this activity.
        userFormPresenter.clearListener();
        super.onDestroy();
    }

    public final UserFormPresenter getPresenter() {
        UserFormPresenter userFormPresenter = this.presenter;
        return userFormPresenter;
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        // Builds an activity component from the session's user component and injects presenter and
        // dialogManager into this activity.
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_shared_user;
    }

    /**
     * Intentionally empty: this screen does not react to notifications.
     */
    @Override
    public void onNotificationStart() {
    }

    @Override
    public void onNotificationStop() {
    }

    @Override
    public void setSubmitEnabled(boolean z) {
        TypefaceButton typefaceButton = (TypefaceButton) findCachedView(R.id.btn_save);
        typefaceButton.setEnabled(z);
    }

    @Override
    public void showEditingUser(final UserAccount userAccount) {
        // Switches the form to edit mode. It sets the title, wires the close button to remove this
        // exact user, and fills the three fields from the user's values.
        TypefaceTextView typefaceTextView = (TypefaceTextView) findCachedView(R.id.tv_toolbar_title);
        typefaceTextView.setText(getString(R.string.edit_person));
        ImageView imageView = (ImageView) findCachedView(R.id.btn_close);
        // The close button, which removes this user, is shown only in edit mode.
        imageView.setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AddSharedUserActivity.this.getPresenter().removeUser(userAccount);
            }
        });
        ((TypefaceEditText) findCachedView(R.id.et_name)).setText(userAccount.getName());
        ((TypefaceEditText) findCachedView(R.id.et_email)).setText(userAccount.getEmail());
        ((TypefaceEditText) findCachedView(R.id.et_phone)).setText(userAccount.getPhone());
    }

    @Override
    public void clearForm() {
        ImageView imageView = (ImageView) findCachedView(R.id.btn_close);
        // GONE, so the button also takes up no layout space.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void refreshUsers() {
        // After a successful change, closing the form returns to the previous screen.
        finish();
    }

    @Override
    public void showDuplicateUserError() {
        DialogFactory dialogFactory = this.dialogManager;
        // Both error dialogs share icon, title and button, and differ only in the message.
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.shared_user_email_already_used), getString(R.string.ok), null);
    }

    @Override
    public void showCurrentUserError() {
        DialogFactory dialogFactory = this.dialogManager;
        dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.oops), getString(R.string.cannot_invite_with_your_email), getString(R.string.ok), null);
    }

    // Looks views up once by id and keeps them for later calls.
    public View findCachedView(int i) {
        // The map is created on first use, so an activity that never looks up a view allocates
        // none.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing id stores null, and null reads as a cache miss. For an id absent from the
        // layout, every call therefore repeats findViewById.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Forwards edits of the name field to the presenter.
    private final class NameWatcher implements Function1<String, Unit> {
        @Override
        public Unit invoke(String it) {
            AddSharedUserActivity.this.getPresenter().onNameChanged(it);
            // Function1 must return a value, so Unit.INSTANCE stands for no result.
            return Unit.INSTANCE;
        }
    }

    // Forwards edits of the email field to the presenter.
    private final class EmailWatcher implements Function1<String, Unit> {
        @Override
        public Unit invoke(String it) {
            AddSharedUserActivity.this.getPresenter().onEmailChanged(it);
            return Unit.INSTANCE;
        }
    }

    // Forwards edits of the phone field to the presenter.
    private final class PhoneWatcher implements Function1<String, Unit> {
        @Override
        public Unit invoke(String it) {
            AddSharedUserActivity.this.getPresenter().onPhoneChanged(it);
            return Unit.INSTANCE;
        }
    }
}
