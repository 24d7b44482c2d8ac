/*
 * Robolectric tests that drive the app's screens, adapters, widgets, crash handlers, push-message
 * storage and hand-built requests, then check only what each one shows, stores, sends or returns.
 * The static helpers walk a view tree depth-first to reach a control by its text or type, and
 * idle() moves the paused main looper's clock so timers and animations run. The nested screen and
 * adapter classes are minimal subclasses of the refresh/load-more and list bases. They are fed
 * RequestResult pages built by page() and driven by pull() or by calling onResult directly.
 * MediaStoreProvider.pictures is static, so the test that uses it clears it first.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alnelin.common.activities.PLEActivity;
import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.activities.refresh.PtrRefreshAndLoadMoreActivity;
import com.alnelin.common.activities.refresh.RefreshLoadMoreListener;
import com.alnelin.common.adapter.BaseListAdapter;
import com.alnelin.common.adapter.BaseRecyclerAdapter;
import com.alnelin.common.adapter.BaseViewHolder;
import com.alnelin.common.adapter.CityListAdapter;
import com.alnelin.common.adapter.FragmentListPagerAdapter;
import com.alnelin.common.adapter.RecyclerViewHolder;
import com.alnelin.common.animation.TopSlideToggle;
import com.alnelin.common.adapter.SimpleTextListAdapter;
import com.alnelin.common.beans.City;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.fragments.refresh.PtrRefreshAndLoadMoreFragment;
import com.alnelin.common.fragments.refresh.SwipeRefreshAndMoreFragment;
import com.alnelin.common.image.camera.CameraActivity;
import com.alnelin.common.image.displayer.ImagesDisplyerActivity;
import com.alnelin.common.image.picker.ImagePickerGridDetailActivity;
import com.alnelin.common.image.picker.ImagePickerListActivity;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.widgets.ptrext.LoadMoreEAV;
import com.alnelin.common.widgets.sidebar.SideBar;
import com.alnelin.common.widgets.sidebar.SideBarHost;
import com.alnelin.common.widgets.sidebar.XSideBar;
import com.alnelin.loginandresgiter.SendVerifyCodeActivity;
import com.alnelin.qrcode.widgets.ViewfinderView;
import com.alnelin.uec.handler.FileCrashHandler;
import com.alnelin.uec.handler.HttpCrashHandler;
import com.orhanobut.logger.Settings;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.TestAct;
import com.project.cato.adapter.MineNavAdapter;
import com.project.cato.adapter.TabPagerAdapter;
import com.project.cato.api.ApiRequest;
import com.project.cato.base.SimLoginNeedVerifyActivity;
import com.project.cato.bean.MineNavBean;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.dialog.ChoiceDateDialog;
import com.project.cato.mine.ModifyPayPwdActivity;
import com.project.cato.mine.NewsListActivity;
import com.project.cato.mine.PresentRecordFragment;
import com.project.cato.utils.PickerViewSingle;
import com.project.cato.utils.WheelActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadmore.LoadMoreDefaultFooterView;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Push messages, the screens nothing starts, and the maker's library parts with no app caller. */
public class Issue9PartsTest extends AppTestBase {

    /**
     * Walks depth-first, parent before children, and returns the first TextView whose whole text
     * equals the argument, or null if none matches. The loop condition checks instanceof on each
     * pass, so a leaf view ends the loop at once instead of being cast.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Same walk as find(), matching by class: the root itself is returned when it already has the
     * type, so first(list, ListView.class) gives back the list.
     */
    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T v = first(((ViewGroup) root).getChildAt(i), type);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Reads the first TextView in the tree. A bare TextView row is its own first match, and a tree
     * with no TextView throws a NullPointerException.
     */
    private static String text(View root) {
        return first(root, TextView.class).getText().toString();
    }

    /**
     * Advances the main looper's clock by ms and runs every task that falls due. idle(0) runs only
     * what is already due and does not move time.
     */
    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // ---- push messages ----

    @Test
    public void pushMessagesBroadcastAfterTheAppStartsAreKeptInTheirTableByTheAppsListener() {
        // Each row holds messageId, appId, title, content and traceInfo, in the order the extras
        // are put on the intent below.
        String[][] sent = {{"m1", "a1", "还款提醒", "明天还款", "t1"}, {"m2", "a2", "计划完成", "计划已结束", "t2"}};
        for (String[] m : sent) {
            // setPackage limits delivery to the app's own receivers, so only the app's listener
            // gets the message broadcast.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage("com.project.cato")
                    .putExtra("type", "message").putExtra("messageId", m[0]).putExtra("appId", m[1])
                    .putExtra("title", m[2]).putExtra("content", m[3]).putExtra("traceInfo", m[4]));
        }
        // The receiver runs only when the main looper handles the broadcast, so the table is read
        // after settle().
        settle();
        List<String> kept = new ArrayList<>();
        // Flag 0 is SQLiteDatabase.OPEN_READWRITE. The file is opened straight from disk rather
        // than through the app's own helper.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("users.db").getPath(), null, 0);
        // Ordering by _id lines the stored rows up with the order in which the two broadcasts were
        // sent. The content extra is read back from the _context column.
        try (Cursor c = db.rawQuery("SELECT _title, _context, _app_id, _traceinfo FROM tab_push_msgs ORDER BY _id", null)) {
            while (c.moveToNext()) {
                kept.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        // Each expected string joins title, content, appId and traceInfo with "|", the same way
        // the loop above builds the kept list.
        assertEquals(Arrays.asList("还款提醒|明天还款|a1|t1", "计划完成|计划已结束|a2|t2"), kept);
    }

    // ---- screens nothing starts ----

    @Test
    public void newsListAndTestScreenShowTheirContent() {
        // Started with an empty intent, so the list comes only from what the screen fills in
        // itself: three rows.
        NewsListActivity news = start(NewsListActivity.class, new Intent());
        ListView list = (ListView) news.findViewById(R.id.lv_activity_List);
        assertEquals(3, list.getAdapter().getCount());
        assertNotNull(find(list.getAdapter().getView(0, null, list), "还款计划使用说明"));
        assertNotNull(find(start(TestAct.class, new Intent()).getWindow().getDecorView(), "Test"));
    }

    @Test
    public void wheelReturnsTheChosenParentAndMiddle() {
        // Two parents, each with two middles. The middle's second constructor argument is what
        // display() returns, e.g. "上海" + "一区" gives the "上海一区" checked at the end.
        ArrayList<WheelActivity.Parent> parents = new ArrayList<>();
        for (String p : new String[]{"北京", "上海"}) {
            parents.add(new WheelActivity.Parent(new SortMethodFilterCondition(p, p, false), Arrays.asList(
                    new WheelActivity.Middle(new SortMethodFilterCondition(p + "1", p + "一区", false)),
                    new WheelActivity.Middle(new SortMethodFilterCondition(p + "2", p + "二区", false)))));
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is arbitrary. The intent that startForResult builds is captured from the
        // host's shadow below instead of letting Robolectric start it.
        WheelActivity.startForResult(host, parents, 7);
        // Writing the intent to a Parcel and reading it back forces the parent list through real
        // parceling, as a hand-off between screens would, rather than passing the same Java
        // objects along.
        Parcel sent = Parcel.obtain(); // the list travels as a parcel between screens
        Shadows.shadowOf(host).getNextStartedActivityForResult().intent.writeToParcel(sent, 0);
        // Rewinds the parcel. Without this, createFromParcel would read from the end of the
        // written data.
        sent.setDataPosition(0);
        WheelActivity wheel = start(WheelActivity.class, Intent.CREATOR.createFromParcel(sent));
        // WheelActivity shows its picker as a dialog as soon as it starts, so the newest dialog is
        // the picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        View ok = find(picker.getWindow().getDecorView(), "OK");
        // OK's grandparent holds the wheel row as its second child. This path follows the dialog
        // layout and breaks if that layout is regrouped.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1);
        ((ViewGroup) wheels.getChildAt(0)).getChildAt(0).performClick(); // the first wheel's "next" button
        // The parent wheel moved from index 0 to 1 and the middle wheel was left at index 0, so OK
        // should return the second parent with its first middle.
        ok.performClick();
        settle();
        assertTrue(wheel.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(wheel).getResultCode());
        Intent data = Shadows.shadowOf(wheel).getResultIntent();
        assertEquals("上海", String.valueOf(WheelActivity.<WheelActivity.Parent>getParentResult(data)));
        assertEquals("上海一区", WheelActivity.<WheelActivity.Middle>getMiddleResult(data).getData().display());
        // Only parents and middles were given, so there is no third level and the child result is
        // null.
        assertNull(WheelActivity.getChildResult(data));
    }

    @Test
    public void choiceDateKeepsTheWheelsAcrossRecreationAndReportsTheDate() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChoiceDateDialog dialog = new ChoiceDateDialog();
        Bundle args = new Bundle();
        // Year 2015, month 2, day 10 are handed over as fragment arguments, which FragmentManager
        // keeps across recreation.
        args.putInt(ChoiceDateDialog.ARG_YEAR, 2015);
        args.putInt(ChoiceDateDialog.ARG_MONTH, 2);
        args.putInt(ChoiceDateDialog.ARG_DAY, 10);
        dialog.setArguments(args);
        dialog.show(c.get().getSupportFragmentManager(), "date");
        settle();
        // 28 day entries means month 2 is read as February, and 2015 is not a leap year.
        assertEquals(28, ((widget.WheelView) dialog.getDialog().findViewById(R.id.wv_dialog_choice_date_day)).getViewAdapter().getItemsCount());
        ((widget.WheelView) dialog.getDialog().findViewById(R.id.wv_dialog_choice_date_day)).setCurrentItem(19);
        // recreate() destroys and rebuilds the host activity. The dialog fragment is restored by
        // its "date" tag, and the wheel position picked before must survive.
        c.recreate();
        settle();
        // After recreation this is a different instance, so the listener is set on the restored
        // dialog, not on the one created above.
        ChoiceDateDialog again = (ChoiceDateDialog) c.get().getSupportFragmentManager().findFragmentByTag("date");
        final List<Integer> chosen = new ArrayList<>();
        again.setDateChosenListener(new ChoiceDateDialog.DateChosenListener() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onDateChosen(int year, int month, int day, long timestamp) {
                chosen.addAll(Arrays.asList(year, month, day));
            }
        });
        // Clicking the confirm view with this id reports the wheels' current date through the
        // listener. The test expects year 2015, month 2, day 20 with no shift.
        again.getDialog().findViewById(R.id.tv_dialog_choice_sex_choice).performClick();
        assertEquals(Arrays.asList(2015, 2, 20), chosen);
    }

    /**
     * NATIVE graphics mode makes text measuring and drawing real, so the picker's widths come from
     * actual glyph sizes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void singlePickerTakesATapBeforeItsDataAndMeasuresANewListAtItsTextSize() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A looping picker with no data list at all. The measure and tap below have no assertion,
        // so this half passes as long as none of them throws.
        PickerViewSingle looping = new PickerViewSingle(host, Robolectric.buildAttributeSet().addAttribute(R.attr.epvRecycleMode, "true").build());
        looping.measure(0, 0);
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. Here the down
        // is at (10, 1) and the up arrives 50 ms later at the same point.
        looping.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1, 0));
        looping.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 1, 0));

        // Both pickers end with the same one-item list. Only drawn has first been measured, laid
        // out and drawn with a shorter list.
        PickerViewSingle drawn = new PickerViewSingle(host), fresh = new PickerViewSingle(host);
        drawn.setDataList(new ArrayList<>(Arrays.asList("1")));
        drawn.measure(0, 0);
        drawn.layout(0, 0, drawn.getMeasuredWidth(), drawn.getMeasuredHeight());
        // The bitmap matches the measured size so the full view is drawn at least once before its
        // data changes.
        drawn.draw(new Canvas(Bitmap.createBitmap(drawn.getMeasuredWidth(), drawn.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        drawn.setDataList(new ArrayList<>(Arrays.asList("2016年12月")));
        fresh.setDataList(new ArrayList<>(Arrays.asList("2016年12月")));
        drawn.measure(0, 0);
        fresh.measure(0, 0);
        // Equal widths mean the width depends only on the current list's text, not on sizes kept
        // from the earlier draw of "1".
        assertEquals(fresh.getMeasuredWidth(), drawn.getMeasuredWidth());
    }

    @Test
    public void presentRecordsPullToRefreshShowsTheEmptyTip() {
        // Registers a user on the local server, then logs in through the real login screen so
        // later requests carry a session.
        server.addUser("13900009001", "secret1", "123456");
        AppStartTest.logIn((LoginActivity) AppStartTest.launch(), "13900009001", "secret1");
        TestAct host = start(TestAct.class, new Intent());
        PresentRecordFragment records = PresentRecordFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        ListView list = (ListView) records.getView().findViewById(R.id.lv_list);
        // Footers count toward the wrapped adapter's getCount, so they are subtracted: 100 data
        // rows before any refresh.
        assertEquals(100, list.getAdapter().getCount() - list.getFooterViewsCount());
        ((PtrFrameLayout) records.getView().findViewById(R.id.pull_refresh)).autoRefresh(true, 0);
        settle();
        assertNotNull(find(records.getView(), host.getString(R.string.not_find_data)));
        // After the empty answer, the earlier 100 rows are gone rather than kept beside the tip.
        assertEquals(0, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void mineNavRowsShowIconAndLabel() {
        MineNavBean bean = new MineNavBean();
        bean.img = R.drawable.long_load;
        bean.text = "我的卡包";
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = new MineNavAdapter(Arrays.asList(bean), RuntimeEnvironment.getApplication()).getView(0, null, list);
        assertEquals("我的卡包", ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
        // The shadow records the resource id the drawable was created from, which proves the
        // bean's img was what got shown.
        assertEquals(R.drawable.long_load, Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_pic)).getDrawable()).getCreatedFromResId());
    }

    /**
     * A minimal verify screen whose whole content is one TextView with id text1. That view acts as
     * the send button the countdown drives.
     */
    public static class VerifyAct extends SimLoginNeedVerifyActivity {
        @Override
        protected View createContentView() {
            TextView send = new TextView(this);
            send.setId(android.R.id.text1);
            return send;
        }
    }

    @Test
    public void verifyCodeCountDownSurvivesRecreationAndEnablesTheButtonAgain() {
        ActivityController<VerifyAct> c = Robolectric.buildActivity(VerifyAct.class).setup();
        // The count-down names text1 by id, so it acts on the view created in createContentView.
        c.get().addCountDown(new SimLoginNeedVerifyActivity.CountDownDesc(android.R.id.text1, 3000, 1));
        idle(0);
        TextView send = (TextView) c.get().findViewById(android.R.id.text1);
        // After the queued first tick, the label shows 2 seconds left and the button is disabled
        // while it counts.
        assertEquals("2秒后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        // Recreation rebuilds the view, so it is looked up again. The label now reads 1, not 2,
        // which shows the count resumed from saved state instead of restarting.
        c.recreate();
        idle(0);
        send = (TextView) c.get().findViewById(android.R.id.text1);
        assertEquals("1秒后重新获取", send.getText().toString());
        // 3000 ms more is longer than any time left, so the countdown ends and the label goes back
        // to the send text.
        idle(3000);
        assertEquals(c.get().getString(R.string.send_verify_code), send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void aRestoredStateWithExpiredCountDownsKeepsTheLiveOneCounting() {
        // All three count-downs point at the same view, so an expired one that re-enabled it would
        // break the live one.
        int id = R.id.send_verify_code;
        Bundle state = new Bundle();
        // The state is built by hand under the key the activity restores its count-down list from.
        // Zero-length entries sit before and after the 3000 ms one.
        state.putParcelableArrayList("key.sequence.list", new ArrayList<>(Arrays.asList(new SendVerifyCodeActivity.CountDownDesc(id, 0, 1),
                new SendVerifyCodeActivity.CountDownDesc(id, 3000, 2), new SendVerifyCodeActivity.CountDownDesc(id, 0, 3))));
        // setup(state) passes the bundle as the saved instance state, as after process death.
        ModifyPayPwdActivity a = Robolectric.buildActivity(ModifyPayPwdActivity.class).setup(state).get();
        idle(0);
        TextView send = (TextView) a.findViewById(id);
        // Only the middle, live entry sets the label and disables the button. The expired ones do
        // not enable it early.
        assertEquals("2秒后重新获取", send.getText().toString());
        assertFalse(send.isEnabled());
        idle(3000);
        assertTrue(send.isEnabled());
    }

    // ---- the maker's library parts ----

    @Test
    public void crashHandlersWriteTheLogAndPostTheSavedReportToTheServer() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FileCrashHandler files = new FileCrashHandler();
        String dir = files.getLogDir(a);
        assertTrue(files.saveLog(a, dir, "c1.log", new IllegalStateException("boom")));
        assertEquals(Arrays.asList("c1.log"), Arrays.asList(files.listLogFiles(a)));
        // The server's report list is shared with other tests, so only growth past this count is
        // checked.
        int before = server.crashReports().size();
        // Points the handler at the local server. Its saved files are gone right after the call
        // returns, before the server has been polled.
        new HttpCrashHandler("http://127.0.0.1:" + server.port() + "/crash").sendSavedReports(a, dir, files.listLogFiles(a));
        assertEquals(0, files.listLogFiles(a).length);
        // The upload completes on another thread, so this polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && server.crashReports().size() == before; i++) Thread.sleep(50);
        assertEquals(before + 1, server.crashReports().size());
        // The reason includes the Throwable's toString form, class name then message.
        assertTrue(server.crashReports().get(before).get("exception_reason").contains("IllegalStateException: boom"));
        assertEquals("com.project.cato", server.crashReports().get(before).get("app_name"));
    }

    @Test
    public void aBlockingCrashPostAnsweredBeforeItsCallerWaitsStillLetsTheCallerGoOn() throws Exception {
        // LOCK is private and static, so it is read by reflection with a null receiver.
        Field field = HttpCrashHandler.class.getDeclaredField("LOCK");
        field.setAccessible(true);
        int before = server.crashReports().size();
        // postForm gets a flat key/value array. Passing true makes this caller block, which is why
        // it runs on its own thread.
        Thread caller = new Thread(() -> new HttpCrashHandler("http://127.0.0.1:" + server.port() + "/crash")
                .postForm(true, new String[]{"exception_reason", "late"}));
        // Daemon, so a caller stuck waiting cannot keep the JVM alive after the test.
        caller.setDaemon(true);
        // While the test thread holds LOCK, the caller cannot enter any block synchronized on it.
        synchronized (field.get(null)) {
            // the caller reaches its wait only after its post has been answered
            caller.start();
            // Waits for the server to record the post, then 300 ms more so its answer reaches the
            // caller before the lock is let go.
            for (int i = 0; i < 100 && server.crashReports().size() == before; i++) Thread.sleep(50);
            Thread.sleep(300);
        }
        // Five seconds is ample for a caller that was woken or never needed to wait. Still alive
        // after that means it is stuck waiting.
        caller.join(5000);
        boolean waiting = caller.isAlive();
        // Interrupting after isAlive is read frees a stuck caller without changing the result.
        caller.interrupt();
        assertFalse(waiting);
        assertEquals("late", server.crashReports().get(before).get("exception_reason"));
    }

    @Test
    public void aesDataJsonRequestAndItsAnswerRoundTripThroughTheServer() throws Exception {
        server.addUser("13900009002", "secret1", "123456");
        // buildParams takes alternating keys and values and yields a JSON object, whose text
        // becomes the form's data field.
        String data = ApiRequest.buildParams("mobile", "13900009002", "password", "secret1").toString();
        // Built by hand instead of through ApiRequest, so only the content-encode header and the
        // shared client decide how the body travels. The test passes only if the server accepts it
        // and the answer reads back as plain JSON.
        Request request = new Request.Builder().url(RequestManager.getFullUrl("/user/login")).header("content-encode", "AES")
                .post(new FormBody.Builder().add(ApiRequest.DATA_KEY, data).build()).build();
        // try-with-resources closes the Response, which frees its connection.
        try (Response response = RequestManager.getClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            assertEquals(200, json.getInt("code"));
            assertFalse(json.getJSONObject("data").getString("token").isEmpty());
        }
    }

    @Test
    public void loggerSettingsClampTheMethodCountAndLogThroughAndroidLog() {
        // A negative method count is clamped to 0.
        Settings settings = new Settings().methodCount(-3);
        assertEquals(0, settings.getMethodCount());
        // ShadowLog collects android.util.Log calls by tag, so finding the message there shows the
        // log tool writes through Log.
        settings.getLogTool().e("Issue9", "logged");
        assertEquals("logged", ShadowLog.getLogsForTag("Issue9").get(0).msg);
    }

    @Test
    public void imagePickerListsAlbumsAndReturnsThePickedPicture() {
        // The fake provider's rows are static and outlive each test, so they are reset before
        // adding three pictures in two buckets.
        MediaStoreProvider.pictures.clear();
        MediaStoreProvider.pictures.add(new Object[]{1, "cam", "/sdcard/DCIM/a.jpg", "Camera", 100, "image/jpeg"});
        MediaStoreProvider.pictures.add(new Object[]{2, "cam", "/sdcard/DCIM/b.jpg", "Camera", 200, "image/jpeg"});
        MediaStoreProvider.pictures.add(new Object[]{3, "shot", "/sdcard/Pictures/s.png", "Screenshots", 300, "image/png"});
        // Registered under the "media" authority, so MediaStore queries from the picker reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Without this grant, the picker would not be allowed to read images.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ImagePickerListActivity albums = start(ImagePickerListActivity.class, new Intent());
        ListView list = first(albums.getWindow().getDecorView(), ListView.class);
        // Three pictures in two buckets give two album rows. The first row's label joins the
        // bucket name with its picture count, 2.
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(find(list.getAdapter().getView(0, null, list), "Camera (2)"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // follow() yields the grid screen the album click started.
        ImagePickerGridDetailActivity grid = (ImagePickerGridDetailActivity) follow(albums);
        GridView cells = first(grid.getWindow().getDecorView(), GridView.class);
        // Cell 0 is b.jpg, not the first-inserted a.jpg, so the grid does not list the album in
        // the provider's row order.
        cells.getAdapter().getView(0, null, cells).performClick();
        find(grid.getWindow().getDecorView(), "完成").performClick();
        assertTrue(grid.isFinishing());
        Intent picked = Shadows.shadowOf(grid).getResultIntent();
        assertEquals("/sdcard/DCIM/b.jpg", picked.getData().getPath());
        // Sends the grid's result back to the album screen under the intent it started, as the
        // system would on return.
        Shadows.shadowOf(albums).receiveResult(Shadows.shadowOf(albums).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        assertTrue(albums.isFinishing());
        // The album screen finishes and passes the same picture Uri on to its own caller.
        assertEquals(picked.getData(), Shadows.shadowOf(albums).getResultIntent().getData());
    }

    @Test
    public void cameraTakesAPictureThroughTheDeviceCameraShowsAndReturnsIt() {
        // Registering a handler for ACTION_IMAGE_CAPTURE makes the package manager report an app
        // able to take the picture.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class).setup().get();
        cam.getActionView().performClick();
        Intent capture = Shadows.shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture returns an 8×8 bitmap in the "data" extra, the thumbnail form of the camera
        // intent's reply.
        Shadows.shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Once a picture exists, the action view's label changes from starting a capture to using
        // the picture.
        assertEquals("使用", ((TextView) cam.getActionView()).getText().toString());
        cam.getThumbnailView().performClick();
        assertTrue(follow(cam) instanceof ImagesDisplyerActivity);
        // The second press uses the picture: the screen finishes and its result Uri points at a
        // saved, non-empty file.
        cam.getActionView().performClick();
        assertTrue(cam.isFinishing());
        assertTrue(new File(Shadows.shadowOf(cam).getResultIntent().getData().getPath()).length() > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sideBarsReportTheTouchedLetter() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> letters = new ArrayList<>();
        TextView tip = new TextView(a);
        FrameLayout parent = new FrameLayout(a);
        // Both bar kinds get the same checks, one after the other, each in the shared parent and
        // with the shared tip view.
        for (View v : new View[]{new SideBar(a), new XSideBar(a)}) {
            parent.addView(v);
            ((SideBarHost) v).setTextView(tip);
            ((SideBarHost) v).setOnTouchingLetterChangedListener(letters::add);
            // 30 × 270 px, so the y values below fall near the top and near the bottom of the bar.
            v.layout(0, 0, 30, 270);
            // Down at y 25 and a move to y 28 stay on one letter, which is reported once. The move
            // to 265 reaches the last letter.
            int[][] touches = {{MotionEvent.ACTION_DOWN, 25}, {MotionEvent.ACTION_MOVE, 28}, {MotionEvent.ACTION_MOVE, 265}};
            for (int[] t : touches) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, t[0], 5, t[1], 0));
            v.draw(new Canvas(Bitmap.createBitmap(30, 270, Bitmap.Config.ARGB_8888)));
            // Lifting the finger hides the tip; the last bar to do so leaves it INVISIBLE.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 265, 0));
        }
        // Two reports per bar, with no repeat for the move inside the same letter.
        assertEquals(Arrays.asList("C", "#", "C", "#"), letters);
        assertEquals(View.INVISIBLE, tip.getVisibility());
    }

    @Test
    public void listAdaptersShowCitiesByPinyinAndDisplayTexts() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(a);
        // Starts empty; setItems supplies the unsorted cities afterwards.
        CityListAdapter cities = new CityListAdapter(new ArrayList<City>(), a);
        // Listed in pinyin order the cities become 阿坝 (A), 北京 (B), 广州 (G), 上海 (S), which is what
        // the positions below check.
        cities.setItems(new ArrayList<>(Arrays.asList(new City("上海"), new City("北京"), new City("阿坝"), new City("广州"))));
        assertEquals("阿坝", text(cities.getView(0, null, list)));
        assertEquals("上海", text(cities.getView(3, null, list)));
        // The header id is a long; the char 'G' widens to its code for the comparison.
        assertEquals('G', cities.getHeaderId(2));
        assertEquals("B", text(cities.getHeaderView(1, null, list)));
        // The section for 'S' starts at position 3, where 上海 sits.
        assertEquals(3, cities.getPositionForSection('S'));
        // The row shows the condition's display text, its second constructor argument.
        assertEquals("全部", text(new SimpleTextListAdapter<>(Arrays.asList(new SortMethodFilterCondition("1", "全部", true)), a).getView(0, null, list)));
    }

    @Test
    public void pagerAdaptersShowTheirFragments() {
        TestAct a = start(TestAct.class, new Intent());
        Fragment one = new Fragment(), two = new Fragment(), three = new Fragment();
        ViewPager pager = new ViewPager(a), tabs = new ViewPager(a);
        for (ViewPager p : new ViewPager[]{pager, tabs}) {
            // Fragment pager adapters attach pages into the container by its id, so each pager
            // needs a unique one.
            p.setId(View.generateViewId());
            ((ViewGroup) a.findViewById(android.R.id.content)).addView(p);
        }
        pager.setAdapter(new FragmentListPagerAdapter(a.getSupportFragmentManager(), Arrays.asList(one, two)));
        tabs.setAdapter(new TabPagerAdapter(a.getSupportFragmentManager(), Arrays.asList(three), Arrays.asList("提现记录")));
        // Lets the adapters' fragment transactions run.
        settle();
        // A ViewPager's default offscreen limit of 1 creates the neighbouring page too, so both
        // one and two are added.
        assertTrue(one.isAdded() && two.isAdded() && three.isAdded());
        assertEquals("提现记录", tabs.getAdapter().getPageTitle(0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewfinderMasksAroundTheFrameAndShowsTheResult() {
        ViewfinderView finder = new ViewfinderView(RuntimeEnvironment.getApplication(), null);
        // Exactly 200 × 200 px, so (5, 5) lies in the masked border and (40, 40) on the scan
        // frame.
        finder.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        finder.layout(0, 0, 200, 200);
        Bitmap screen = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        finder.draw(new Canvas(screen));
        assertEquals(0x60000000, screen.getPixel(5, 5));
        // With no result set, this point shows the frame colour.
        assertEquals(0xFF007AC5, screen.getPixel(40, 40));
        Bitmap result = Bitmap.createBitmap(123, 123, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.RED);
        finder.setResultBitmap(result);
        // The mask is translucent, so the bitmap is cleared before redrawing. Otherwise the second
        // mask would blend over the first.
        screen.eraseColor(0);
        finder.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(40, 40));
        // Once a result bitmap is set, the result covers the frame area and the mask outside it
        // turns darker.
        assertEquals(0xB0000000, screen.getPixel(5, 5));
    }

    /** A screen that refreshes and loads more; the states it would show are left out. */
    interface Paged extends RefreshLoadMoreListener, LoadMoreCapable, OnRefreshLoadListener {
        /**
         * No-op defaults for callbacks the nested screens do not observe. Java always picks a
         * method inherited from a superclass over an interface default, so these only fill gaps
         * the base classes leave.
         */
        default void showError(int code, String message) {
        }

        default void updateLoadMoreState(boolean ok, boolean more) {
        }

        default void completeRefresh() {
        }

        default void startRefresh() {
        }
    }

    /**
     * A minimal pull-to-refresh activity that counts its refresh and load-more callbacks so tests
     * can check how many fired.
     */
    public static class PtrAct extends PtrRefreshAndLoadMoreActivity implements Paged {
        int refreshes, loads;

        @Override
        protected int getLayoutId() {
            // This layout has the list, the pull-to-refresh frame and the empty container these
            // classes look up by id.
            return R.layout.fragment_saving_deposit_card;
        }

        @Override
        protected void initData() {
            ((ListView) findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<String>(this, 0));
        }

        @Override
        protected ViewGroup createContainer() {
            return (ViewGroup) findViewById(R.id.fl_fragment_list_empty_container);
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return true;
        }

        /**
         * Exposes the base class's protected nextPage() to the tests.
         */
        int next() {
            return nextPage();
        }
    }

    /**
     * Fragment twin of PtrAct, with the same layout and counters. rootView and activity are
     * base-class fields.
     */
    public static class PtrFrag extends PtrRefreshAndLoadMoreFragment implements Paged {
        int refreshes, loads;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_saving_deposit_card;
        }

        @Override
        protected void initData() {
            ((ListView) rootView.findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<String>(activity, 0));
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return true;
        }

        int next() {
            return nextPage();
        }
    }

    /**
     * Minimal PLEFragment. Its empty container is its own root view, and its callbacks do nothing
     * because no test counts them.
     */
    public static class PleFrag extends PLEFragment implements Paged {
        @Override
        protected int getLayoutId() {
            return R.layout.fragment_saving_deposit_card;
        }

        @Override
        protected void initData() {
            ((ListView) rootView.findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<String>(activity, 0));
        }

        @Override
        protected ViewGroup getEmptyContainerView() {
            return (ViewGroup) rootView;
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }

        int next() {
            return nextPage();
        }
    }

    /** A refresh and load-more screen whose layout has neither the refresh view nor the load-more one. */
    public static class BarePle extends PLEActivity implements Paged {
        @Override
        protected int getLayoutId() {
            // The layout has only a fragment container; the empty state uses it.
            return R.layout.activity_single_fragment;
        }

        @Override
        protected void initData() {
        }

        @Override
        protected ViewGroup createContainer() {
            return (ViewGroup) findViewById(R.id.fl_activity_single_fragment_fragment_container);
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }
    }

    /**
     * PleFrag on the bare layout. Its empty initData keeps PleFrag's list lookup from running
     * against this layout.
     */
    public static class BarePleFrag extends PleFrag {
        @Override
        protected int getLayoutId() {
            return R.layout.activity_single_fragment;
        }

        @Override
        protected void initData() {
        }
    }

    /**
     * A successful page with code 200, the given page number and items. With no items, data is an
     * empty list, not null.
     */
    private static RequestResult page(int page, String... items) {
        RequestResult r = new RequestResult();
        r.success = true;
        r.code = 200;
        r.page = page;
        r.data = Arrays.asList(items);
        return r;
    }

    /** Pulls, answers the refresh with an item and taps the footer, then answers that page empty and taps again. */
    private static String pull(View root, PtrFrameLayout ptr, RefreshLoadMoreListener screen) {
        ptr.autoRefresh(true, 0);
        ListView list = (ListView) root.findViewById(R.id.lv_list);
        // The list's own adapter is empty, so wrapped row 0 is the load-more footer.
        View footer = list.getAdapter().getView(0, null, list);
        // Page 0 with one item answers the refresh.
        screen.onResult(page(0, "a"));
        // The footer tap asks for the next page; the footer text is read while that request is
        // pending.
        footer.performClick();
        String loading = text(footer);
        // An empty page 1 reports the end of the data, so the second tap must not start another
        // load.
        screen.onResult(page(1));
        footer.performClick();
        return loading + "/" + text(footer);
    }

    @Test
    public void refreshAndLoadMoreBasesPageThroughResults() {
        PtrAct act = start(PtrAct.class, new Intent());
        // The footer's loading text, then its end-of-list text.
        assertEquals("加载中.../没有更多了", pull(act.getWindow().getDecorView(), act.getRefreshLayout(), act));
        // One refresh and one load: the tap after the empty page asked for nothing.
        assertEquals("1/1", act.refreshes + "/" + act.loads);
        TestAct host = start(TestAct.class, new Intent());
        PtrFrag frag = new PtrFrag();
        SwipeRefreshAndMoreFragment plain = new SwipeRefreshAndMoreFragment();
        // The plain swipe fragment is added without a view container, by tag; it only needs to
        // reach resumed.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).add(plain, "plain").commitNow();
        assertEquals("加载中.../没有更多了", pull(frag.getView(), frag.getRefreshLayout(), frag));
        assertEquals("1/1", frag.refreshes + "/" + frag.loads);
        assertTrue(plain.isResumed());
        LoadMoreEAV eav = new LoadMoreEAV(host);
        LoadMoreDefaultFooterView footer = new LoadMoreDefaultFooterView(host);
        eav.setLoadMoreView(footer);
        eav.setLoadMoreUIHandler(footer);
        // The app's own load-more wrapper, given (true, false), shows the end-of-list text in its
        // footer.
        eav.loadMoreFinish(true, false);
        assertEquals("没有更多了", text(footer));
    }

    private static View footer(View root) {
        ListView list = (ListView) root.findViewById(R.id.lv_list);
        // Position 0 is the footer, as in pull().
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void pleScreensWhoseLayoutLacksTheRefreshAndLoadMoreViewsStillStart() {
        BarePle act = start(BarePle.class, new Intent());
        // With neither view in its layout, the screen says so in a toast at start instead of
        // failing.
        assertTrue(toast().contains("加载更多"));
        // Answers still go through onResult without the missing views.
        act.onResult(page(0, "a"));
        act.onResult(page(1));
        BarePleFrag frag = new BarePleFrag();
        start(TestAct.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        frag.onResult(page(0, "a"));
        frag.onResult(page(1));
        // Both refresh and load-more stay switched off on the activity and the fragment.
        assertFalse(act.isRefreshEnabled() || act.isLoadMoreEnabled() || frag.isRefreshEnabled() || frag.isLoadMoreEnabled());
    }

    @Test
    public void loadMoreResultsThatAreNoListEndLoading() {
        PtrAct act = start(PtrAct.class, new Intent());
        PtrFrag frag = new PtrFrag();
        start(TestAct.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        RequestResult none = page(1);
        // A load-more answer whose data is null instead of a list.
        none.data = null;
        act.onResult(none);
        frag.onResult(none);
        // Null data ends loading just like an empty page.
        assertEquals("没有更多了", text(footer(act.getWindow().getDecorView())));
        assertEquals("没有更多了", text(footer(frag.getView())));
    }

    @Test
    public void aFailedLoadMorePageIsAskedForAgain() {
        PtrAct act = start(PtrAct.class, new Intent());
        PtrFrag frag = new PtrFrag();
        PleFrag ple = new PleFrag();
        start(TestAct.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).add(ple, "ple").commitNow();
        RequestResult failed = page(1);
        // A failed load-more answer for page 1, code 500.
        failed.success = false;
        failed.code = 500;
        // Each screen's next page starts at 1.
        assertEquals("1/1/1", act.next() + "/" + frag.next() + "/" + ple.next());
        act.onResult(failed);
        frag.onResult(failed);
        ple.onResult(failed);
        // After the failure the next page is still 1, so the same page is requested again.
        assertEquals("1/1/1", act.next() + "/" + frag.next() + "/" + ple.next());
    }

    @Test
    public void pleFragmentReportedLastPageEndsLoading() {
        PleFrag ple = new PleFrag();
        start(TestAct.class, new Intent()).getSupportFragmentManager().beginTransaction().add(android.R.id.content, ple).commitNow();
        // The fragment's own updateLoadMoreState runs, not Paged's no-op default, and ends
        // loading.
        ple.updateLoadMoreState(true, true);
        assertEquals("没有更多了", text(footer(ple.getView())));
    }

    @Test
    public void pleScreenRefreshesAPlainListOnlyAtItsTop() {
        BarePle act = start(BarePle.class, new Intent());
        FrameLayout frame = new FrameLayout(act);
        // A ScrollView whose 1000 px child is taller than the 100 px frame, so it can scroll.
        ScrollView list = new ScrollView(act);
        View rows = new View(act);
        rows.setMinimumHeight(1000);
        list.addView(rows);
        frame.addView(list);
        frame.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 100, 100);
        // Scrolled 50 px down, off the top, refresh is refused.
        list.scrollTo(0, 50);
        assertFalse(act.canRefreshView(frame, list, null));
        // Back at the top, a pull may refresh.
        list.scrollTo(0, 0);
        assertTrue(act.canRefreshView(frame, list, null));
    }

    @Test
    public void topSlidePanelHiddenAtOnceTakesNoMoreTapsOnItsBackground() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        View background = new View(a);
        // The second view is the background whose taps are checked below.
        TopSlideToggle toggle = new TopSlideToggle(new View(a), background, new View(a));
        final int[] hidden = {0};
        toggle.setHideListener(new TopSlideToggle.ToggleListener() {
            @Override
            public void onStarted() {
            }

            @Override
            public void onFinished() {
                hidden[0]++;
            }
        });
        toggle.show();
        // 400 ms lets the show animation and anything it scheduled finish.
        idle(400);
        // Hides at once without an animation; this call counts as the one finished hide.
        toggle.onHidden();
        // A tap on the background after that must not start a second hide.
        background.performClick();
        idle(400);
        // Exactly one finished hide, from onHidden.
        assertEquals(1, hidden[0]);
    }

    /**
     * Two view types, 0 for the first row and 1 for every other. Each created holder's type is
     * recorded so tests can see what getView asked for.
     */
    static class Rows extends BaseListAdapter<String> {
        final List<Integer> created = new ArrayList<>();

        Rows(Context context, String... items) {
            super(new ArrayList<>(Arrays.asList(items)), context);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
            created.add(viewType);
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(int position, @NonNull BaseViewHolder holder) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    /**
     * Minimal recycler adapter showing each item in a bare TextView.
     */
    static class RecyclerRows extends BaseRecyclerAdapter<String> {
        RecyclerRows(Context context, String... items) {
            super(new ArrayList<>(Arrays.asList(items)), context);
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
            return new RecyclerViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(int position, @NonNull RecyclerViewHolder holder) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    @Test
    public void adaptersSetBackToNoCheckModeCheckNothing() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Rows rows = new Rows(a, "a");
        RecyclerRows recyclerRows = new RecyclerRows(a, "a");
        rows.setCheckMode(BaseListAdapter.CHECK_MODE_MULTI);
        recyclerRows.setCheckMode(BaseRecyclerAdapter.CHECK_MODE_MULTI);
        // Switching back to no check mode after multi must leave a later toggle with no effect.
        rows.setCheckMode(BaseListAdapter.CHECK_MODE_NONE);
        recyclerRows.setCheckMode(BaseRecyclerAdapter.CHECK_MODE_NONE);
        rows.toggleChecked("a");
        recyclerRows.toggleChecked("a");
        assertFalse(rows.isChecked("a") || recyclerRows.isChecked("a"));
    }

    @Test
    public void listAdapterCreatesRowsForTheirViewType() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Rows rows = new Rows(a, "a", "b", "c");
        ListView list = new ListView(a);
        // Passing null as convertView forces a new holder for every row.
        for (int i = 0; i < 3; i++) rows.getView(i, null, list);
        // One type-0 row, then two type-1 rows, matching getItemViewType.
        assertEquals(Arrays.asList(0, 1, 1), rows.created);
    }

    @Test
    public void recyclerRowTappedWhileBeingRemovedIsIgnored() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerRows rows = new RecyclerRows(a, "a", "b");
        final List<String> clicked = new ArrayList<>();
        rows.setOnItemClickListener((position, item) -> clicked.add(item));
        RecyclerView recycler = new RecyclerView(a);
        recycler.setLayoutManager(new LinearLayoutManager(a));
        recycler.setAdapter(rows);
        // 400 px of height gives both rows holders, so row 0's view exists.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 100, 400);
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        // The first tap reaches the listener with item "a".
        first.performClick();
        rows.getItems().remove(0);
        // After notifyItemRemoved with no new layout, the removed row's holder reports no adapter
        // position.
        rows.notifyItemRemoved(0);
        // This tap on the row being removed must be ignored, so the list still holds only the
        // first "a".
        first.performClick();
        assertEquals(Arrays.asList("a"), clicked);
    }
}
