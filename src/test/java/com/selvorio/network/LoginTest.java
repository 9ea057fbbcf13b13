package com.selvorio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selvorio.network.Login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestSupport {

    private LoginActivity launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void launcherOpensWithItsViews() {
        LoginActivity login = launcher();
        assertTrue(login.findViewById(R.id.email_et).isShown());
        assertTrue(login.findViewById(R.id.login_fb_rl).isShown());
        assertEquals("Log in", text(login, R.id.login_rl));
    }
}
