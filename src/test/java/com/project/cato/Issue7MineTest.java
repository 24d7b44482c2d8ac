/*
 * Tests the Mine tab and the screens it opens, against the test server. Each test makes a new user
 * and logs in through the login screen; when asked, it also verifies the real name and marks the
 * user paid. Card binding and other set-up go straight to the server's endpoints with the app's
 * token, while the jobs under test are driven by taps. click and tapRow move the system clock a
 * second first. forResult starts the screen a tap asked for, runs the given steps on it and hands
 * its result back, nesting for pickers. Each test then checks both the screen texts and what the
 * server stored.
 */
package com.project.cato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.alnelin.common.managements.user.TokenManager;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.widgets.FragmentTabHost;
import com.jungly.gridpasswordview.GridPasswordView;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;
import com.project.cato.bean.MineBankCardBean;
import com.project.cato.dialog.QuitAlertDialog;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.mine.AboutBalanceActivity;
import com.project.cato.mine.AddSettleCardActivity;
import com.project.cato.mine.CreditCardFragment;
import com.project.cato.mine.InviteCodeActivity;
import com.project.cato.mine.MineCardPocketActivity;
import com.project.cato.mine.MineCommentActivity;
import com.project.cato.mine.ModifyCreditCardActivity;
import com.project.cato.mine.ModifyPayPwdActivity;
import com.project.cato.mine.SavingsDepositCardFragment;
import com.project.cato.mine.SettleCardActivity;
import com.project.cato.mine.UserInfoActivity;
import com.project.cato.mine.VersionShowActivity;
import com.project.cato.repayment.AddSavingsDepositCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Issue 7: the Mine tab and its screens, against the backend stand-in. */
public class Issue7MineTest extends AppTestBase {
    /**
     * The current test's user, set by newUser; bind, idCard and addSettleCard read it, so newUser
     * must run first.
     */
    private String phone;

    // ---- helpers ----

    /** A new user logged in through the login screen; ready = real-name verified (张三) and activated. */
    private MainActivity newUser(boolean ready) {
        // "139" plus eight random digits padded with zeros, e.g. 42 gives 13900000042.
        phone = String.format("139%08d", new Random().nextInt(100000000));
        server.addUser(phone, "secret1", "123456");
        Activity login = AppStartTest.launch();
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret1");
        click(login.findViewById(R.id.login));
        // Settles up to 20 times until the login screen has started MainActivity, then follows it.
        for (int i = 0; i < 20 && !MainActivity.class.getName().equals(next(login)); i++) settle();
        MainActivity main = (MainActivity) follow(login);
        if (ready) {
            // Done through the server with the new token after the login; the tests open the Mine
            // tab afterwards, so it shows the verified name.
            call("/user/idcard", "name", "张三", "no", idCard());
            server.markPaid(phone);
        }
        return main;
    }

    /** A valid ID number made from the phone. */
    private String idCard() {
        // The eleven-digit phone plus six zeros makes 17 digits; sum % 11 picks the check
        // character, e.g. a remainder of 2 appends X.
        String base = phone + "000000";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (base.charAt(i) - '0') * w[i];
        return base + "10X98765432".charAt(sum % 11);
    }

    /** Posts to the stand-in as the logged-in user (state set-up, not a job under test). */
    private static JSONObject call(String path, String... kv) {
        // Uses the token the app holds after the login, so state made here belongs to the
        // logged-in user.
        return post(path, TokenManager.getInstance().getToken(), kv);
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes next return the whole stream as one token; ISO-8859-1 maps
            // each byte to one char and back, so the bytes come out unchanged. An empty body makes
            // next throw.
            return new Scanner(in, "ISO-8859-1").useDelimiter("\\A").next().getBytes("ISO-8859-1");
        }
    }

    /** Binds a card through the stand-in's endpoints: 1 savings, 2 credit, 3 settlement; returns its id. */
    private String bind(int type, String number) {
        // Each bind first asks the server to send a code for the number, then hands lastCode back.
        call("/user/paypwverify", "bank_number", number, "ReserveMobile", phone);
        String code = server.lastCode(phone);
        if (type == 3) {
            call("/pay/settlebind", "bank_number", number, "validateCode", code);
        } else {
            // Credit cards (type 2) get a limit of 20000 and a CVV; savings cards send empty
            // strings for both.
            call("/pay/bankbind", "bank_number", number, "validateCode", code, "ReserveMobile", phone, "account_date", "5",
                    "repayment_date", "20", "quota", type == 2 ? "20000" : "", "bank_month", "12", "bank_year", "29", "cvv2", type == 2 ? "123" : "");
        }
        List<Map<String, Object>> cards = server.cards(phone);
        // The last entry of the server's card list is taken as the card just bound.
        return (String) cards.get(cards.size() - 1).get("Id");
    }

    private static View mineTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        settle();
        // Tab index 3 is Mine; its fragment is found by the tag given by its class name in
        // MainActivity.tabFragments.
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabFragments[3].getName()).getView();
    }

    /** Shows another tab, then Mine again, as a person switching tabs does. */
    private static View showMineAgain(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0);
        // Switching to tab 0 and back shows the Mine tab again; tests use this to see reloaded
        // values.
        settle();
        return mineTab(main);
    }

    /** The class of the screen {@code a} started last, or null. */
    private static String next(Activity a) {
        Intent i = shadowOf(a).peekNextStartedActivity();
        // peek leaves the intent queued, so follow or getNextStartedActivity can still take it;
        // the result is also null when the intent names no component, as a dial intent does.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    /** Clicks later than the last click, as a person does, so the app's double-click guard lets it through. */
    private static void click(View v) {
        // One second per click keeps clicks far enough apart; performClick returns true only when
        // a click listener is set, which the assertion requires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View find(View root, Predicate<View> p) {
        if (p.test(root)) return root;
        // Depth-first, parent before children; the first match in child order wins, and null means
        // nothing under root matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), p);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(Activity a, Class<?> cls) {
        return find(a.getWindow().getDecorView(), cls::isInstance);
    }

    private static View withText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** Taps the latest dialog's button: the positive one of an AlertDialog, else the one showing this text. */
    private static void tapDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // An AlertDialog is always answered with its positive button and the text is ignored, so
        // callers pass null; other dialogs are searched for a view showing exactly this text.
        click(d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE) : withText(d.getWindow().getDecorView(), text));
    }

    /** Starts the screen {@code from} asked for, lets {@code run} act on it, and hands its result back. */
    private static Activity forResult(Activity from, Consumer<Activity> run) {
        // The intent is peeked before follow consumes it, because receiveResult needs the same
        // intent to match the request.
        Intent asked = shadowOf(from).peekNextStartedActivity();
        Activity next = follow(from);
        run.accept(next);
        // A screen that set its result must have finished; a refused step that keeps it open fails
        // here.
        assertTrue(next.isFinishing());
        // Hands the child's result code and intent to the caller as returning from it would, then
        // settles so the caller's handler runs.
        shadowOf(from).receiveResult(asked, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        settle();
        return next;
    }

    private static void tapRow(AbsListView list, int position) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The position doubles as the id; the clock moves a second first, as in click.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private static Consumer<Activity> payPassword(String pwd) {
        return pad -> {
            GridPasswordView grid = (GridPasswordView) find(pad, GridPasswordView.class);
            // Each digit becomes a key-down for the code at that offset from KEYCODE_0, e.g. '6'
            // gives KEYCODE_6; only digits map to key codes this way.
            for (char c : pwd.toCharArray()) grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            settle();
        };
    }

    /** Enters the amount on a top-up or cash-out screen and confirms it with the pay password. */
    private static void submit(Activity screen, String money, String pwd) {
        type(screen, R.id.et_input_money, money);
        // showBtn opens the pay-password screen; forResult types the password there and brings its
        // result back to this screen.
        click(screen.findViewById(R.id.showBtn));
        forResult(screen, payPassword(pwd));
    }

    private static ListView tab(FragmentActivity pocket, Class<? extends Fragment> cls) {
        for (Fragment f : pocket.getSupportFragmentManager().getFragments()) {
            // Finds the pocket's page for the fragment of that class and returns its lv_list; if
            // no page matches, the test fails, naming the class.
            if (cls.isInstance(f)) return (ListView) f.getView().findViewById(R.id.lv_list);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    private static int count(ListView list) {
        // A list with header or footer views wraps its adapter; counting the wrapped one counts
        // only cards, not the add-card footer.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : list.getAdapter().getCount();
    }

    private static String row(ListView list, int id) {
        // Reads a view of the first row only; the tests check one card per tab.
        return text(list.getAdapter().getView(0, null, list), id);
    }

    private void addSettleCard(Activity add, String number, boolean rightCode) {
        type(add, R.id.et_bank_num, number);
        type(add, R.id.et_phone_number, phone);
        click(add.findViewById(R.id.tv_get_verify_code));
        assertEquals("验证码已发送", toast());
        String code = server.lastCode(phone);
        // The wrong code is the right one plus one, wrapped to six digits, e.g. 999999 becomes
        // 000000, so it never equals the code sent.
        type(add, R.id.et_verify_code, rightCode ? code : String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(add.findViewById(R.id.img_btn));
    }

    // ---- jobs ----

    @Test
    public void mineTabShowsGreetingNameAndBalanceAndItsMenuOpensTheJobs() {
        MainActivity main = newUser(true);
        View mine = mineTab(main);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The greeting depends on the hour: one before 5, one before 11, one before 18, the
        // evening one after; e.g. hour 11 expects 下午好.
        assertEquals(hour < 5 ? "凌晨好" : hour < 11 ? "上午好" : hour < 18 ? "下午好" : "晚上好", text(mine, R.id.tv_hello));
        assertEquals("您好，张三", text(mine, R.id.tv_username));
        // A new user's balance is zero, shown with the currency sign and two decimals.
        assertEquals("￥0.00", text(mine, R.id.tv_money));

        int[] items = {R.id.rl_user_info, R.id.tv_add_value, R.id.tv_balance_get_cash, R.id.rl_mine_card_pocket,
                R.id.rl_settlement_card, R.id.rl_pay_pwds, R.id.rl_mine_comment, R.id.rl_version_info};
        Class<?>[] screens = {UserInfoActivity.class, AboutBalanceActivity.class, AboutBalanceActivity.class, MineCardPocketActivity.class,
                SettleCardActivity.class, ModifyPayPwdActivity.class, MineCommentActivity.class, VersionShowActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(mine.findViewById(items[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Top-up (i = 1) and cash-out (i = 2) open the same screen, told apart by extra_type:
            // 3 - i gives 2 and 1.
            if (i == 1 || i == 2) assertEquals(3 - i, next.getIntExtra("extra_type", 0));
        }

        click(mine.findViewById(R.id.rl_customer_service));
        // Customer service asks first; its positive button starts a dial intent, not a call.
        tapDialog(null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:012345678901", dial.getDataString());
    }

    @Test
    public void profileShowsNameAndIdTakesAPickedOrShotAvatarAndLogsOutAfterTheDialog() throws Exception {
        MainActivity main = newUser(true);
        View mine = mineTab(main);
        click(mine.findViewById(R.id.rl_user_info));
        Intent asked = shadowOf(main).peekNextStartedActivity();
        Activity info = follow(main);
        assertEquals("张三", text(info, R.id.tv_username));
        // The row's label is the first child of the layout that holds the name.
        assertEquals("真实姓名", ((TextView) ((ViewGroup) info.findViewById(R.id.tv_username).getParent()).getChildAt(0)).getText().toString());
        assertEquals(idCard(), text(info, R.id.tv_id_card));

        // the gallery holds one picture: the picker lists its album, the grid ticks it, "完成" returns it
        File picture = File.createTempFile("head", ".png");
        // A 7 by 5 pixel PNG; these sizes later identify the same picture in the avatar view.
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        // The provider's list is cleared first, so the picker finds this one picture only.
        MediaStoreProvider.pictures.clear();
        MediaStoreProvider.pictures.add(new Object[]{1, "cam", picture.getAbsolutePath(), "Camera", 100, "image/png"});
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Granting the read permission lets the picker query the provider without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        click(info.findViewById(R.id.rimg_head_icon));
        // The first album row opens the grid, the first cell is ticked, and button1 returns the
        // picture through both screens.
        forResult(info, list -> {
            tapRow((AbsListView) find(list, ListView.class), 0);
            forResult(list, grid -> {
                AbsListView cells = (AbsListView) find(grid, AbsListView.class);
                click(cells.getAdapter().getView(0, null, cells));
                click(grid.findViewById(android.R.id.button1));
            });
        });
        assertEquals("头像修改成功", toast());
        String avatar = (String) server.user(phone).get("UserAvatar");
        // The avatar URL the server stored serves exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), get(avatar));
        // The profile screen reports 20000, which main receives next so the Mine tab reloads.
        assertEquals(20000, shadowOf(info).getResultCode());

        // back on the Mine tab, the next show loads the new avatar
        shadowOf(main).receiveResult(asked, 20000, null);
        mine = showMineAgain(main);
        ImageView head = (ImageView) mine.findViewById(R.id.rimg_head_icon);
        // Loading can take several settle rounds; up to 20 run until the view holds a bitmap 7
        // pixels wide, and the height of 5 confirms it is the uploaded picture.
        for (int i = 0; i < 20 && !(head.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 7); i++) settle();
        assertEquals(5, ((BitmapDrawable) head.getDrawable()).getBitmap().getHeight());

        // or the camera screen: the device's camera app takes the picture, "使用" returns it
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // Registering an app for ACTION_IMAGE_CAPTURE lets the camera screen find a camera app to
        // start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        click(mine.findViewById(R.id.rl_user_info));
        info = follow(main);
        click(info.findViewById(R.id.rimg_head_icon));
        // A one-slot array, because the lambda cannot assign a local; it keeps the camera screen
        // so its result can be read afterwards.
        Activity[] camera = new Activity[1];
        forResult(info, list -> {
            click(list.findViewById(android.R.id.button1));
            camera[0] = forResult(list, shoot -> {
                click(withText(shoot.getWindow().getDecorView(), "拍照"));
                // Plays the camera app: the capture intent is answered with RESULT_OK and a 9 by 4
                // bitmap under "data".
                shadowOf(shoot).receiveResult(shadowOf(shoot).getNextStartedActivity(), Activity.RESULT_OK,
                        new Intent().putExtra("data", Bitmap.createBitmap(9, 4, Bitmap.Config.ARGB_8888)));
                click(withText(shoot.getWindow().getDecorView(), "使用"));
            });
        });
        assertEquals("头像修改成功", toast());
        // The camera screen's result carries the saved file's path; that file's bytes must equal
        // the uploaded avatar.
        File shot = new File(shadowOf(camera[0]).getResultIntent().getData().getPath());
        assertArrayEquals(Files.readAllBytes(shot.toPath()), get((String) server.user(phone).get("UserAvatar")));

        click(mine.findViewById(R.id.rl_user_info));
        info = follow(main);
        // Kept from before the logout, so the server can be asked about the old token afterwards.
        String token = TokenManager.getInstance().getToken();
        click(info.findViewById(R.id.img_login_out));
        Fragment quit = ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag(QuitAlertDialog.class.getName());
        click(((DialogFragment) quit).getDialog().findViewById(R.id.sure));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // After logout the server answers the old token with code 1001.
        assertEquals(1001, post("/user/index", token).optInt("code"));
        assertEquals(LoginActivity.class.getName(), next(info));
        // The logout starts the login screen and closes the profile.
        assertTrue(info.isFinishing());
    }

    @Test
    public void cardPocketListsBothTabsUnbindsAndAddsCardsAndOffersModify() {
        MainActivity main = newUser(true);
        bind(1, "6222020000000011");
        bind(2, "6225880000000022");
        click(mineTab(main).findViewById(R.id.rl_mine_card_pocket));
        FragmentActivity pocket = (FragmentActivity) follow(main);
        ListView savings = tab(pocket, SavingsDepositCardFragment.class);
        ListView credit = tab(pocket, CreditCardFragment.class);
        assertEquals(1, count(savings));
        assertEquals("储蓄卡", row(savings, R.id.tv_card_type));
        // Savings and credit rows mask differently: the savings number ends in a space and its
        // last three digits, while the credit one shows four groups.
        assertTrue(row(savings, R.id.tv_card_num).endsWith(" 011"));
        assertEquals(1, count(credit));
        assertEquals("信用卡", row(credit, R.id.tv_card_type));
        assertEquals("**** **** **** 0022", row(credit, R.id.tv_card_num));

        tapRow(savings, 0);
        // Tapping a savings row opens a sheet whose "解绑" unbinds; afterwards only the credit card
        // is left on the server.
        tapDialog("解绑");
        assertEquals("解绑成功", toast());
        assertEquals(0, count(savings));
        assertEquals(1, server.cards(phone).size());

        // "add" checks the status and opens the add screen; its RESULT_OK reloads the tab
        click(savings.findViewById(R.id.rl_add_bank_card));
        Intent add = shadowOf(pocket).getNextStartedActivity();
        assertEquals(AddSavingsDepositCardActivity.class.getName(), add.getComponent().getClassName());
        // The card is bound through the server, and RESULT_OK is handed to the pocket as the add
        // screen's answer.
        bind(1, "6222020000000033");
        shadowOf(pocket).receiveResult(add, Activity.RESULT_OK, null);
        settle();
        assertTrue(row(savings, R.id.tv_card_num).endsWith(" 033"));

        tapRow(credit, 0);
        // A credit row offers "修改", which opens the modify screen with the card as a parcelable
        // extra.
        tapDialog("修改");
        Intent modify = shadowOf(pocket).getNextStartedActivity();
        assertEquals(ModifyCreditCardActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("6225880000000022", ((MineBankCardBean) modify.getParcelableExtra("extra_credit_info")).getCreditNumber());
    }

    @Test
    public void modifyCreditCardSendsQuotaDaysAndMmyyExpiry() {
        MainActivity main = newUser(true);
        bind(2, "6225880000000022");
        click(mineTab(main).findViewById(R.id.rl_mine_card_pocket));
        FragmentActivity pocket = (FragmentActivity) follow(main);
        tapRow(tab(pocket, CreditCardFragment.class), 0);
        tapDialog("修改");
        Activity modify = forResult(pocket, screen -> {
            assertEquals(server.cards(phone).get(0).get("CreditName"), text(screen, R.id.tv_card_name));
            assertEquals("**** **** **** 0022", text(screen, R.id.tv_card_num));
            // With the three-digit expiry 073 the form counts as incomplete; with 0731 it is
            // complete, and the statement day 40 is refused.
            type(screen, R.id.et_edu, "35000");
            type(screen, R.id.et_statement_date, "40");
            type(screen, R.id.et_repayment_date, "25");
            type(screen, R.id.et_invalid_date, "073");
            click(screen.findViewById(R.id.img_submit));
            assertEquals("请完善信息", toast());
            type(screen, R.id.et_invalid_date, "0731");
            click(screen.findViewById(R.id.img_submit));
            assertEquals("账单日不正确", toast());
            // A refused submit leaves the button enabled for another try.
            assertTrue(screen.findViewById(R.id.img_submit).isEnabled());
            type(screen, R.id.et_statement_date, "8");
            click(screen.findViewById(R.id.img_submit));
        });
        assertEquals("修改成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(modify).getResultCode());
        Map<String, Object> card = server.cards(phone).get(0);
        // The server stores the limit with two decimals and the days as sent.
        assertEquals(Arrays.asList("35000.00", "8", "25"), Arrays.asList(card.get("Quota"), card.get("AccountDate"), card.get("RepaymentDate")));
    }

    @Test
    public void settlementCardIsAddedWithAnSmsCodeAndAnotherReplacesIt() {
        MainActivity main = newUser(true);
        click(mineTab(main).findViewById(R.id.rl_settlement_card));
        Activity cards = follow(main);
        ListView list = (ListView) find(cards, ListView.class);
        assertEquals(0, count(list));
        click(cards.findViewById(R.id.add));
        forResult(cards, add -> addSettleCard(add, "6217000000000044", true));
        assertEquals("添加成功", toast());
        assertTrue(row(list, R.id.tv_card_num).endsWith(" 044"));

        click(cards.findViewById(R.id.add));
        tapDialog(null); // "an existing card will be replaced"
        // The replacement is added the same way; afterwards the server holds only the new card.
        forResult(cards, add -> addSettleCard(add, "6217000000000055", true));
        assertEquals(1, count(list));
        assertTrue(row(list, R.id.tv_card_num).endsWith(" 055"));
        assertEquals(1, server.cards(phone).size());
        assertEquals("6217000000000055", server.cards(phone).get(0).get("CreditNumber"));
    }

    @Test
    public void balanceIsToppedUpFromASavingsCardAndCashedOutToTheSettlementCard() {
        MainActivity main = newUser(true);
        bind(1, "6222020000000011");
        bind(3, "6217000000000044");
        View mine = mineTab(main);
        click(mine.findViewById(R.id.tv_add_value));
        Activity topUp = follow(main);
        // The top-up fee is 0.6%, so 100 leaves 99.40 and a bill fee of 0.60.
        assertEquals("充值手续费率:0.6%", text(topUp, R.id.tv_hint));
        click(topUp.findViewById(R.id.rl_show_mine_card_pocket));
        // The card row opens the card pocket; tapping its first row returns that savings card.
        forResult(topUp, cards -> tapRow((AbsListView) find(cards, ListView.class), 0));
        assertEquals("6222020000000011", text(topUp, R.id.tv_bank_num));
        submit(topUp, "100", "123456");
        assertEquals("充值成功", toast());
        assertTrue(topUp.isFinishing());
        assertEquals("99.40", server.balance(phone));
        Map<String, Object> bill = server.bills(phone).get(0);
        assertEquals(Arrays.asList(1, "100.00", "0.60"), Arrays.asList(bill.get("Type"), bill.get("Amount"), bill.get("SysFee")));

        click(mine.findViewById(R.id.tv_balance_get_cash));
        Activity cashOut = follow(main);
        assertEquals("手续费每笔:2.00元，直接从输入金额扣除", text(cashOut, R.id.tv_hint));
        // The settlement card is already chosen, so no pick is needed.
        assertEquals("6217000000000044", text(cashOut, R.id.tv_bank_num));
        submit(cashOut, "50", "123456");
        assertEquals("提现成功", toast());
        assertTrue(cashOut.isFinishing());
        // 99.40 less 50.00 is 49.40: the 2.00 fee comes out of the 50, so the balance falls only
        // by the amount entered, and the bill records the fee as ApiFee.
        assertEquals("49.40", server.balance(phone));
        bill = server.bills(phone).get(0);
        assertEquals(Arrays.asList(2, "50.00", "2.00"), Arrays.asList(bill.get("Type"), bill.get("Amount"), bill.get("ApiFee")));
        // Showing Mine again reloads the balance.
        assertEquals("￥49.40", text(showMineAgain(main), R.id.tv_money));
    }

    @Test
    public void payPasswordIsChangedWithAnSmsCodeAndOnlyTheNewOnePays() {
        MainActivity main = newUser(true);
        String card = bind(1, "6222020000000011");
        click(mineTab(main).findViewById(R.id.rl_pay_pwds));
        Activity modify = follow(main);
        click(modify.findViewById(R.id.send_verify_code));
        assertEquals("验证码已发送", toast());
        type(modify, R.id.et_referee, "654321");
        type(modify, R.id.verify_code, server.lastCode(phone));
        click(modify.findViewById(R.id.complete));
        assertEquals("密码修改成功", toast());
        assertTrue(modify.isFinishing());
        // The old password 123456 is refused with 1103; the new one pays.
        assertEquals(1103, call("/pay/pay", "bank_id", card, "money", "10", "pay_password", "123456").optInt("code"));
        assertEquals(200, call("/pay/pay", "bank_id", card, "money", "10", "pay_password", "654321").optInt("code"));
    }

    // ---- rules ----

    @Test
    public void cashOutIsRefusedWithAMessageWhenTheAmountExceedsTheBalanceOrThePayPasswordIsWrong() {
        MainActivity main = newUser(true);
        call("/pay/pay", "bank_id", bind(1, "6222020000000011"), "money", "10", "pay_password", "123456");
        bind(3, "6217000000000044");
        // A 10 top-up less 0.6% leaves 9.94.
        assertEquals("9.94", server.balance(phone));
        click(mineTab(main).findViewById(R.id.tv_balance_get_cash));
        Activity cashOut = follow(main);
        // 9.95 is one cent over the balance, and 111111 is not the pay password; each try must
        // keep the screen open with its button enabled.
        String[][] tries = {{"9.95", "123456", "余额不足"}, {"5", "111111", "交易密码错误"}};
        for (String[] t : tries) {
            submit(cashOut, t[0], t[1]);
            assertEquals(t[2], toast());
            assertFalse(cashOut.isFinishing());
            assertTrue(cashOut.findViewById(R.id.showBtn).isEnabled());
        }
        assertEquals("9.94", server.balance(phone));
        // Neither refused try changed the balance or added a bill to the single top-up.
        assertEquals(1, server.bills(phone).size());
    }

    @Test
    public void aWrongSmsCodeBindsNoSettlementCardAndKeepsThePayPassword() {
        MainActivity main = newUser(true);
        String card = bind(1, "6222020000000011");
        View mine = mineTab(main);
        click(mine.findViewById(R.id.rl_settlement_card));
        Activity cards = follow(main);
        click(cards.findViewById(R.id.add));
        Activity add = follow(cards);
        // false sends the code plus one.
        addSettleCard(add, "6217000000000044", false);
        assertEquals("验证码错误", toast());
        assertFalse(add.isFinishing());
        // Only the savings card exists.
        assertEquals(1, server.cards(phone).size());

        click(mine.findViewById(R.id.rl_pay_pwds));
        Activity modify = follow(main);
        click(modify.findViewById(R.id.send_verify_code));
        type(modify, R.id.et_referee, "654321");
        // Any code but the one sent: 000000, or 000001 if 000000 was sent.
        type(modify, R.id.verify_code, server.lastCode(phone).equals("000000") ? "000001" : "000000");
        click(modify.findViewById(R.id.complete));
        assertEquals("验证码错误", toast());
        assertFalse(modify.isFinishing());
        assertTrue(modify.findViewById(R.id.complete).isEnabled());
        // The old pay password still pays after the refused change.
        assertEquals(200, call("/pay/pay", "bank_id", card, "money", "10", "pay_password", "123456").optInt("code"));
    }

    @Test
    public void addingASettlementCardAsksForActivationThenRealNameAndCashOutWithoutOneLeadsToAddingIt() {
        // Neither verified nor paid, so adding a settlement card meets both prompts in turn.
        MainActivity main = newUser(false);
        View mine = mineTab(main);
        click(mine.findViewById(R.id.rl_settlement_card));
        Activity cards = follow(main);
        int[] prompts = {R.string.not_activation, R.string.ture_user_show};
        Class<?>[] screens = {InviteCodeActivity.class, IdentityAuthenticationActivity.class};
        // First round: not activated, so the invite-code screen opens, and the user is then marked
        // paid; the second round asks for real-name verification and opens that screen.
        for (int i = 0; i < 2; i++) {
            click(cards.findViewById(R.id.add));
            assertEquals(cards.getString(prompts[i]), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            tapDialog(null);
            assertEquals(screens[i].getName(), next(cards));
            if (i == 0) server.markPaid(phone);
        }
        call("/user/idcard", "name", "张三", "no", idCard());
        click(mine.findViewById(R.id.tv_balance_get_cash));
        Activity cashOut = follow(main);
        click(cashOut.findViewById(R.id.rl_show_mine_card_pocket));
        // With no settlement card, the card row on the cash-out screen opens the
        // add-settlement-card screen.
        assertEquals(AddSettleCardActivity.class.getName(), next(cashOut));
    }

    @Test
    public void aTapBesideTheAddCardButtonOpensNoUnbindSheet() {
        MainActivity main = newUser(true);
        bind(1, "6222020000000011");
        click(mineTab(main).findViewById(R.id.rl_mine_card_pocket));
        FragmentActivity pocket = (FragmentActivity) follow(main);
        ListView savings = tab(pocket, SavingsDepositCardFragment.class);
        // The list's last child is the add-card footer.
        View footer = savings.getChildAt(savings.getChildCount() - 1);
        float x = footer.getLeft() + 2, y = footer.getTop() + 2; // in the footer's margin
        // DOWN and UP at the same spot, 10 ms apart, make a tap.
        savings.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        savings.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Clock and looper move on, so a delayed click would have run before the check.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        settle();
        // No action-sheet fragment means the tap selected no card row.
        assertNull(pocket.getSupportFragmentManager().findFragmentByTag("actionSheet"));
    }
}
