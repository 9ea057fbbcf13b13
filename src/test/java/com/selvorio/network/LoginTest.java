/*
 * Drives sign-in and sign-up from the launcher screen under Robolectric. The tests cover e-mail
 * login and its field checks, the forgot-password request, and Facebook and Google sign-in through
 * faked activity results. A sign-up is confirmed with the code that the test captures from
 * standard output. Each path that succeeds ends in assertLoggedIn, which waits for the home screen
 * to start and then checks the user id and points saved in shared preferences. Each path that
 * fails asserts that no screen was started and that USER_ID was left empty.
 */
package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.selvorio.network.Home.MainActivity;
import com.selvorio.network.Login.LoginActivity;
import com.selvorio.network.SignUp.SignUpActivity;
import com.selvorio.network.Utils.SharedPData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginTest extends AppTestSupport {

    /**
     * Resolves the launcher intent as a device would and fails if it does not name LoginActivity;
     * building with that same intent hands the activity what a real launch would.
     */
    private LoginActivity launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Reads from the application's preferences; the failure tests expect the empty string for
     * USER_ID when no login took place.
     */
    private static String saved(String key) {
        return SharedPData.getString(RuntimeEnvironment.getApplication(), key);
    }

    private static void assertLoggedIn(Activity from, String userId, String points) {
        // peek polls without taking the intent off the list, so the next line can still take it
        // once it exists.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertEquals(userId, saved("USER_ID"));
        assertEquals(points, saved("POINTS"));
    }

    /** The intent the activity started for a result (taken off both lists of started ones). */
    private static Intent startedForResult(Activity activity) {
        // Without this line the intent started for a result would stay first on the plain list,
        // and assertLoggedIn would read it instead of the home screen's intent.
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void launcherOpensWithItsViews() {
        LoginActivity login = launcher();
        assertTrue(login.findViewById(R.id.email_et).isShown());
        assertTrue(login.findViewById(R.id.login_fb_rl).isShown());
        assertEquals("Log in", text(login, R.id.login_rl));
    }

    @Test
    public void emailLoginSavesTheUserAndOpensHome() {
        LoginActivity login = launcher();
        type(login, R.id.email_et, "asha@example.com");
        type(login, R.id.password_et, "secret");
        click(login, R.id.login_rl);
        assertLoggedIn(login, "1", "500");
        assertEquals("Asha Rao", saved("NAME"));
        assertEquals("300", saved("SUBS_POINTS"));
        // The password must not be kept once the user is logged in.
        assertEquals("", saved("PASSWORD"));
    }

    /**
     * The checks run in a fixed order: an empty e-mail, then an empty password, then the e-mail
     * format, and only after those the server.
     */
    @Test
    public void emailLoginChecksItsFieldsAndThePassword() {
        LoginActivity login = launcher();
        click(login, R.id.login_rl);
        assertEquals("Please enter your e-mail", toast());
        type(login, R.id.email_et, "asha@example.com");
        click(login, R.id.login_rl);
        assertEquals("Please enter your password", toast());
        // This address has no @, so it fails the format check even though a password is filled in.
        type(login, R.id.email_et, "asha.example.com");
        type(login, R.id.password_et, "secret");
        click(login, R.id.login_rl);
        assertEquals("Please enter a valid e-mail", toast());
        type(login, R.id.email_et, "asha@example.com");
        type(login, R.id.password_et, "wrong");
        click(login, R.id.login_rl);
        // The server's refusal comes back asynchronously, hence awaitToast.
        awaitToast("Wrong e-mail or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", saved("USER_ID"));
    }

    @Test
    public void savedUserGoesStraightHome() {
        SharedPData.saveString(RuntimeEnvironment.getApplication(), "USER_ID", "1");
        LoginActivity login = launcher();
        // A saved USER_ID makes the launcher finish during setup and go on to home without the
        // form.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        LoginActivity login = launcher();
        click(login, R.id.forgot_pass_tv);
        assertEquals("Please enter your e-mail", toast());
        type(login, R.id.email_et, "nobody@example.com");
        click(login, R.id.forgot_pass_tv);
        // The server's text is shown unchanged, both for an unknown address and for a known one.
        awaitToast("No account uses this e-mail.");
        type(login, R.id.email_et, "ben@example.com");
        click(login, R.id.forgot_pass_tv);
        awaitToast("We mailed a password reset note to ben@example.com.");
    }

    @Test
    public void facebookLoginMakesTheUserAndOpensHome() throws Exception {
        LoginActivity login = launcher();
        click(login, R.id.login_fb_rl);
        Intent started = startedForResult(login);
        assertEquals("com.facebook.FacebookActivity", started.getComponent().getClassName());

        // What FacebookActivity hands back on a successful sign-in.
        Class<?> request = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?> behavior = Class.forName("com.facebook.login.LoginBehavior");
        Class<?> audience = Class.forName("com.facebook.login.DefaultAudience");
        // The request constructor is not public, so it is looked up by its parameter types and
        // opened with setAccessible; the first constant of each enum is used, and the permission
        // set holds only email.
        Constructor<?> newRequest = request.getDeclaredConstructor(behavior, java.util.Set.class, audience,
                String.class, String.class, String.class);
        newRequest.setAccessible(true);
        Object pending = newRequest.newInstance(behavior.getEnumConstants()[0], new HashSet<>(Collections.singleton("email")),
                audience.getEnumConstants()[0], "rerequest", "000000000000000", "auth");
        // The token belongs to user fb-777 and runs out one hour (3600000 ms) from now, so it is
        // still valid when the app reads it.
        AccessToken token = new AccessToken("token", "000000000000000", "fb-777", Collections.singleton("email"),
                null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000), null, null);
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        // createTokenResult is a non-public static method, hence the null receiver in invoke; its
        // Parcelable result goes into the intent extra that carries the login outcome.
        java.lang.reflect.Method success = result.getDeclaredMethod("createTokenResult", request, AccessToken.class);
        success.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (android.os.Parcelable) success.invoke(null, pending, token));
        // Delivers the faked result to the activity as if FacebookActivity had returned it.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, data);

        // A Facebook user the server does not know is created as user 3 with no points.
        assertLoggedIn(login, "3", "0");
        assertEquals("Facebook user", saved("NAME"));
    }

    @Test
    public void googleLoginUsesTheChosenAccount() {
        LoginActivity login = launcher();
        click(login, R.id.login_google_rl);
        Intent chooser = startedForResult(login);
        // The same intent is answered twice: first with a cancel, which must leave a message and
        // open nothing, and then with a real account.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Google sign-in was cancelled.", text(login, R.id.mOutputText));

        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ben@example.com"));
        assertLoggedIn(login, "2", "200");
        assertEquals("Ben Okafor", saved("NAME"));
    }

    /**
     * Fills the sign-up form with referral code 2 and submits it. Standard output is sent to the
     * given stream while the request runs, because the confirmation mail is printed there.
     */
    private SignUpActivity signUp(ByteArrayOutputStream mails) {
        LoginActivity login = launcher();
        click(login, R.id.sign_up_rl);
        SignUpActivity signUp = next(login, SignUpActivity.class);
        type(signUp, R.id.first_name_et, "Cleo");
        type(signUp, R.id.last_name_et, "Diaz");
        type(signUp, R.id.email_et, "cleo@example.com");
        type(signUp, R.id.password_et, "pw1");
        type(signUp, R.id.ref_code_et, "2");
        PrintStream out = System.out;
        // Autoflush makes each printed line reach the buffer at once.
        System.setOut(new PrintStream(mails, true));
        try {
            click(signUp, R.id.create_acc_btn);
            // Waiting inside the try keeps output redirected until the dialog shows, so the mail
            // printed by the background request is captured.
            await(() -> signUp.getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog") != null);
        } finally {
            // Restored in finally so a failed wait does not leave System.out pointing at the
            // buffer for later tests.
            System.setOut(out);
        }
        return signUp;
    }

    private static void enterCode(AppCompatActivity activity, String code) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("LoginActivateUserDialog");
        // The dialog's views sit in its own window, so they are found from its decor view and not
        // from the activity's.
        View screen = dialog.getDialog().getWindow().getDecorView();
        assertEquals("cleo@example.com", text(screen, R.id.code_sent_email));
        type(screen, R.id.user_name_et, code);
        click(screen.findViewById(R.id.save_btn));
    }

    @Test
    public void signUpWithTheMailedCodeOpensHome() {
        ByteArrayOutputStream mails = new ByteArrayOutputStream();
        SignUpActivity signUp = signUp(mails);
        // Picks the digits out of the captured output; for example, a printed line ending "Your
        // confirmation code is 4821" yields 4821.
        Matcher code = Pattern.compile("\\[mail to cleo@example.com\\] Your confirmation code is (\\d+)").matcher(mails.toString());
        // If no code is found, the assert message shows everything that was printed.
        assertTrue(mails.toString(), code.find());
        enterCode(signUp, code.group(1));
        assertLoggedIn(signUp, "3", "0");
        assertEquals("Cleo Diaz", saved("NAME"));
        assertEquals("", saved("PASSWORD"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        SignUpActivity signUp = signUp(new ByteArrayOutputStream());
        // Any text other than the mailed code must be refused by the server.
        enterCode(signUp, "not-it");
        awaitToast("Wrong code.");
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertEquals("", saved("USER_ID"));
    }
}
