/*
 * Runs the account screens end to end against the shared server: logging in, registering with an
 * SMS code and its countdown, resetting the password, logging out, sessions the server ends,
 * tokens it does not know, field checks, and the location request. click taps and settles, open
 * clicks a login-screen link and follows to the screen it starts, and resetPassword fills the
 * reset form with the code server.lastCode reports. The server is static and shared across tests,
 * so each test uses its own phone number, 138000300xx, to keep its users apart.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.TextView;

import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.widgets.FragmentTabHost;
import com.alnelin.common.managements.user.UserManager;
import com.project.cato.activity.ForgotLoginPasswordActivity;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;
import com.project.cato.activity.RegisterActivity;
import com.project.cato.bean.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class Issue3AccountTest extends AppTestBase {

    /**
     * Settles after the click so any request it sent has been answered, and its toast or started
     * screen exists, before the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Clicks a link of the login screen and starts the screen it opens. */
    private static Activity open(LoginActivity login, int link) {
        click(login, link);
        return follow(login);
    }

    /** Fills the reset screen with the SMS code the server sent and the new password, and sends it. */
    private static void resetPassword(Activity forgot, String phone, String password) {
        type(forgot, R.id.phone_numbers, phone);
        // The code must be requested before lastCode is read, since lastCode returns what the
        // server sent to that phone.
        click(forgot, R.id.tv_get_verify);
        type(forgot, R.id.verify_code, server.lastCode(phone));
        type(forgot, R.id.new_password, password);
        type(forgot, R.id.sure_password, password);
        click(forgot, R.id.sure);
    }

    @Test
    public void logInKeepsTheUserAndTokenAndTheNextStartOpensMain() {
        server.addUser("13800030001", "secret1", "123456");
        Activity main = AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13800030001", "secret1");
        assertTrue(main instanceof MainActivity);
        UserInfo stored = (UserInfo) UserManager.getInstance().getUserLoader().getLastUser();
        // The stored phone is a long, so it is compared with 13800030001L, not the string typed.
        assertEquals(13800030001L, stored.getPhone());
        assertEquals(TokenManager.getInstance().getToken(), stored.getToken());
        // The stored user carries the server's Username as its user name and the server's IdCard
        // value in getJobtitle.
        assertEquals(server.user("13800030001").get("Username"), stored.getUserName());
        assertEquals(server.user("13800030001").get("IdCard"), stored.getJobtitle());
        assertFalse(stored.getBankCardStyle().isEmpty());
        // A second launch skips login because the user and token kept above are read at start.
        assertTrue(AppStartTest.launch() instanceof MainActivity);
    }

    @Test
    public void registerSendsACodeRunsTheCountdownAndLogsInWithTheNewAccount() {
        LoginActivity login = (LoginActivity) AppStartTest.launch();
        Activity register = open(login, R.id.register);
        type(register, R.id.phone_numbers, "13800030002");
        click(register, R.id.send_verify_code);
        TextView send = (TextView) register.findViewById(R.id.send_verify_code);
        // Right after the code is sent the button is disabled and counts down, starting at 59
        // seconds.
        assertFalse(send.isEnabled());
        assertEquals("59秒后重新获取", send.getText().toString());
        // Idling sixty seconds of main looper time runs the whole countdown, after which the
        // button is enabled again with its first label.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        type(register, R.id.verify_code, server.lastCode("13800030002"));
        type(register, R.id.et_referee, "654321");
        type(register, R.id.login_password, "abc123");
        click(register, R.id.complete);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());
        // The login screen started register for a result, and Robolectric does not hand results
        // back by itself, so the register screen's result intent is given to login with RESULT_OK;
        // login then signs the new account in and starts main.
        Intent started = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(login).receiveResult(started, Activity.RESULT_OK, Shadows.shadowOf(register).getResultIntent());
        settle();
        assertTrue(follow(login) instanceof MainActivity);
        assertEquals(13800030002L, ((UserInfo) UserManager.getInstance().getCurrentUser()).getPhone());
    }

    @Test
    public void registeringAnAlreadyRegisteredPhoneLogsIn() {
        server.addUser("13800030003", "secret3", "123456");
        Activity register = open((LoginActivity) AppStartTest.launch(), R.id.register);
        type(register, R.id.phone_numbers, "13800030003");
        // The code 000000 was never sent; with a phone that already has an account the register
        // screen opens login rather than reporting a bad code.
        type(register, R.id.verify_code, "000000");
        type(register, R.id.login_password, "secret3");
        click(register, R.id.complete);
        Activity login = follow(register);
        assertTrue(login instanceof LoginActivity);
        // The login screen opened by register starts its own login after a delayed post: one
        // second of looper time runs it and settle lets the request answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void resetPasswordThenOnlyTheNewPasswordLogsIn() {
        server.addUser("13800030004", "oldpass1", "123456");
        Activity forgot = open((LoginActivity) AppStartTest.launch(), R.id.forgot_password);
        assertTrue(forgot instanceof ForgotLoginPasswordActivity);
        resetPassword(forgot, "13800030004", "newpass1");
        assertEquals("密码重置成功", toast());
        // After the reset the reset screen opens login with the phone already in the account
        // field.
        LoginActivity login = (LoginActivity) follow(forgot);
        assertEquals("13800030004", ((TextView) login.findViewById(R.id.account)).getText().toString());

        type(login, R.id.password, "oldpass1");
        // Clearing earlier starts means the null check below sees only what the old-password click
        // started.
        Shadows.shadowOf(login).clearNextStartedActivities();
        click(login, R.id.login);
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        // The old password is refused by the server, so its message is shown and nothing opens;
        // the new password then logs in.
        assertEquals("账号或密码错误", toast());
        assertTrue(AppStartTest.logIn(login, "13800030004", "newpass1") instanceof MainActivity);
    }

    @Test
    public void logOutEndsTheSessionAndTheNextStartShowsLogin() {
        server.addUser("13800030005", "secret5", "123456");
        AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13800030005", "secret5");
        UserManager.getInstance().logout();
        settle();
        // Logging out clears the token and the local user, and the server keeps no session for the
        // phone.
        assertNull(TokenManager.getInstance().getToken());
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertEquals(0, server.sessions("13800030005"));
        assertTrue(AppStartTest.launch() instanceof LoginActivity);
    }

    @Test
    public void aSessionThatTheServerEndedSendsTheUserToLogin() {
        server.addUser("13800030006", "secret6", "123456");
        AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13800030006", "secret6");
        // the password is reset on another phone, which ends this phone's session
        Activity forgot = start(ForgotLoginPasswordActivity.class, null);
        resetPassword(forgot, "13800030006", "secret66");

        Activity main = AppStartTest.launch();
        assertTrue(main instanceof MainActivity);
        // Main's first request with the ended session is refused, and main then starts the login
        // screen and the local user is dropped.
        assertTrue(follow(main) instanceof LoginActivity);
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void aTokenTheServerDoesNotKnowIsRefusedAndLeadsToLogin() {
        server.addUser("13800030007", "secret7", "123456");
        AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13800030007", "secret7");
        // An unknown token replaces the real one while the user stays stored, so launch still
        // opens main.
        TokenManager.getInstance().saveToken("0123456789abcdef");
        MainActivity main = (MainActivity) AppStartTest.launch();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        settle();
        assertEquals("登录已失效，请重新登录", toast());
        assertTrue(follow(main) instanceof LoginActivity);
    }

    @Test
    public void loginShowsTheServersMessageForAWrongPasswordAndSendsNothingForShortFields() {
        server.addUser("13800030008", "secret8", "123456");
        LoginActivity login = (LoginActivity) AppStartTest.launch();
        // Starts from the launch are cleared so each case's null check sees only what that case's
        // click started.
        Shadows.shadowOf(login).clearNextStartedActivities();
        // Ten digits and a letter fail the phone check, an empty or five-character password fails
        // the password check, and seven-character passwords pass it; only the last case reaches
        // the server, which answers that the account or password is wrong.
        String[][] cases = {{"1380003000", "secret8", "请输入有效的手机号"}, {"1380003000a", "secret8", "请输入有效的手机号"}, {"13800030008", "", "请输入有效的密码"},
                {"13800030008", "short", "请输入有效的密码"}, {"13800030008", "wrong88", "账号或密码错误"}};
        for (String[] c : cases) {
            type(login, R.id.account, c[0]);
            type(login, R.id.password, c[1]);
            click(login, R.id.login);
            assertEquals(c[2], toast());
            assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        }
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void theLoginScreenAsksForALocationOnceLocationIsGranted() {
        // Location permission is granted before launch, so the login screen can ask for network
        // location updates as it starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppStartTest.launch();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertFalse(Shadows.shadowOf(locations).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void aWrongCodeRegistersNothingAndResetsNothing() {
        Activity register = open((LoginActivity) AppStartTest.launch(), R.id.register);
        type(register, R.id.phone_numbers, "13800030009");
        click(register, R.id.send_verify_code);
        // Prefixing x keeps the sent code inside the value but makes it wrong, so the server
        // refuses it.
        type(register, R.id.verify_code, "x" + server.lastCode("13800030009"));
        type(register, R.id.login_password, "abc123");
        click(register, R.id.complete);
        assertEquals("验证码错误", toast());
        assertNull(server.user("13800030009"));
        // After a refused code the complete button is enabled again, so the user can retry.
        assertTrue(register.findViewById(R.id.complete).isEnabled());

        server.addUser("13800030010", "oldpass0", "123456");
        Activity forgot = start(ForgotLoginPasswordActivity.class, null);
        type(forgot, R.id.phone_numbers, "13800030010");
        click(forgot, R.id.tv_get_verify);
        type(forgot, R.id.verify_code, "x" + server.lastCode("13800030010"));
        type(forgot, R.id.new_password, "newpass0");
        type(forgot, R.id.sure_password, "newpass0");
        click(forgot, R.id.sure);
        assertEquals("验证码错误", toast());
        assertTrue(forgot.findViewById(R.id.sure).isEnabled());
        // The refused reset left the old password in place, so it still logs in.
        assertTrue(AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13800030010", "oldpass0") instanceof MainActivity);
    }

    @Test
    public void badFieldsOnRegisterAndResetAreRefusedOnTheScreen() {
        Activity register = start(RegisterActivity.class, null);
        type(register, R.id.phone_numbers, "13800030011");
        type(register, R.id.verify_code, "123456");
        type(register, R.id.login_password, "123456");
        // performClick with no settle: these checks are made on the screen before any request, so
        // the toast is already there.
        register.findViewById(R.id.complete).performClick();
        assertEquals("密码不能为纯数字", toast());
        assertTrue(register.findViewById(R.id.complete).isEnabled());

        Activity forgot = start(ForgotLoginPasswordActivity.class, null);
        type(forgot, R.id.phone_numbers, "13800030011");
        type(forgot, R.id.verify_code, "123456");
        type(forgot, R.id.new_password, "newpass1");
        type(forgot, R.id.sure_password, "newpass2");
        forgot.findViewById(R.id.sure).performClick();
        assertEquals("两次密码不一致", toast());
        assertTrue(forgot.findViewById(R.id.sure).isEnabled());
        // Lets anything the clicks posted or sent finish before the next test starts.
        settle();
    }
}
