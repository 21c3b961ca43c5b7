/*
 * Tests LoginActivity against Backend. submit builds a fresh activity, types user "buyer" and the
 * given password, taps login and returns the activity, so each test can wait for the async answer.
 * Success must store a key and userid 1 in the whj_login prefs and finish the activity. A wrong
 * password must show the server's text as a toast, keep the screen open and store no key.
 */
package com.garmera.ui.login;

import android.content.Context;
import android.widget.EditText;

import com.garmera.Backend;
import com.garmera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Before
    public void setUp() {
        Backend.start();
    }

    private LoginActivity submit(String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_user)).setText("buyer");
        ((EditText) a.findViewById(R.id.login_password)).setText(password);
        a.findViewById(R.id.login_btn).performClick();
        return a;
    }

    /** The key goes to whj_login and the gate closes. */
    @Test
    public void loginStoresTheKeyAndFinishes() {
        final LoginActivity a = submit("123456");
        // Waits on isFinishing because the answer arrives asynchronously; the prefs are only read
        // after that.
        Backend.await(a::isFinishing);
        assertFalse(a.getSharedPreferences("whj_login", Context.MODE_PRIVATE).getString("key", "").isEmpty());
        assertEquals("1", a.getSharedPreferences("whj_login", Context.MODE_PRIVATE).getString("userid", ""));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        final LoginActivity a = submit("wrong");
        // Waits for any toast to appear, then checks its text.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A null default separates a key that was never written from an empty one.
        assertNull(a.getSharedPreferences("whj_login", Context.MODE_PRIVATE).getString("key", null));
    }
}
