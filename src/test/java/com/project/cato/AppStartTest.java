/*
 * Drives the app's start path under Robolectric. launch reads the package's launch intent, starts
 * that activity and returns the one it starts next; logIn fills and clicks the login form, settles
 * and follows to the next screen. The test expects the login screen on a fresh start, the main
 * screen after logging in a user added to the server, and, on a second launch with that user
 * stored, the main screen with four labelled tabs whose fragments show when picked.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alnelin.common.widgets.FragmentTabHost;
import com.project.cato.activity.LoanApplication;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

public class AppStartTest extends AppTestBase {
    static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.project.cato");
        try {
            // The launcher activity itself is not returned: follow starts the activity it started,
            // so a launcher that starts nothing fails the assertion inside follow.
            return follow(start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen as a person does; returns the screen that opens next. */
    static Activity logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // settle lets the login request answer and its result reach the main looper; without it
        // follow could find nothing started yet.
        settle();
        return follow(login);
    }

    @Test
    public void startShowsLoginWhenLoggedOutAndMainWithFourTabsWhenAUserIsStored() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof LoanApplication);
        Activity shown = launch();
        assertTrue(shown instanceof LoginActivity);

        server.addUser("13800000001", "secret1", "123456");
        assertTrue(logIn((LoginActivity) shown, "13800000001", "secret1") instanceof MainActivity);

        Activity again = launch();
        assertTrue(again instanceof MainActivity);
        // Robolectric's TabHost shadow keeps the tab specs itself, so the tabs are read from it
        FragmentTabHost host = (FragmentTabHost) again.findViewById(android.R.id.tabhost);
        String[] names = again.getResources().getStringArray(R.array.home_names);
        // Tab i is found by its fragment class name used as tag, must carry the label names[i],
        // and picking it then settling must make that fragment visible.
        for (int i = 0; i < 4; i++) {
            ShadowTabHost.ShadowTabSpec spec = Shadows.shadowOf(Shadows.shadowOf(host).getSpecByTag(MainActivity.tabFragments[i].getName()));
            assertEquals(names[i], ((TextView) spec.getIndicatorAsView().findViewById(R.id.tv_view_tab_item)).getText().toString());
            host.setCurrentTab(i);
            settle();
            assertTrue(((MainActivity) again).getSupportFragmentManager().findFragmentByTag(MainActivity.tabFragments[i].getName()).isVisible());
        }
    }
}
