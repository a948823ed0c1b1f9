/*
 * Shows the status of a license and of a documentation item and passes taps on their rows to an
 * injected UserInfoPresenter. injectDependencies fills the presenter and DialogFactory fields.
 * onCreate sets this activity as the presenter's listener and onDestroy clears it, while onResume
 * and onPause pair register and unregister. The UserInfoView callbacks do the rest: showName and
 * showEmail switch row visibility by a status string, showContent and showProgress open
 * CaptureActivity, and the error callbacks show a dialog or a toast. All view lookups go through
 * findCachedView, which memoizes findViewById by id.
 */
package com.renmefen.rental.presentation.ui.module.documentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.dialog.DialogFactory;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentationActivity extends BaseActivity implements UserInfoPresenter.UserInfoView {

	/**
	 * Single static instance built through the marker constructor, so callers can reach
	 * createIntent without an activity instance.
	 */
	public static final Companion companion = new Companion(null);

	/**
	 * The click listeners use this, so the field is read at tap time rather than when the listener
	 * is built. If injection never set presenter, it throws UninitializedPropertyAccessException
	 * instead of returning null.
	 */
	public final UserInfoPresenter getPresenter() {
		UserInfoPresenter notificationPresenter = this.presenter;
		if (notificationPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		return notificationPresenter;
	}

	/**
	 * Assigned by the inject call in injectDependencies. Every read of presenter and dialogManager
	 * in this class checks for null and throws instead of continuing.
	 */
	@Inject
	public UserInfoPresenter presenter;

	@Inject
	public DialogFactory dialogManager;
	/**
	 * Id-to-View map behind findCachedView. It is created lazily, so it stays null until the first
	 * view is requested.
	 */
	private HashMap viewCache;

	@Override
	protected void onCreate(Bundle bundle) {
		// super.onCreate comes before initToolbar because the lookups there need the activity's
		// layout in place; a missing view makes the not-null checks throw.
		super.onCreate(bundle);
		initToolbar();
		UserInfoPresenter notificationPresenter = this.presenter;
		if (notificationPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		// Paired with clearListener in onDestroy. This link lasts the whole lifetime, separate
		// from the register and unregister calls tied to resume and pause.
		notificationPresenter.setListener(this);
	}

	private void initToolbar() {
		// Makes the layout's toolbar the action bar. getSupportActionBar is declared nullable,
		// hence the guards below.
		setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
		ActionBar supportActionBar2 = getSupportActionBar();
		if (supportActionBar2 != null) {
			// The built-in title is hidden so only the custom tv_toolbar_title text shows.
			supportActionBar2.setDisplayShowTitleEnabled(false);
		}
		TypefaceTextView typefaceTextView = (TypefaceTextView) findCachedView(R.id.tv_toolbar_title);
		// Throws if the layout has no view with this id, rather than failing later on a null
		// dereference.
		Intrinsics.checkExpressionValueIsNotNull((Object) typefaceTextView, "tv_toolbar_title");
		typefaceTextView.setText(getString(R.string.documentation));
		((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The navigation icon just finishes this activity.
				DocumentationActivity.this.finish();
			}
		});
		((LinearLayout) findCachedView(R.id.license_container)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Tapping the license row calls hideLoadingState, and tapping the documentation
				// row calls showLoadingState. Both go through getPresenter when the tap happens.
				DocumentationActivity.this.getPresenter().hideLoadingState();
			}
		});
		((LinearLayout) findCachedView(R.id.documentation_container)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				DocumentationActivity.this.getPresenter().showLoadingState();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		UserInfoPresenter notificationPresenter = this.presenter;
		if (notificationPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		// Registered only while resumed. onPause undoes it before super.onPause, so the calls stay
		// balanced across repeated resume and pause cycles.
		notificationPresenter.register();
	}

	@Override
	protected void onPause() {
		UserInfoPresenter notificationPresenter = this.presenter;
		if (notificationPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		notificationPresenter.unregister();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		UserInfoPresenter notificationPresenter = this.presenter;
		if (notificationPresenter == null) {
			Intrinsics.throwUninitializedPropertyAccessException("presenter");
		}
		// Cleared before super.onDestroy, ending the listener link set up in onCreate.
		notificationPresenter.clearListener();
		super.onDestroy();
	}

	@Override
	public void showName(String licenseStatus) {
		// A null status throws here, before the switch on the string is reached. An unrecognized
		// string falls to default and leaves every license view as it was.
		Intrinsics.checkParameterIsNotNull(licenseStatus, "licenseStatus");
		// Every status except MISSING sets the action text to update and shows the dash and the
		// states container. It also shows exactly one of the plain or activated view for each of
		// the approved, denied and in-revision rows, and the activated one matches the status. For
		// example, DENIED gives plain approved, activated denied and plain in-revision.
		switch (licenseStatus) {
			// MISSING only sets the action text to add and hides the dash and states container.
			// The six row views are not touched, so they keep whatever an earlier call set.
			case "MISSING": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_license_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_license_action");
				actionView.setText(getString(R.string.add));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_license_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_license_dash");
				dashLayout.setVisibility(View.GONE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_license_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_license_states_container");
				statesContainer.setVisibility(View.GONE);
				break;
			}
			case "DENIED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_license_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_license_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_license_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_license_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_license_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_license_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.license_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "license_approved");
				approvedLayout.setVisibility(View.VISIBLE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.license_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "license_approved_activated");
				approvedActivatedLayout.setVisibility(View.GONE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.license_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "license_denied");
				deniedLayout.setVisibility(View.GONE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.license_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "license_denied_activated");
				deniedActivatedLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.license_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "license_in_revision");
				inRevisionLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.license_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "license_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.GONE);
				break;
			}
			case "APPROVED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_license_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_license_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_license_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_license_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_license_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_license_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.license_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "license_approved");
				approvedLayout.setVisibility(View.GONE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.license_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "license_approved_activated");
				approvedActivatedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.license_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "license_denied");
				deniedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.license_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "license_denied_activated");
				deniedActivatedLayout.setVisibility(View.GONE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.license_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "license_in_revision");
				inRevisionLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.license_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "license_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.GONE);
				break;
			}
			// UPLOADED is the only status that activates the in-revision row; approved and denied
			// both stay plain.
			case "UPLOADED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_license_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_license_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_license_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_license_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_license_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_license_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.license_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "license_approved");
				approvedLayout.setVisibility(View.VISIBLE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.license_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "license_approved_activated");
				approvedActivatedLayout.setVisibility(View.GONE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.license_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "license_denied");
				deniedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.license_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "license_denied_activated");
				deniedActivatedLayout.setVisibility(View.GONE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.license_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "license_in_revision");
				inRevisionLayout.setVisibility(View.GONE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.license_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "license_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.VISIBLE);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void showEmail(String documentationStatus) {
		Intrinsics.checkParameterIsNotNull(documentationStatus, "documentationStatus");
		// Same mapping as showName, applied to the documentation views. A null status throws,
		// unknown strings change nothing, and MISSING hides the dash and states container without
		// touching the six rows. Each other status activates its own row, and UPLOADED activates
		// in-revision.
		switch (documentationStatus) {
			case "MISSING": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_documentation_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_documentation_action");
				actionView.setText(getString(R.string.add));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_documentation_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_documentation_dash");
				dashLayout.setVisibility(View.GONE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_documentation_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_documentation_states_container");
				statesContainer.setVisibility(View.GONE);
				break;
			}
			case "DENIED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_documentation_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_documentation_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_documentation_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_documentation_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_documentation_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_documentation_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.documentation_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "documentation_approved");
				approvedLayout.setVisibility(View.VISIBLE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "documentation_approved_activated");
				approvedActivatedLayout.setVisibility(View.GONE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.documentation_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "documentation_denied");
				deniedLayout.setVisibility(View.GONE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "documentation_denied_activated");
				deniedActivatedLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "documentation_in_revision");
				inRevisionLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "documentation_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.GONE);
				break;
			}
			case "APPROVED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_documentation_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_documentation_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_documentation_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_documentation_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_documentation_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_documentation_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.documentation_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "documentation_approved");
				approvedLayout.setVisibility(View.GONE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "documentation_approved_activated");
				approvedActivatedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.documentation_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "documentation_denied");
				deniedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "documentation_denied_activated");
				deniedActivatedLayout.setVisibility(View.GONE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "documentation_in_revision");
				inRevisionLayout.setVisibility(View.VISIBLE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "documentation_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.GONE);
				break;
			}
			case "UPLOADED": {
				TypefaceTextView actionView = (TypefaceTextView) findCachedView(R.id.tv_documentation_action);
				Intrinsics.checkExpressionValueIsNotNull((Object) actionView, "tv_documentation_action");
				actionView.setText(getString(R.string.update));
				LinearLayout dashLayout = (LinearLayout) findCachedView(R.id.ll_documentation_dash);
				Intrinsics.checkExpressionValueIsNotNull((Object) dashLayout, "ll_documentation_dash");
				dashLayout.setVisibility(View.VISIBLE);
				LinearLayout statesContainer = (LinearLayout) findCachedView(R.id.ll_documentation_states_container);
				Intrinsics.checkExpressionValueIsNotNull((Object) statesContainer, "ll_documentation_states_container");
				statesContainer.setVisibility(View.VISIBLE);
				LinearLayout approvedLayout = (LinearLayout) findCachedView(R.id.documentation_approved);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedLayout, "documentation_approved");
				approvedLayout.setVisibility(View.VISIBLE);
				LinearLayout approvedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_approved_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) approvedActivatedLayout, "documentation_approved_activated");
				approvedActivatedLayout.setVisibility(View.GONE);
				LinearLayout deniedLayout = (LinearLayout) findCachedView(R.id.documentation_denied);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedLayout, "documentation_denied");
				deniedLayout.setVisibility(View.VISIBLE);
				LinearLayout deniedActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_denied_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) deniedActivatedLayout, "documentation_denied_activated");
				deniedActivatedLayout.setVisibility(View.GONE);
				LinearLayout inRevisionLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionLayout, "documentation_in_revision");
				inRevisionLayout.setVisibility(View.GONE);
				LinearLayout inRevisionActivatedLayout = (LinearLayout) findCachedView(R.id.documentation_in_revision_activated);
				Intrinsics.checkExpressionValueIsNotNull((Object) inRevisionActivatedLayout, "documentation_in_revision_activated");
				inRevisionActivatedLayout.setVisibility(View.VISIBLE);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void showContent() {
		// Opens CaptureActivity with argument 0, and showProgress differs only by passing 2. This
		// activity is not finished, so it stays on the back stack beneath.
		startActivity(CaptureActivity.createIntent(this, 0));
	}

	@Override
	public void showProgress() {
		startActivity(CaptureActivity.createIntent(this, 2));
	}

	@Override
	public void showUnknownError() {
		DialogFactory dialogFactory = this.dialogManager;
		if (dialogFactory == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
		}
		// Uses a fixed generic title and body. showError shows the same dialog but uses the
		// caller's message as the body.
		dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), getString(R.string.an_unexpected_error_ocurred), getString(R.string.ok), null);
	}

	@Override
	public void showError(String message) {
		// A null message throws before any dialog is built.
		Intrinsics.checkParameterIsNotNull(message, "message");
		DialogFactory dialogFactory = this.dialogManager;
		if (dialogFactory == null) {
			Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
		}
		dialogFactory.showDialog(R.drawable.ic_oops, getString(R.string.error_generic), message, getString(R.string.ok), null);
	}

	@Override
	public void showConnectionError(String description) {
		Intrinsics.checkParameterIsNotNull(description, "description");
		// Connection problems get a toast through the inherited showToast rather than a dialog.
		showToast(description);
	}

	@Override
	public void onNotificationStart() {
	}

	@Override
	public void onNotificationStop() {
	}

	@Override
	public void injectDependencies() {
		super.injectDependencies();
		// Runs after the base injection. It builds an activity-scoped component from the session's
		// user component and injects this activity, which fills presenter and dialogManager.
		// sessionManager is inherited and must already be set when this line runs.
		sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
	}

	@Override
	public int getLayoutResId() {
		// This layout must contain every id looked up through findCachedView, or the not-null
		// checks in this class throw.
		return R.layout.activity_documentation;
	}

	/**
	 * Holds the static createIntent factory. Instances come only from the marker constructor,
	 * because the no-argument one is private.
	 */
	public static final class Companion {
		private Companion() {
		}

		// Synthetic-style constructor used for the static instance
		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final Intent createIntent(Context context) {
			// Builds an explicit intent for DocumentationActivity with no extras. A null context
			// throws here.
			Intrinsics.checkParameterIsNotNull(context, "context");
			return new Intent(context, DocumentationActivity.class);
		}
	}

	// Looks up views by id once and caches them
	public View findCachedView(int viewId) {
		// The map is created on the first lookup.
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		// A null from findViewById is stored too, but get then returns null for it, so that id is
		// looked up again on each call; only views that were found are served from the cache. For
		// example, the first call for R.id.toolbar misses and stores the view, and the second
		// returns it without calling findViewById.
		View view = (View) this.viewCache.get(Integer.valueOf(viewId));
		if (view != null) {
			return view;
		}
		View findViewById = findViewById(viewId);
		this.viewCache.put(Integer.valueOf(viewId), findViewById);
		return findViewById;
	}
}
