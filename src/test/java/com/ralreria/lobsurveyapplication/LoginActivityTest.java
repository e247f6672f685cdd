/*
 * Robolectric tests for the login screen, which run it against a local SurveyService that knows
 * one username and password pair. The service is created before each test and stopped after it. A
 * known pair must lead to the permission request, the main screen and both values stored in the
 * default shared preferences. A missing field must produce a toast, and a wrong password must
 * produce a refusal toast while the screen stays open and nothing is stored.
 */
package com.ralreria.lobsurveyapplication;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import surveyservice.SurveyService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    SurveyService service;

    @Before
    public void startService() throws Exception {
        service = new SurveyService(0, Collections.singletonMap("surveyor", "secret"));
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void aKnownPairIsStoredAndOpensTheHomeScreen() throws Exception {
        LoginActivity login = Survey.logIn(service);
        // Login must request at least location, camera and both storage permissions; containsAll
        // allows others too.
        assertTrue(Arrays.asList(shadowOf(login).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(login);
        assertEquals("surveyor", preferences.getString("username", null));
        assertEquals("secret", preferences.getString("password", null));
    }

    @Test
    public void anUnknownPairIsRefusedAndAnEmptyFieldSendsNothing() throws Exception {
        LoginActivity login = Survey.start(LoginActivity.class);
        // Pointing LOGIN_URL at the test service keeps the request on the local server.
        login.LOGIN_URL = service.url("login");
        Survey.type(login, R.id.username, "surveyor");
        Survey.click(login, R.id.login_btn);
        // With the password empty, the form is refused with this toast.
        assertEquals("Please fill all necessary values.", ShadowToast.getTextOfLatestToast());

        Survey.type(login, R.id.password, "wrong");
        Survey.click(login, R.id.login_btn);
        // The refusal comes after the service replies, so the test polls until the toast appears
        // instead of asserting at once.
        Survey.waitFor(() -> "Please enter a valid username and password.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must store no username.
        assertNull(PreferenceManager.getDefaultSharedPreferences(login).getString("username", null));
    }
}
