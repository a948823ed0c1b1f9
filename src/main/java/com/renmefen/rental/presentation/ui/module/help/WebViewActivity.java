/*
 * Shows a single web page in a full-screen WebView, with the page's title in the toolbar and a
 * progress bar while it loads. Another screen builds the launch intent through
 * Companion.createIntent, which writes the URL, title and screen name as extras. onCreate reads
 * them and hands them to the WebViewPresenter. The page itself is loaded only when onResume calls
 * presenter.register(), which calls back into showPage. The WebViewClient reports the end of each
 * load back to the presenter. Analytics collection is switched off in onCreate and is switched
 * back on by the presenter during register.
 */
package com.renmefen.rental.presentation.ui.module.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.di.module.ActivityModule;
import com.renmefen.rental.presentation.ui.BaseActivity;
import com.renmefen.rental.presentation.ui.widget.TypefaceTextView;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebViewActivity extends BaseActivity implements WebViewPresenter.WebViewView {

    public static final Companion Companion = new Companion(null);

    /**
     * Map from view id to the view found for it. It is created on first use by
     * _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Inject
    public WebViewPresenter presenter;

    public final WebViewPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Collection stays off from creation until register() turns it back on in onResume, so
        // nothing is collected before the page is about to be shown.
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
        // The toolbar, WebView and client are configured here. The presenter can reach showPage
        // only from register() in onResume, which runs later.
        setupToolbarAndWebView();
        presenter.setListener(this);
        // The keys match the ones Companion.createIntent writes. A missing extra comes back as
        // null and is passed on as is.
        String screenTitle = getIntent().getStringExtra("extra_title");
        String screenName = getIntent().getStringExtra("extra_name");
        String url = getIntent().getStringExtra("extra_url");
        // This only stores the three values. Nothing is shown until register() runs.
        presenter.setPageInfo(screenTitle, screenName, url);
    }

    private final void setupToolbarAndWebView() {
        setSupportActionBar((Toolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowTitleEnabled(false);
        }
        // The title starts as the activity title. showPage replaces it with the title from the
        // intent.
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_toolbar_title);
        typefaceTextView.setText(getTitle());
        ((Toolbar) _$_findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WebViewActivity.this.finish();
            }
        });
        WebView webView = (WebView) _$_findCachedViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // Pages loaded in this WebView may run JavaScript.
        settings.setJavaScriptEnabled(true);
        WebView webView2 = (WebView) _$_findCachedViewById(R.id.web_view);
        webView2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Lets the presenter hide the loading indicator
                WebViewActivity.this.getPresenter().onPageLoaded();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume enables analytics again, reports the screen and reloads the stored URL
        // through showPage.
        presenter.register();
    }

    @Override
    protected void onPause() {
        // The presenter is unregistered before super.onPause, which mirrors the order used in
        // onResume.
        presenter.unregister();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is detached from the presenter first. Then content_container's children are
        // removed, and only after that is the WebView destroyed, before the superclass cleanup.
        presenter.clearListener();
        ((RelativeLayout) _$_findCachedViewById(R.id.content_container)).removeAllViews();
        ((WebView) _$_findCachedViewById(R.id.web_view)).destroy();
        super.onDestroy();
    }

    @Override
    public void injectDependencies() {
        super.injectDependencies();
        sessionManager.getUserComponent().createActivityComponent(new ActivityModule(this)).inject(this);
    }

    /**
     * Shows pb_loading. onNotificationStop uses GONE instead, so the hidden bar takes no layout
     * space.
     */
    @Override
    public void onNotificationStart() {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_loading);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotificationStop() {
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pb_loading);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showPage(String screenTitle, String url) {
        // The title is set before the load starts, so it already matches the page while the
        // progress bar is showing.
        TypefaceTextView typefaceTextView = (TypefaceTextView) _$_findCachedViewById(R.id.tv_toolbar_title);
        typefaceTextView.setText(screenTitle);
        ((WebView) _$_findCachedViewById(R.id.web_view)).loadUrl(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview;
    }

    /**
     * Looks up views by id and memoizes the result. For example, the first call for R.id.toolbar
     * misses the map, calls findViewById and stores the result, and later calls return the stored
     * view. A lookup that found null is stored as null, so it misses again and searches again next
     * time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored. The static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The three extra keys must stay identical to those read in onCreate, or the page opens
         * with a null URL or title.
         */
        public final Intent createIntent(Activity context, String screenTitle, String screenName, String url) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_title", screenTitle);
            intent.putExtra("extra_name", screenName);
            return intent;
        }
    }
}
