package com.renmefen.rental.screens;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The texts of the dialog shown last ("" when none). */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private LoginActivity login(String email, String password) {
        LoginActivity login = run.launch(LoginActivity.class, LoginActivity.createIntent(run.app));
        type(login, R.id.et_email, email);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void wrongPasswordShowsErrorAndRightOneSignsInBackToMain() {
        LoginActivity login = login("ana@example.com", "wrong");
        String error = login.getString(R.string.IncorrectPasswordError);
        run.waitFor(() -> dialog().contains(error));
        assertFalse(login.isFinishing());
        assertFalse(run.session().hasToken());

        type(login, R.id.et_password, "secret123");
        click(login, R.id.btn_login);
        run.waitFor(login::isFinishing);
        // Main opened the login for a result: OK means signed in and no pending rental.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("u-ana", run.session().getUser().getId());
    }

    @Test
    public void loginWithPendingFeedbackOpensFeedback() {
        Map<String, Object> rental = run.backend.state().rentals("u-ana").get(0);
        rental.put("feedbackDone", false);
        login("ana@example.com", "secret123");
        FeedbackActivity feedback = run.next(FeedbackActivity.class);
        assertNotNull(feedback);
    }

    @Test
    public void signUpCreatesTheAccount() {
        SignUpActivity signUp = run.launch(SignUpActivity.class, SignUpActivity.getStartIntent(run.app));
        type(signUp, R.id.et_first_name, "Eva");
        type(signUp, R.id.et_last_name, "Ruiz");
        type(signUp, R.id.et_email, "ana@example.com");
        type(signUp, R.id.et_password, "pass1234");
        type(signUp, R.id.et_company, "Acme");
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
        System.out.println("EVA " + eva);
        assertEquals("eva@example.com", run.session().getUser().getEmail());
    }

    @Test
    public void forgotPasswordResetsItThroughTheSmsCode() {
        PhoneActivity phone = run.launch(PhoneActivity.class, PhoneActivity.createIntent(run.app));
        type(phone, R.id.et_phone, "+34699999999");
        click(phone, R.id.btn_next);
        String unknown = phone.getString(R.string.PhoneNotFoundError);
        run.waitFor(() -> dialog().contains(unknown));
        assertFalse(phone.isFinishing());

        type(phone, R.id.et_phone, "+34600000001");
        click(phone, R.id.btn_next);
        PhoneVerificationActivity verification = run.next(PhoneVerificationActivity.class);
        String code = run.backend.state().lastResetCode("+34600000001");
        int[] fields = {R.id.et_vrf_number_1, R.id.et_vrf_number_2, R.id.et_vrf_number_3, R.id.et_vrf_number_4};
        for (int i = 0; i < 4; i++) {
            type(verification, fields[i], code.substring(i, i + 1));
        }
        ChangePasswordActivity change = run.next(ChangePasswordActivity.class);
        type(change, R.id.et_new_password, "newpass99");
        type(change, R.id.et_repeat_password, "newpass99");
        click(change, R.id.btn_change);
        run.next(MainActivity.class);

        run.session().logout();
        run.signIn("ana@example.com", "newpass99");
        assertEquals("u-ana", run.session().getUser().getId());
    }

    @Test
    public void partnerWelcomeShowsTutorialOnFirstUseWhichEndsOnMain() {
        CabifyActivity cabify = run.launch(CabifyActivity.class);
        click(cabify, R.id.btn_continue);
        long t0 = System.currentTimeMillis();
        TutorialActivity tutorial;
        try { tutorial = run.next(TutorialActivity.class); } finally { System.out.println("TUTORIAL after " + (System.currentTimeMillis() - t0)); }
        TextView next = tutorial.findViewById(R.id.btn_next);
        assertTrue(AppRun.screen(tutorial).contains("We bring you the car"));
        next.performClick();
        run.settle();
        assertEquals(tutorial.getString(R.string.skip), next.getText().toString());
        next.performClick();
        run.next(MainActivity.class);
        assertFalse(run.session().isFirstTimeUse());

        // Once the tutorial was seen, continue goes straight to Main.
        click(run.launch(CabifyActivity.class), R.id.btn_continue);
        run.next(MainActivity.class);
    }
}
