package com.project.cato;

import android.app.Activity;
import android.content.Intent;

import cato.server.StubServer;

import java.lang.reflect.Field;

import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
}
