/*
 * Sets the activity's public presenter field directly, bypassing its own injection.
 */
package com.renmefen.rental.presentation.ui.module.help;

public final class WebViewActivityInjector {

    public static void injectPresenter(WebViewActivity webViewActivity, WebViewPresenter webViewPresenter) {
        webViewActivity.presenter = webViewPresenter;
    }
}
