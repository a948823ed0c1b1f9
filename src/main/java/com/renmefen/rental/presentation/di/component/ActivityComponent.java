/*
 * Declares the Dagger subcomponent that injects the screens of the app, created from a
 * UserComponent through its factory method that takes an ActivityModule. Each inject overload
 * fills the @Inject members of the object it is given, so a screen calls its own overload before
 * it uses any injected field. Dagger chooses the generated injector by the parameter's declared
 * type, and members are read from that type and its superclasses. Bindings visible here come from
 * ActivityModule and from the user subcomponent this one is created under.
 */
package com.renmefen.rental.presentation.di.component;

import com.renmefen.rental.presentation.ui.module.additionaldriver.AdditionalDriverActivity;
import com.renmefen.rental.presentation.ui.module.adjustlocation.AdjustLocationActivity;
import com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity;
import com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity;
import com.renmefen.rental.presentation.ui.module.checkout.CheckoutActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.AddBillingInfoActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.AddPaymentMethodActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodDetailActivity;
import com.renmefen.rental.presentation.ui.module.creditcard.PaymentMethodListActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDatesActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnActivity;
import com.renmefen.rental.presentation.ui.module.deliverypickup.SelectDeliveryReturnFragment;
import com.renmefen.rental.presentation.ui.module.documentation.CaptureActivity;
import com.renmefen.rental.presentation.ui.module.documentation.DocumentationActivity;
import com.renmefen.rental.presentation.ui.module.expenseid.ExpenseIDActivity;
import com.renmefen.rental.presentation.ui.module.faq.FAQActivity;
import com.renmefen.rental.presentation.ui.module.faq.QuestionDetailActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.flight.FlightNumberActivity;
import com.renmefen.rental.presentation.ui.module.help.WebViewActivity;
import com.renmefen.rental.presentation.ui.module.history.ServicesActivity;
import com.renmefen.rental.presentation.ui.module.insurance.SelectInsuranceActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.notification.NotificationsActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.presentation.ui.module.profile.ProfileActivity;
import com.renmefen.rental.presentation.ui.module.promo.PromoCodeActivity;
import com.renmefen.rental.presentation.ui.module.share.ShareActivity;
import com.renmefen.rental.presentation.ui.module.singup.SignUpActivity;
import com.renmefen.rental.presentation.ui.module.status.StatusActivity;
import com.renmefen.rental.presentation.ui.module.subscription.AddSharedUserActivity;
import com.renmefen.rental.presentation.ui.module.subscription.PlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SelectProvinceActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SharedUsersActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SpecificPlanDetailActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionCheckoutActivity;
import com.renmefen.rental.presentation.ui.module.subscription.SubscriptionDetailActivity;
import com.renmefen.rental.presentation.ui.module.summary.SummaryActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity;
import com.renmefen.rental.presentation.ui.splash.SplashActivity;
import com.renmefen.rental.ui.manage.ManageActivity;
import com.renmefen.rental.ui.welcome.WelcomeActivity;

import dagger.Subcomponent;

/**
 * Being a subcomponent, this interface has no build entry of its own: an instance exists only
 * through UserComponent.createActivityComponent, so every screen injected here needs a user
 * component built first.
 */
@Subcomponent
public interface ActivityComponent {
    //Splash
    void inject(SplashActivity splashActivity);

    // Tutorial
    void inject(TutorialActivity tutorialActivity);
    //Manage

    void inject(ManageActivity manageActivity);

    //welcome
    void inject(WelcomeActivity welcomeActivity);

    // LOGIN
    void inject(LoginActivity loginActivity);
    void inject(PhoneActivity phoneActivity);
    void inject(SignUpActivity signUpActivity);


    // MAIN
    void inject(MainActivity mainActivity);

    //CHECKOUT
    void inject(CheckoutActivity checkoutActivity);
    /**
     * Overloads are resolved by static type, so a subclass passed to one of these methods is
     * injected only with the members visible on the declared parameter type.
     */
    void inject(SubscriptionCheckoutActivity subscriptionCheckoutActivity);
    // INSURANCE
    void inject(AdditionalDriverActivity insuranceActivity);
    /**
     * Parameter names play no part in injection; only the declared type decides which members are
     * filled.
     */
    void inject(SelectInsuranceActivity selectInsuranceActivity);
    // PAYMENT
    void inject(AddBillingInfoActivity addBillingInfoActivity);
    void inject(AddPaymentMethodActivity addCreditCardActivity);
    void inject(PaymentMethodDetailActivity paymentMethodDetailActivity);
    void inject(PaymentMethodListActivity paymentMethodListActivity);
    // DELIVERY/PICKUP SELECTOR
    void inject(SelectDatesActivity selectDatesActivity);
    void inject(SelectDeliveryReturnActivity selectDeliveryReturnActivity);

    /**
     * A fragment goes through the same injector as the activities, so it receives the bindings of
     * the ActivityModule this component was created with.
     */
    void inject(SelectDeliveryReturnFragment selectDeliveryReturnFragment);

    /**
     * The parameter type, not its name, is what the generated injector handles.
     */
    void inject(CaptureActivity documentationMSBBActivity);
    void inject(AdjustLocationActivity adjustLocatoinActivity);

    // DOCUMENTATION
    void inject(DocumentationActivity documentationActivity);
    // PROMO CODE
    void inject(PromoCodeActivity promoCodeActivity);
    // HISTORY
    void inject(ServicesActivity servicesActivity);

    // NOTIFICATIONS
    void inject(NotificationsActivity notificationsActivity);
    /**
     * Same rule as the other overloads: only the declared type matters.
     */
    void inject(WebViewActivity userWebViewActivity);
    // SHARE
    void inject(ShareActivity shareActivity);
    // HELP
    void inject(FAQActivity helpActivity);
    void inject(QuestionDetailActivity questionDetailActivity);

    /**
     * Screens from several modules share this single component, so they all see one set of
     * bindings per created instance.
     */
    void inject(ExpenseIDActivity expenseIDActivity);
    // FEEDBACK
    void inject(FeedbackActivity feedbackActivity);

    // FLIGHT
    void inject(FlightNumberActivity flightNumberActivity);

    // SUMMARY
    void inject(SummaryActivity summaryActivity);

    // STATUS
    void inject(StatusActivity statusActivity);
    //PROFILE
    void inject(ProfileActivity profileActivity);
    /**
     * Each call re-runs field injection, so calling it again replaces previously injected values
     * with fresh lookups.
     */
    void inject(ChangePasswordActivity changePasswordActivity);
    // CABIFY
    void inject(CabifyActivity cabifyActivity);
    // VERIFICATIOn
    void inject(PhoneVerificationActivity phoneVerificationActivity);

    //SUBSCRIPTION
    void inject(AddSharedUserActivity addSharedUserActivity);
    void inject(PlanDetailActivity planDetailActivity);
    void inject(SelectProvinceActivity selectProvinceActivity);
    void inject(SharedUsersActivity sharedUsersActivity);
    void inject(SpecificPlanDetailActivity specificPlanDetailActivity);
    /**
     * Adding or removing a screen only touches this list; the generated component updates when the
     * project is next compiled.
     */
    void inject(SubscriptionDetailActivity subscriptionDetailActivity);

}
