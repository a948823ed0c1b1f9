/*
 * Holds the tutorial's page logic for a TutorialView. It receives the screen list, counts the
 * screens actually shown, and tracks the current index reported by the pager. loadScreens must run
 * first so that screenCount is set. onPageSelected then keeps currentPage in step, and both
 * nextPage and the Next label compare currentPage + 1 with screenCount to detect the last page.
 * Each exit path clears the first-time-use flag in SessionManager before asking the view to
 * navigate, and every callback to the view is skipped when no listener is attached.
 */
package com.renmefen.rental.presentation.ui.module.tutorial;

import android.app.Application;
import android.os.Bundle;

import com.renmefen.rental.AnalyticsTracker;
import com.renmefen.rental.domain.entity.BannerItem;
import com.renmefen.rental.domain.manager.SessionManager;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialPresenter extends NotificationBroadcaster<TutorialPresenter.TutorialView> {
    private final AnalyticsTracker analyticsManager;
    private final SessionManager sessionManager;

    @Inject
    public TutorialPresenter(Application app, AnalyticsTracker analyticsManager, SessionManager sessionManager) {
        super(app);
        // Each check throws if its argument is null, naming the parameter in the message.
        Intrinsics.checkParameterIsNotNull(app, "application");
        Intrinsics.checkParameterIsNotNull(analyticsManager, "firebaseAnalyticsManager");
        Intrinsics.checkParameterIsNotNull(sessionManager, "sessionManager");
        this.analyticsManager = analyticsManager;
        this.sessionManager = sessionManager;
    }

    private int currentPage;
    private int screenCount;

    public final void loadScreens(List<BannerItem> tutorialScreens) {
        Intrinsics.checkParameterIsNotNull(tutorialScreens, "tutorialScreens");

        // Logged on every load, with no event parameters.
        analyticsManager.logEvent("view_tutorial", (Bundle) null);

        List<BannerItem> screensToDisplay;

        if (sessionManager.hasToken()) {
            // Signed-in users do not see the featured screens
            List<BannerItem> filtered = new ArrayList<>();
            for (BannerItem item : tutorialScreens) {
                if (!item.isFeatured()) {
                    filtered.add(item);
                }
            }
            // Example: with five screens, two of them featured, a signed-in user gets three, kept
            // in their original order.
            screensToDisplay = filtered;
        } else {
            screensToDisplay = tutorialScreens;
        }

        // Counted after filtering, so last-page checks match the number of pages the pager shows.
        screenCount = screensToDisplay.size();

        TutorialPresenter.TutorialView listener = getListener();

        if (listener != null) {
            listener.showScreens(screensToDisplay);
        }
    }

    public final void finishTutorial() {
        // The flag is cleared before the listener check, so it is set even when no view is
        // attached.
        sessionManager.setFirstTimeUse(false);

        TutorialPresenter.TutorialView listener = getListener();

        if (listener != null) {
            listener.navigateToMain();
        }
    }

    public final void nextPage() {
        // Example with screenCount 3: from page 2, 2 + 1 equals 3, so the tutorial finishes. From
        // page 0 the view is asked for page 1. currentPage itself changes only when the pager
        // reports the selection.
        if (currentPage + 1 == screenCount) {
            finishTutorial();
        } else {
            TutorialPresenter.TutorialView listener = getListener();

            if (listener != null) {
                listener.showPage(currentPage + 1);
            }
        }
    }

    public final void onPageSelected(int pageIndex) {
        // currentPage starts at 0 and is updated only here.
        currentPage = pageIndex;

        if (currentPage + 1 == screenCount) {
            TutorialPresenter.TutorialView listener = getListener();

            if (listener != null) {
                listener.setNextButtonLabel(true);
            }
        } else {
            TutorialPresenter.TutorialView listener = getListener();

            if (listener != null) {
                listener.setNextButtonLabel(false);
            }
        }
    }

    public final void skipToSignUp() {
        // Handles the flag the same way finishTutorial does, but leads to sign-up.
        sessionManager.setFirstTimeUse(false);

        TutorialPresenter.TutorialView listener = getListener();

        if (listener != null) {
            listener.navigateToSignUp();
        }
    }

    public final void onLoginClicked() {
        sessionManager.setFirstTimeUse(false);

        TutorialPresenter.TutorialView listener = getListener();

        if (listener != null) {
            listener.navigateToLogin();
        }
    }

    /**
     * Callbacks the presenter drives. TutorialActivity implements them.
     */
    public interface TutorialView extends NotificationBroadcaster.NotificationCallback {
        void showPage(int position);
        void showScreens(List<BannerItem> screens);
        void setNextButtonLabel(boolean lastPage);
        void navigateToMain();
        void navigateToLogin();
        void navigateToSignUp();
    }
}
