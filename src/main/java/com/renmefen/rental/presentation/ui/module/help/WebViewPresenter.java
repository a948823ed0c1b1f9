/*
 * Holds the URL, title and analytics screen name for the web view screen, and decides when they
 * are shown. The activity stores the values through setPageInfo in onCreate. Each register() then
 * enables analytics, reports the screen and asks the listener to show the page. onPageLoaded ends
 * the loading notification.
 */
package com.renmefen.rental.presentation.ui.module.help;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public final class WebViewPresenter extends NotificationBroadcaster<WebViewPresenter.WebViewView> {

    /**
     * Held weakly, so get() may return null once the activity is gone. In that case register skips
     * the screen report.
     */
    private WeakReference<Activity> activityRef;
    private final Application application;
    private String pageTitle;
    private String pageUrl;
    private String screenName;

    public interface WebViewView extends NotificationBroadcaster.NotificationCallback {
        void showPage(String screenTitle, String url);
    }

    @Inject
    public WebViewPresenter(Application application, Activity activity) {
        super(application);
        this.application = application;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * This must run before register(), or showPage receives nulls.
     */
    public final void setPageInfo(String screenTitle, String screenName, String url) {
        this.pageUrl = url;
        this.pageTitle = screenTitle;
        this.screenName = screenName;
    }

    @Override
    public void register() {
        super.register();
        // dispatchStart runs before the page is requested. onPageLoaded's dispatchStop closes the
        // pair.
        dispatchStart();
        FirebaseAnalytics.getInstance(this.application).setAnalyticsCollectionEnabled(true);
        Activity activity = this.activityRef.get();
        if (activity != null) {
            // The screen name is passed both as the screen name and as the screen class override.
            FirebaseAnalytics.getInstance(this.application).setCurrentScreen(activity, this.screenName, this.screenName);
        }
        // With no listener set, for example after clearListener, nothing is shown.
        WebViewView webViewView = getListener();
        if (webViewView != null) {
            webViewView.showPage(this.pageTitle, this.pageUrl);
        }
    }

    public final void onPageLoaded() {
        dispatchStop();
    }
}
