package com.nornelin.ui.activitis;

import com.nornelin.AppTestCase;
import com.nornelin.util.PreferenceHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J04: logging in with phone and password keeps the token and points the server gave. */
public class LoginActivityTest extends AppTestCase {

    @Test
    public void phoneLoginKeepsTokenAndScore() {
        LoginActivity login = login();
        assertEquals(server().users.get("13800138000").token, PreferenceHelper.getToken(login));
        assertEquals(500, PreferenceHelper.getScore(login));
        assertTrue(login.isFinishing());
    }
}
