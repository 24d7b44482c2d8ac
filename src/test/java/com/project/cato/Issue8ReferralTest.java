/*
 * Robolectric tests that drive the Mine tab's referral, commission, withdrawal and version screens
 * against the shared `server` fixture and the `post` helper from AppTestBase. Each test first
 * builds an invitation chain with member, puts money through it with topUp, and then logs the
 * inviter into the app with logInApp. The test then opens MineCommentActivity, or calls the
 * endpoints directly, and checks what the screens show against the amounts the server reports.
 * Tests that follow a screen into another rely on logInApp having drained earlier started
 * activities, so that follow and getNextStartedActivity see only the ones started since.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.common.image.displayer.SubsamplingScaleImageView;
import com.alnelin.common.managements.user.UserManager;
import com.jungly.gridpasswordview.GridPasswordView;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.activity.TestAct;
import com.project.cato.activity.WebViewActivity;
import com.project.cato.mine.AlipayRecordActivity;
import com.project.cato.mine.GetCashActivity;
import com.project.cato.mine.HistoryActivity;
import com.project.cato.mine.MineCommentActivity;
import com.project.cato.mine.NextLevelActivity;
import com.project.cato.mine.PresentRecordFragment;
import com.project.cato.mine.SetAlipayActivity;
import com.project.cato.mine.ShareActivity;
import com.project.cato.mine.VersionShowActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Issue 8: the Mine tab's referral, commission and withdrawal jobs, and the version screen. */
public class Issue8ReferralTest extends AppTestBase {
    /**
     * Counter behind member's phone numbers; being static, it keeps rising across every test in
     * the class, so each test's accounts get fresh numbers.
     */
    private static int next = 0;

    // ---- setup through the stand-in's own endpoints ----

    private static String token(String phone) throws Exception {
        // Logs in with the fixed password "secret1" that member registers every account with, and
        // returns the token from the response's data object.
        return post("/user/login", null, "mobile", phone, "password", "secret1").getJSONObject("data").getString("token");
    }

    /** A new account, activated with the inviter's code (or marked paid when inviter is null). */
    private static String member(String inviter) throws Exception {
        String phone;
        // Skips any number the server already holds, so a rerun against a server that kept earlier
        // users still gets a new account.
        do {
            // With next at 1 this yields "13988000001", an 11-digit number whose last four digits
            // carry the counter.
            phone = String.format("1398800%04d", ++next);
        } while (server.user(phone) != null);
        // Every account gets login password "secret1" and pay password "123456"; the withdraw and
        // pay calls below depend on that pay password.
        server.addUser(phone, "secret1", "123456");
        // A root account has no inviter, so it is marked paid directly; every other account is
        // activated by redeeming its inviter's code, which is what links it into the chain.
        if (inviter == null) {
            server.markPaid(phone);
        } else {
            assertEquals(200, post("/user/useinvcode", token(phone), "invcode", server.inviteCode(inviter)).getInt("code"));
        }
        return phone;
    }

    /** The member tops up money from a bound savings card; its PayFee is shared up the chain. */
    private static void topUp(String phone, String money) throws Exception {
        // Card and reserve numbers are built from the phone so each member binds its own card; for
        // 13988000001 they are card 62220200008000001 and reserve 13700000001.
        String t = token(phone), card = "6222020000" + phone.substring(4), reserve = "1370000" + phone.substring(7);
        post("/user/idcard", t, "name", "张三", "no", idCard(phone));
        post("/user/paypwverify", t, "bank_number", card, "ReserveMobile", reserve);
        // The bind passes whatever code the server last recorded for the reserve number, so it
        // relies on the earlier calls having left one.
        post("/pay/bankbind", t, "bank_number", card, "validateCode", server.lastCode(reserve), "ReserveMobile", reserve);
        // Type "1" lists the member's cards; the first one is taken as the card just bound.
        String bankId = post("/user/mycards", t, "type", "1").getJSONArray("data").getJSONObject(0).getString("Id");
        assertEquals(200, post("/pay/pay", t, "bank_id", bankId, "money", money, "pay_password", "123456").getInt("code"));
    }

    /** A valid ID number, distinct per phone. */
    private static String idCard(String phone) {
        // 17 base digits: a fixed prefix plus the phone's last seven digits, so distinct phones
        // give distinct numbers.
        String no = "1101011990" + phone.substring(phone.length() - 7);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum for the ID check character; for 13988000001 the base is 11010119908000001
        // and the sum is 148.
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        // 148 % 11 = 5 picks '7', giving 110101199080000017.
        return no + "10X98765432".charAt(sum % 11);
    }

    // ---- driving the app ----

    private static void logInApp(String phone) {
        UserManager.getInstance().logout(); // the last test's user is still stored
        Activity shown = AppStartTest.launch();
        AppStartTest.logIn((LoginActivity) shown, phone, "secret1");
        // Drains every queued started activity so later follow and getNextStartedActivity calls
        // see only what the test itself causes.
        while (Shadows.shadowOf(shown).getNextStartedActivity() != null) {
            // drops what the login screen started (its permission request)
        }
    }

    /** Clicks as a person does: a moment after the last click, so the app's double-click guard lets it through. */
    private static void click(View v) throws Exception {
        // Clears the remembered last click first; otherwise the app could swallow two clicks made
        // in quick succession.
        forgetClick();
        // performClick returns false when the view has no click listener, so this also checks that
        // the view is actually clickable.
        assertTrue(v.performClick());
        settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row i of a list as the list draws it. */
    private static View row(ListView list, int i) {
        // Passing a null convertView makes the adapter build a fresh row, so the row reflects the
        // adapter's current data rather than a recycled view.
        return list.getAdapter().getView(i, null, list);
    }

    /** Whether some shown TextView under root reads exactly this text. */
    private static boolean shows(View root, String s) {
        // Requires isShown as well as matching text, so an empty-list message that exists in the
        // layout but is hidden does not count.
        if (root instanceof TextView) return s.equals(((TextView) root).getText().toString()) && root.isShown();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) return true;
            }
        }
        return false;
    }

    private static MineCommentActivity referrals(String phone) {
        logInApp(phone);
        return start(MineCommentActivity.class, new Intent());
    }

    /** Types the pay password on the password screen that {@code from} opened, and hands the result back. */
    private static void payPassword(Activity from, String pwd) throws Exception {
        // Takes the intent the screen queued for the password pad, so it must be called right
        // after the click that asked for the password.
        Intent asked = Shadows.shadowOf(from).getNextStartedActivity();
        Activity pad = start(PaymentPasswordInputActivity.class, asked);
        GridPasswordView grid = (GridPasswordView) pad.findViewById(R.id.gpv_view_payment_password_input_method_wrapper_input);
        // KEYCODE_0 through KEYCODE_9 are consecutive, so '0'..'9' map onto them by offset.
        for (char ch : pwd.toCharArray()) grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + ch - '0'));
        // The pad is expected to finish by itself once all six digits are entered.
        assertTrue(pad.isFinishing());
        // Robolectric does not return the pad's result to the calling screen on its own, so the
        // result is handed back by hand.
        Shadows.shadowOf(from).receiveResult(asked, Shadows.shadowOf(pad).getResultCode(), Shadows.shadowOf(pad).getResultIntent());
        settle();
    }

    // ---- one test a job ----

    @Test
    public void referralsShowCommissionLevelCountsAndShareWords() throws Exception {
        // a has b and c directly; d sits under b, so it is a's second level.
        String a = member(null), b = member(a), c = member(a), d = member(b);
        // A child of d is a's third level, and the child of c added next is a second level, which
        // gives the counts 2, 2, 1.
        member(d);
        member(c);
        topUp(b, "1000");
        MineCommentActivity screen = referrals(a);
        // the back text stands out from the white title bar
        assertNotEquals(((ColorDrawable) screen.getTitleBar().getBackground()).getColor(), screen.getBackTextView().getCurrentTextColor());
        // A 1000 top-up carries a 6.00 fee, and b is a's first level, so a gets 20%: 1.20.
        assertEquals("￥1.20", text(screen, R.id.money));
        ListView levels = (ListView) screen.findViewById(R.id.lv_next_level);
        String[] want = {"2人", "2人", "1人"};
        for (int i = 0; i < 3; i++) {
            assertEquals((i + 1) + "级", text(row(levels, i), R.id.tv_phone));
            assertEquals(want[i], text(row(levels, i), R.id.tv_level));
        }
        assertTrue(text(screen, R.id.tv_share_money_show).endsWith("我的邀请码：" + server.inviteCode(a)));
    }

    @Test
    public void downlineListShowsMaskedPhonesPerLevelAndEmptyText() throws Exception {
        String a = member(null), b = member(a);
        MineCommentActivity screen = referrals(a);
        ListView levels = (ListView) screen.findViewById(R.id.lv_next_level);
        levels.performItemClick(row(levels, 0), 0, 0);
        Activity first = follow(screen);
        assertTrue(first instanceof NextLevelActivity);
        ListView list = (ListView) first.findViewById(R.id.lv_activity_List);
        assertEquals(1, list.getAdapter().getCount());
        // The phone is masked as its first three digits, " **** " and its last four, so
        // 13988000002 shows as "139 **** 0002".
        assertEquals(b.substring(0, 3) + " **** " + b.substring(7), text(row(list, 0), R.id.tv_phone));
        assertEquals("1级", text(row(list, 0), R.id.tv_level));

        levels.performItemClick(row(levels, 1), 1, 1);
        Activity second = follow(screen);
        assertEquals(0, ((ListView) second.findViewById(R.id.lv_activity_List)).getAdapter().getCount());
        // a has no second level, so the second list is empty and must show its empty text.
        assertTrue(shows(second.getWindow().getDecorView(), "暂无下级，快去分享吧！"));
    }

    @Test
    public void shareShowsTheQrImageAndOpensTheSystemShareSheet() throws Exception {
        String a = member(null);
        MineCommentActivity screen = referrals(a);
        click(screen.findViewById(R.id.share));
        Activity share = follow(screen);
        assertTrue(share instanceof ShareActivity);
        SubsamplingScaleImageView img = (SubsamplingScaleImageView) share.findViewById(R.id.img_bg);
        // A width of 32 tells the bitmap the server supplied apart from the layout's default
        // image.
        assertEquals(32, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth()); // the served QR image, not the default
        click(share.findViewById(R.id.img_share));
        Intent chooser = Shadows.shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual ACTION_SEND intent, which carries the share text with the
        // invite code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(server.inviteCode(a)));
    }

    @Test
    public void historyListsTheCommissionCreditedWhenDownlinePaid() throws Exception {
        String a = member(null), b = member(a), c = member(b);
        // a is c's second level, so a's record is 10% of 6.00, shown as +0.60.
        topUp(c, "1000"); // fee 6.00: b gets 20%, a 10%
        MineCommentActivity screen = referrals(a);
        click(screen.findViewById(R.id.tv_history));
        Activity history = follow(screen);
        assertTrue(history instanceof HistoryActivity);
        ListView list = (ListView) history.findViewById(R.id.lv_list);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("消费分润", text(row(list, 0), R.id.tv_type));
        assertEquals("+0.60", text(row(list, 0), R.id.tv_money));
    }

    @Test
    public void alipaySettingsSaveAndThenGoCashOpensWithdraw() throws Exception {
        String a = member(null);
        MineCommentActivity screen = referrals(a);
        click(screen.findViewById(R.id.tv_go_cash));
        // With no Alipay account set, 去提现 shows this toast and opens the Alipay settings screen
        // instead of the withdraw screen.
        assertEquals("请先添加支付宝账号！", ShadowToast.getTextOfLatestToast());
        Activity alipay = follow(screen);
        assertTrue(alipay instanceof SetAlipayActivity);
        ((EditText) alipay.findViewById(R.id.et_alipay_num)).setText("pay@example.com");
        ((EditText) alipay.findViewById(R.id.et_alipay_name)).setText("张三");
        click(alipay.findViewById(R.id.img_submit));
        assertEquals("支付宝设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(alipay.isFinishing());
        // The saved account is checked on the server, not only on screen.
        assertEquals("pay@example.com", server.user(a).get("Alipay"));

        click(screen.findViewById(R.id.tv_go_cash));
        Activity cash = follow(screen);
        assertTrue(cash instanceof GetCashActivity);
        assertEquals("pay@example.com", text(cash, R.id.tv_aplipay));
        assertEquals("张三", text(cash, R.id.tv_id_true_name));
    }

    /** Sets Alipay through the stand-in and opens the withdraw screen from 去提现. */
    private static GetCashActivity withdrawScreen(MineCommentActivity screen, String phone) throws Exception {
        // Sets the Alipay account through the endpoint, so that 去提现 opens the withdraw screen
        // directly.
        post("/user/editinfo", token(phone), "type", "alipay", "alipay", "pay@example.com", "realname", "张三");
        click(screen.findViewById(R.id.tv_go_cash));
        return (GetCashActivity) follow(screen);
    }

    private static void withdraw(GetCashActivity cash, String amount, String pwd) throws Exception {
        ((EditText) cash.findViewById(R.id.et_money)).setText(amount);
        click(cash.findViewById(R.id.submit));
        // Submitting opens the password pad, which payPassword then completes.
        payPassword(cash, pwd);
    }

    @Test
    public void withdrawTakesCommissionAndRefusesMoreThanHeld() throws Exception {
        String a = member(null), b = member(a);
        topUp(b, "1000"); // a: 1.20
        MineCommentActivity screen = referrals(a);
        GetCashActivity cash = withdrawScreen(screen, a);
        // 1.21 is one cent over the 1.20 held, so it is refused.
        withdraw(cash, "1.21", "123456");
        assertEquals("可提现佣金不足", ShadowToast.getTextOfLatestToast());
        withdraw(cash, "1.00", "654321");
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong pay password must leave the balance untouched.
        assertEquals("1.20", server.commission(a));
        withdraw(cash, "1.00", "123456");
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cash.isFinishing());
        assertEquals("0.20", server.commission(a));
        // The finished withdraw screen's RESULT_OK is delivered by hand, after which the referral
        // screen is expected to reload its balance: 1.20 − 1.00 = 0.20.
        Shadows.shadowOf(screen).receiveResult(new Intent(screen, GetCashActivity.class), Activity.RESULT_OK, null);
        settle();
        assertEquals("￥0.20", text(screen, R.id.money));
    }

    @Test
    public void recordsListWithdrawalsAndCancelReturnsTheMoney() throws Exception {
        String a = member(null), b = member(a);
        topUp(b, "1000");
        MineCommentActivity screen = referrals(a);
        withdraw(withdrawScreen(screen, a), "1.00", "123456");
        assertEquals("0.20", server.commission(a));
        click(screen.findViewById(R.id.tv_cash_record));
        Activity records = follow(screen);
        assertTrue(records instanceof AlipayRecordActivity);
        ListView list = (ListView) records.findViewById(R.id.listView);
        View row = row(list, 0);
        assertEquals("￥：1.00", text(row, R.id.tv_money));
        assertEquals("审核中", text(row, R.id.tv_status));
        // Tapping the status of a pending (审核中) row asks for confirmation; the positive button
        // sends the cancel.
        click(row.findViewById(R.id.tv_status));
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("取消申请成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已取消", text(row(list, 0), R.id.tv_status));
        // Cancelling returns the 1.00, bringing the balance back to 1.20.
        assertEquals("1.20", server.commission(a));
    }

    @Test
    public void versionShowsInstalledVersionAndOpensUpdatePage() throws Exception {
        logInApp(member(null));
        VersionShowActivity v = start(VersionShowActivity.class, new Intent());
        assertEquals("1.0.2", text(v, R.id.tv_version));
        click(v.findViewById(R.id.rl_share));
        Activity web = follow(v);
        assertTrue(web instanceof WebViewActivity);
        WebView page = (WebView) web.findViewById(R.id.wv_activity_web_web);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/back/register/xiazai"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void levelsStopAtTheThirdAndCommissionIsTwentyTenFivePercentRoundedDown() throws Exception {
        String a = member(null), b = member(a), c = member(b), d = member(c), e = member(d);
        // e is the fifth member, so its fee goes to d, c and b, while a is too far up.
        topUp(e, "1000"); // fee 6.00
        // On a 101 top-up the fee is 0.61; the cuts 0.122, 0.061 and 0.0305 are truncated to 0.12,
        // 0.06 and 0.03, and adding the 1.20, 0.60 and 0.30 from the first top-up gives the totals
        // checked below.
        topUp(e, "101");  // fee 0.61: 0.122, 0.061, 0.0305 are cut to the cent
        assertEquals("1.32", server.commission(d));
        assertEquals("0.66", server.commission(c));
        assertEquals("0.33", server.commission(b));
        assertEquals("0.00", server.commission(a)); // e is a's fourth level

        MineCommentActivity screen = referrals(a);
        ListView levels = (ListView) screen.findViewById(R.id.lv_next_level);
        // a still lists three levels of one member each (b, c, d); e, a fourth level, is not
        // counted.
        for (int i = 0; i < 3; i++) assertEquals("1人", text(row(levels, i), R.id.tv_level));
        levels.performItemClick(row(levels, 2), 2, 2);
        ListView third = (ListView) follow(screen).findViewById(R.id.lv_activity_List);
        assertEquals(1, third.getAdapter().getCount());
        assertEquals(d.substring(0, 3) + " **** " + d.substring(7), text(row(third, 0), R.id.tv_phone));
        assertEquals("3级", text(row(third, 0), R.id.tv_level));

        screen = referrals(d);
        assertEquals("￥1.32", text(screen, R.id.money));
        click(screen.findViewById(R.id.tv_history));
        ListView history = (ListView) follow(screen).findViewById(R.id.lv_list);
        assertEquals(2, history.getAdapter().getCount());
        // Row 0 is the later 0.12 record and row 1 the earlier 1.20, so the history is listed
        // newest first.
        assertEquals("推荐分润", text(row(history, 0), R.id.tv_type));
        assertEquals("+0.12", text(row(history, 0), R.id.tv_money));
        assertEquals("+1.20", text(row(history, 1), R.id.tv_money));
    }

    @Test
    public void onlyAWithdrawalUnderReviewCanBeCancelled() throws Exception {
        String a = member(null), b = member(a);
        topUp(b, "1000");
        String t = token(a);
        post("/user/editinfo", t, "type", "alipay", "alipay", "pay@example.com", "realname", "张三");
        // The two applications, 0.50 and 0.70, use up the whole 1.20.
        post("/user/withdrawapply", t, "amount", "0.50", "paypwd", "123456", "alipay", "pay@example.com", "realname", "张三");
        post("/user/withdrawapply", t, "amount", "0.70", "paypwd", "123456", "alipay", "pay@example.com", "realname", "张三");
        // Index 1 is the 0.50 application, since cancelling it leaves a balance of exactly 0.50.
        String older = post("/user/withdrawlist", t).getJSONArray("withdrawList").getJSONObject(1).getString("TradeNo");
        assertEquals(200, post("/user/withdrawcancel", t, "tradeno", older).getInt("code"));
        // A second cancel of the same trade is refused, so the refund is not paid twice.
        assertEquals(400, post("/user/withdrawcancel", t, "tradeno", older).getInt("code"));
        assertEquals("0.50", server.commission(a));

        MineCommentActivity screen = referrals(a);
        click(screen.findViewById(R.id.tv_cash_record));
        ListView list = (ListView) follow(screen).findViewById(R.id.listView);
        View reused = row(list, 0);
        assertEquals("审核中", text(reused, R.id.tv_status));
        // Feeding row 0's view back in as convertView checks that the adapter resets the status
        // when it reuses a view.
        reused = list.getAdapter().getView(1, reused, list); // the list recycles the row view
        assertEquals("已取消", text(reused, R.id.tv_status));
        // A cancelled row's status has no click listener, so performClick returns false.
        assertFalse(reused.findViewById(R.id.tv_status).performClick()); // no confirm, no request
    }

    /** A tap on the load-more footer with the network down, then one with it back: the failed page comes. */
    private static void loadMoreFailsThenComes(ListView list) throws Exception {
        // The footer is the list's last item; list.getCount() − 1 counts only the record rows.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        // A first page of ten rows, so an eleventh record must arrive through load-more.
        assertEquals(10, list.getCount() - 1);
        // With the network down the tap must add nothing; the retry after it must bring the page
        // that failed.
        offline(() -> click(footer));
        assertEquals(10, list.getCount() - 1);
        click(footer);
        assertEquals(11, list.getCount() - 1);
    }

    @Test
    public void aWithdrawalRecordsPageThatFailedToLoadComesOnTheNextLoadMore() throws Exception {
        String a = member(null), b = member(a);
        topUp(b, "1000");
        String t = token(a);
        post("/user/editinfo", t, "type", "alipay", "alipay", "pay@example.com", "realname", "张三");
        // Eleven 0.10 withdrawals total 1.10, which fits within the 1.20 held and fills one full
        // page plus one row.
        for (int i = 0; i < 11; i++) post("/user/withdrawapply", t, "amount", "0.10", "paypwd", "123456", "alipay", "pay@example.com", "realname", "张三");
        MineCommentActivity screen = referrals(a);
        click(screen.findViewById(R.id.tv_cash_record));
        loadMoreFailsThenComes((ListView) follow(screen).findViewById(R.id.listView));
    }

    @Test
    public void aPresentRecordsPageThatFailedToLoadComesOnTheNextLoadMore() throws Exception {
        String a = member(null), b = member(a);
        topUp(b, "1000");
        String t = token(b), card = post("/user/mycards", t, "type", "1").getJSONArray("data").getJSONObject(0).getString("Id");
        // With the first top-up, b makes eleven payments in all, each crediting a commission to a.
        for (int i = 0; i < 10; i++) post("/pay/pay", t, "bank_id", card, "money", "100", "pay_password", "123456");
        logInApp(a);
        TestAct host = start(TestAct.class, new Intent());
        PresentRecordFragment records = PresentRecordFragment.newInstance();
        // commitNow attaches the fragment at once, so its view exists for the calls below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        ((PtrFrameLayout) records.getView().findViewById(R.id.pull_refresh)).autoRefresh(true, 0);
        settle();
        loadMoreFailsThenComes((ListView) records.getView().findViewById(R.id.lv_list));
    }
}
