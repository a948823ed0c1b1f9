/*
 * Drives the account flows through their screens under Robolectric: login from the main menu, a
 * login that leads to feedback, sign-up, password reset by SMS code, resending the code, and the
 * partner welcome leading through the tutorial to Main. Each test gets a fresh AppRun and checks
 * both what appears on screen (dialog texts, menu rows, focus, enabled buttons) and what reached
 * the backend or session. Static helpers type into fields, click and drain the main looper, and
 * collect dialog or view texts recursively. They also find the side menu's list by its library id
 * even while the drawer is closed.
 */
package com.renmefen.rental.screens;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmefen.bipi.R;
import com.renmefen.rental.AppRun;
import com.renmefen.rental.presentation.ui.module.cabify.CabifyActivity;
import com.renmefen.rental.presentation.ui.module.changepassword.ChangePasswordActivity;
import com.renmefen.rental.presentation.ui.module.feedback.FeedbackActivity;
import com.renmefen.rental.presentation.ui.module.login.LoginActivity;
import com.renmefen.rental.presentation.ui.module.main.MainActivity;
import com.renmefen.rental.presentation.ui.module.phone.PhoneActivity;
import com.renmefen.rental.presentation.ui.module.singup.SignUpActivity;
import com.renmefen.rental.presentation.ui.module.tutorial.TutorialActivity;
import com.renmefen.rental.presentation.ui.module.verification.PhoneVerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, sign-up, password reset, tutorial and the partner welcome, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private AppRun run;

    @Before
    public void setUp() {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /**
     * Sets the text directly, which fires the field's text watchers as typing would, but without
     * key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main thread run what the click posted (ButterKnife re-arms its clicks there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog on show ("" when none). */
    static String dialog() {
        // Only a dialog that is still showing contributes text, so a dismissed latest dialog also
        // gives "" and tests can assert that none opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /**
     * Walks depth-first, appending each TextView's text and a newline; the return value is the
     * whole buffer, including anything appended before this call.
     */
    static String texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }

    /** The side menu's list of Main (a closed drawer too). */
    static RecyclerView menu(View view) {
        // Depth-first search by id that returns the first match or null; for a view that is not a
        // ViewGroup the loop ends at once.
        if (view.getId() == com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = menu(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void clickMenuItem(MainActivity main, int name) {
        // Searches only the rows currently laid out as children, stopping at the first whose text
        // contains the item's string.
        RecyclerView menu = menu(main.getWindow().getDecorView());
        int row = 0;
        while (!texts(menu.getChildAt(row), new StringBuilder()).contains(main.getString(name))) {
            row++;
        }
        menu.getChildAt(row).performClick();
    }

    private void login(LoginActivity login, String email, String password) {
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void signInFromTheMenuWrongPasswordStaysRightOneBackToMain() {
        // Main's intent comes from its companion, built with the application as the context.
        MainActivity main = run.launch(MainActivity.class, MainActivity.companion.newIntent(run.app));
        clickMenuItem(main, R.string.sign_in);
        LoginActivity login = run.next(LoginActivity.class);
        // A malformed e-mail is refused on the screen, before any request.
        login(login, "ana@example", "secret123");
        // Lets validation finish; the malformed address moves focus to the e-mail field and opens
        // no dialog.
        run.settle();
        assertTrue(login.findViewById(R.id.et_email).hasFocus());
        assertEquals("", dialog());
        login(login, "ana@example.com", "wrong");
        String error = login.getString(R.string.IncorrectPasswordError);
        // A wrong password keeps the screen open and leaves the session without a token.
        run.waitFor(() -> dialog().contains(error));
        assertFalse(login.isFinishing());
        assertFalse(run.session().hasToken());

        login(login, "ana@example.com", "secret123");
        // The correct password finishes the login screen and loads the user into the session.
        run.waitFor(login::isFinishing);
        assertEquals("u-ana", run.session().getUser().getId());
        // No pending rental: back to Main, which greets and shows the signed-in menu.
        shadowOf(main).receiveResult(LoginActivity.createIntent(main), shadowOf(login).getResultCode(), null);
        run.waitFor(() -> dialog().contains(main.getString(R.string.login_successfully)));
        run.settle();
        String menu = texts(menu(main.getWindow().getDecorView()), new StringBuilder());
        assertTrue(menu, menu.contains(main.getString(R.string.my_bookings)));
    }

    @Test
    public void loginWithRentalAwaitingFeedbackOpensFeedback() {
        // Marking the seeded rental as awaiting feedback makes a successful login open the
        // feedback screen.
        run.backend.state().rentals("u-ana").get(0).put("feedbackDone", false);
        login(run.launch(LoginActivity.class, LoginActivity.createIntent(run.app)), "ana@example.com", "secret123");
        run.next(FeedbackActivity.class);
    }

    @Test
    public void signUpCreatesTheAccount() {
        SignUpActivity signUp = run.launch(SignUpActivity.class, SignUpActivity.getStartIntent(run.app));
        type(signUp, R.id.et_first_name, "Eva");
        type(signUp, R.id.et_email, "ana@example.com");
        type(signUp, R.id.et_password, "pass1234");
        EditText phone = signUp.findViewById(R.id.et_phone);
        // The phone field's hint comes from the phone_number string.
        assertEquals(signUp.getString(R.string.phone_number), String.valueOf(phone.getHint()));
        // The last name is required: the button stays off, and a click is refused on the field.
        assertFalse(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        click(signUp, R.id.btn_sign_up);
        run.settle();
        assertTrue(signUp.findViewById(R.id.et_last_name).hasFocus());
        assertEquals("", dialog());
        type(signUp, R.id.et_last_name, "Ruiz");
        // Without the phone the button stays off too (an empty phone would clash with other accounts).
        assertFalse(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        phone.setText("+34600000009");
        assertTrue(signUp.findViewById(R.id.btn_sign_up).isEnabled());
        click(signUp, R.id.btn_sign_up);
        String taken = signUp.getString(R.string.EmailAlreadyExistsError);
        run.waitFor(() -> dialog().contains(taken));
        assertFalse(signUp.isFinishing());

        type(signUp, R.id.et_email, "eva@example.com");
        click(signUp, R.id.btn_sign_up);
        run.waitFor(signUp::isFinishing);
        Map<String, Object> eva = run.backend.state().user("eva@example.com");
        assertEquals("Eva", eva.get("name"));
        assertEquals("Ruiz", eva.get("lastName"));
        assertEquals("pass1234", eva.get("password"));
        assertEquals("+34600000009", eva.get("phone"));
        // Sign-up also signs the new user in: the session's user id is the id the backend
        // assigned.
        assertEquals(eva.get("_id"), run.session().getUser().getId());
    }

    @Test
    public void mainShownAgainAfterSignUpFromItsMenuOffersTheSignedInMenu() {
        // Built through a controller rather than run.launch, so the test can pause, stop and later
        // restart Main as the system would while other screens are in front.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class,
                MainActivity.companion.newIntent(run.app)).setup();
        MainActivity main = shown.get();
        run.settle();
        clickMenuItem(main, R.string.sign_in);
        click(run.next(LoginActivity.class), R.id.btn_sign_up);
        // Main is stopped while login and sign-up are on top.
        shown.pause().stop();
        SignUpActivity signUp = run.next(SignUpActivity.class);
        type(signUp, R.id.et_first_name, "Eva");
        type(signUp, R.id.et_last_name, "Ruiz");
        type(signUp, R.id.et_email, "eva@example.com");
        type(signUp, R.id.et_password, "pass1234");
        type(signUp, R.id.et_phone, "+34600000003");
        click(signUp, R.id.btn_sign_up);
        run.waitFor(signUp::isFinishing);
        // Login finished itself when sign-up started, so no result reaches Main: it is just shown again.
        shown.restart().resume();
        // Once Main is back, its menu should have switched to the signed-in items.
        run.settle();
        String menu = texts(menu(main.getWindow().getDecorView()), new StringBuilder());
        assertTrue(menu, menu.contains(main.getString(R.string.my_bookings)));
        assertFalse(menu, menu.contains(main.getString(R.string.sign_in)));
    }

    @Test
    public void forgotPasswordResetsItThroughTheSmsCode() {
        LoginActivity login = run.launch(LoginActivity.class, LoginActivity.createIntent(run.app));
        click(login, R.id.btn_forgot_password);
        PhoneActivity phone = run.next(PhoneActivity.class);
        // An unknown phone gets the not-found dialog, and the screen stays open.
        type(phone, R.id.et_phone, "+34699999999");
        click(phone, R.id.btn_next);
        String unknown = phone.getString(R.string.PhoneNotFoundError);
        run.waitFor(() -> dialog().contains(unknown));
        assertFalse(phone.isFinishing());

        type(phone, R.id.et_phone, "+34600000001");
        click(phone, R.id.btn_next);
        PhoneVerificationActivity verification = run.next(PhoneVerificationActivity.class);
        // The real code, read from the backend, is typed one digit per field; no click follows, so
        // filling the fourth field is what starts the check.
        String code = run.backend.state().lastResetCode("+34600000001");
        int[] fields = {R.id.et_vrf_number_1, R.id.et_vrf_number_2, R.id.et_vrf_number_3, R.id.et_vrf_number_4};
        String wrong = code.equals("0000") ? "1111" : "0000";
        for (int i = 0; i < 4; i++) {
            type(verification, fields[i], wrong.substring(i, i + 1));
        }
        // A wrong code empties the fields for another try.
        run.waitFor(() -> ((TextView) verification.findViewById(fields[0])).getText().length() == 0);
        for (int i = 0; i < 4; i++) {
            type(verification, fields[i], code.substring(i, i + 1));
        }
        // The right code opens the change-password screen, and a matching pair of passwords ends
        // on Main.
        ChangePasswordActivity change = run.next(ChangePasswordActivity.class);
        type(change, R.id.et_new_password, "newpass99");
        type(change, R.id.et_repeat_password, "newpass99");
        click(change, R.id.btn_change);
        run.next(MainActivity.class);

        // Logging out and signing in with the new password proves the backend stored it.
        run.session().logout();
        run.signIn("ana@example.com", "newpass99");
        assertEquals("u-ana", run.session().getUser().getId());
    }

    @Test
    public void partnerWelcomeShowsTutorialOnFirstUseWhichEndsOnMain() {
        // Launched without an intent; on first use, continue opens the tutorial.
        click(run.launch(CabifyActivity.class), R.id.btn_continue);
        TutorialActivity tutorial = run.next(TutorialActivity.class);
        // Two pages when nobody is signed in.
        assertEquals(2, ((ViewPager) tutorial.findViewById(R.id.vp_tutorial)).getAdapter().getCount());
        assertTrue(AppRun.screen(tutorial).contains("We bring you the car"));
        TextView next = tutorial.findViewById(R.id.btn_next);
        next.performClick();
        run.settle();
        // After moving to the last page, the next button's label reads skip.
        assertEquals(tutorial.getString(R.string.skip), next.getText().toString());
        next.performClick();
        run.next(MainActivity.class);
        // Finishing the tutorial clears the first-use flag, which is why the second launch below
        // goes straight to Main.
        assertFalse(run.session().isFirstTimeUse());

        // Once the tutorial was seen, continue goes straight to Main.
        click(run.launch(CabifyActivity.class), R.id.btn_continue);
        run.next(MainActivity.class);
    }

    @Test
    public void resendOnTheCodeScreenSendsANewCodeToTheSamePhone() {
        LoginActivity login = run.launch(LoginActivity.class, LoginActivity.createIntent(run.app));
        click(login, R.id.btn_forgot_password);
        PhoneActivity phone = run.next(PhoneActivity.class);
        type(phone, R.id.et_phone, "+34600000001");
        click(phone, R.id.btn_next);
        PhoneVerificationActivity verification = run.next(PhoneVerificationActivity.class);
        click(verification, R.id.tv_resend);
        // Opening the code screen sent one code and resend sends a second, so the backend's log
        // lists the same phone twice.
        run.waitFor(() -> run.backend.state().resetCodesSent().size() == 2);
        assertEquals(Arrays.asList("+34600000001", "+34600000001"), run.backend.state().resetCodesSent());
    }

    @Test
    public void tutorialSkipEndsItOnMain() {
        click(run.launch(CabifyActivity.class), R.id.btn_continue);
        click(run.next(TutorialActivity.class), R.id.btn_skip);
        run.next(MainActivity.class);
        // Skipping also clears the first-use flag.
        assertFalse(run.session().isFirstTimeUse());
    }

    @Test
    public void signedInUsersSeeTheTutorialWithoutItsSignUpPage() {
        run.signIn();
        click(run.launch(CabifyActivity.class), R.id.btn_continue);
        TutorialActivity tutorial = run.next(TutorialActivity.class);
        // Signed in, the tutorial has a single page instead of two.
        assertEquals(1, ((ViewPager) tutorial.findViewById(R.id.vp_tutorial)).getAdapter().getCount());
        assertTrue(AppRun.screen(tutorial).contains("No paperwork"));
        click(tutorial, R.id.btn_next);
        run.next(MainActivity.class);
    }
}
