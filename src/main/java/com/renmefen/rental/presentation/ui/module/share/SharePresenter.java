/*
 * Supplies the referral code, credit amount and share message to a ShareView. Both strings are
 * read from RemoteConfig once, in the constructor, so an existing presenter never sees later
 * config values; the user is fixed at injection.
 */
package com.renmefen.rental.presentation.ui.module.share;

import android.app.Application;

import com.renmefen.rental.data.RemoteConfig;
import com.renmefen.rental.domain.entity.UserAccount;
import com.renmefen.rental.presentation.ui.NotificationBroadcaster;

import javax.inject.Inject;

public class SharePresenter extends NotificationBroadcaster<SharePresenter.ShareView> {
    private String referralAmount;
    private String shareMessage;
    private UserAccount user;

    @Inject
    public SharePresenter(Application application, RemoteConfig remoteConfig, UserAccount userAccount) {
        super(application);
        this.shareMessage = remoteConfig.getString("shareTheLoveMessage");
        this.referralAmount = remoteConfig.getString("referralCreditAmount");
        this.user = userAccount;
    }

    /**
     * With a user, shows the code and amount; with none, sends the view to splash. A listener must
     * be set beforehand, since getListener() is called directly.
     */
    public void loadShareInfo() {
        UserAccount userAccount = this.user;
        if (userAccount != null) {
            getListener().showReferralCode(userAccount.getReferralCode(), this.referralAmount);
        } else {
            getListener().navigateToSplash();
        }
    }

    public void shareReferralCode() {
        // Passes the message unchanged; ShareActivity puts the code into it.
        getListener().openShareSheet(this.user.getReferralCode(), this.shareMessage);
    }

    interface ShareView extends NotificationBroadcaster.NotificationCallback {
        void navigateToSplash();

        void openShareSheet(String referralCode, String message);

        void showReferralCode(String referralCode, String creditAmount);
    }
}
