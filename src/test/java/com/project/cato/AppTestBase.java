package com.project.cato;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cato.server.StubServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.AppUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Starts the backend stand-in once and points the app's requests at it; helpers drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("server.address", "127.0.0.1:" + server.port());
        }
    }

    /** The app's double-click guard keeps its last click time in a static field, while each test's clock starts anew. */
    @Before
    public void forgetLastClick() {
        forgetClick();
    }

    protected static void forgetClick() {
        try {
            Field last = AppUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the last clicks posted: ButterKnife's click debouncer, static, re-enables itself by a post. */
    @After
    public void idleAfterTest() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets background requests finish and their results reach the main looper. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                // requests run one by one on the request thread: wait for those queued so far
                RequestManager.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).get();
                Thread.sleep(25);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The next activity that {@code from} started, started for real (the host's permission requests are passed over). */
    protected static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("nothing started; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs {@code steps} with the network down: the app's requests go where nothing listens. */
    protected static void offline(Steps steps) throws Exception {
        String address = System.getProperty("server.address");
        System.setProperty("server.address", "127.0.0.1:1");
        try {
            steps.run();
        } finally {
            System.setProperty("server.address", address);
        }
    }

    protected interface Steps {
        void run() throws Exception;
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Posts form fields to the backend stand-in, with the token (if any) in its header, and returns its answer. */
    protected static JSONObject post(String path, String token, String... kv) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("token", token);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return new JSONObject(in.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** {@link #post}, asserting that the stand-in answered 200. */
    protected static JSONObject postOk(String path, String token, String... kv) {
        JSONObject o = post(path, token, kv);
        assertEquals(o.toString(), 200, o.optInt("code"));
        return o;
    }
}
