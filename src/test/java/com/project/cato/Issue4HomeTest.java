/*
 * Checks the main screen and the Home tab's jobs against the shared server. newUser makes a
 * numbered user and logs in over HTTP for a token; when ready, it also activates the account,
 * certifies a real name and binds a credit card through the server's own endpoints, so a screen
 * test starts from a known account state. logIn then opens MainActivity on the Home tab through
 * the login screen. moneyScreen and confirm chain the card picker, the amount and the pay password
 * pad, with back handing each finished screen's result to its caller, and qr and scan feed
 * rendered QR codes to the reader view. After each test the published version is set back to 1.0.2
 * so no update offer carries over.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.widgets.FragmentTabHost;
import com.alnelin.loginandresgiter.SimpleUser;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;
import com.project.cato.activity.PaymentPasswordInputActivity;
import com.project.cato.activity.QRCodeScannerActivity;
import com.project.cato.activity.RegisterActivity;
import com.project.cato.activity.WebViewActivity;
import com.project.cato.bean.FeeBean;
import com.project.cato.home.ApplicationCreditCardActivity;
import com.project.cato.home.CreditCardRepaymentActivity;
import com.project.cato.home.CreditCardTakeActivity;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.home.SingleBankCardActivity;
import com.project.cato.mine.InviteCodeActivity;
import com.project.cato.repayment.AddCreditCardActivity;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/** Main screen and Home tab jobs (issue 4). */
public class Issue4HomeTest extends AppTestBase {
    /**
     * Static because JUnit makes a new instance per test; each newUser increments it, giving a new
     * phone and ID number per user in this class.
     */
    private static int seq;
    /**
     * The phone and token of the latest user newUser made; logIn and the server queries read them.
     */
    private String phone, token;

    @After
    public void sameVersion() {
        // Undoes the newer version published by the update test, so the next login shows no update
        // dialog.
        server.publishVersion("1.0.2");
    }

    /** A page as a browser gets it; the stand-in serves every host the app names. */
    private static String get(String url) throws Exception {
        return new Scanner(new URL("http", "127.0.0.1", server.port(), new URL(url).getFile()).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    private static String idNumber(int n) {
        // n % 1000 keeps the suffix to three digits, so seq 1001 gives the same ID as seq 1.
        String id = String.format("42010619900202%03d", n % 1000);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted sum of the first 17 digits; the sum modulo 11 picks the last character. For n =
        // 1 the sum is 170, 170 % 11 = 5, and charAt(5) is 7, giving 420106199002020017.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return id + "10X98765432".charAt(sum % 11);
    }

    /** A new user with pay password 123456; {@code ready} also activates, verifies and binds a 招商银行 credit card. */
    private void newUser(boolean ready) throws Exception {
        // The first call in a run gives 13500040001.
        phone = String.format("1350004%04d", ++seq);
        server.addUser(phone, "secret1", "123456");
        // The token from this HTTP login authorises the setup posts below; the app gets its own
        // token when logIn uses the login screen.
        token = postOk("/user/login", null, "mobile", phone, "password", "secret1").getJSONObject("data").getString("token");
        if (!ready) return;
        // Marked paid first, then certified, then a card bound: the same order of gates the card
        // picker test walks through.
        server.markPaid(phone);
        postOk("/user/idcard", token, "name", "李四", "no", idNumber(seq));
        // The card number ends with the phone's last eight digits, so its last four equal the
        // phone's last four, as the cash-out test checks.
        String number = "62258800" + phone.substring(3);
        postOk("/user/paypwverify", token, "bank_number", number, "ReserveMobile", phone);
        // The bind follows the verify call, and lastCode reads the latest code the server holds
        // for the phone.
        postOk("/pay/bankbind", token, "bank_number", number, "validateCode", server.lastCode(phone), "account_date", "5",
                "repayment_date", "25", "quota", "20000", "bank_year", "30", "bank_month", "12", "cvv2", "123", "ReserveMobile", phone);
    }

    /** Logs in through the login screen; returns the main screen it opens, on the Home tab. */
    private MainActivity logIn() {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.account)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText("secret1");
        // tap, not performClick, so the app's click debounce lets the click through.
        tap(login.findViewById(R.id.login));
        Intent next = null;
        // Up to 40 rounds, each followed by settle; every round drains all started intents,
        // keeping one with a component, since the permission request has none. If nothing is
        // found, next stays null and main starts with a null intent.
        for (int i = 0; i < 40 && next == null; i++, settle()) {
            for (Intent it; (it = Shadows.shadowOf(login).getNextStartedActivity()) != null; ) {
                if (it.getComponent() != null) next = it; // else the runtime permission request
            }
        }
        MainActivity main = start(MainActivity.class, next);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(0); // the TabHost shadow shows none by itself
        settle();
        return main;
    }

    /** A tap as a person makes it: later than the app's click debounce. */
    private static void tap(View v) {
        // Advances the main looper clock one second so the app's debounce window has passed before
        // the click.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        v.performClick();
        settle();
    }

    private static void pickRow(ListView list, int row) {
        // The row view comes from the adapter itself; row counts header rows too, so callers add
        // getHeaderViewsCount when they want the first data row.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        settle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window, so views outside the content layout are found as well.
        return text(a.getWindow().getDecorView(), id);
    }

    private static Intent started(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    private static String startedClass(Activity a) {
        return started(a).getComponent().getClassName();
    }

    /** Hands the result {@code child} finished with back to {@code parent}. */
    private static void back(Activity parent, Activity child) {
        // The child must have finished; its result code and intent are paired with the parent's
        // pending for-result request and delivered, and settle lets any request the parent sends
        // in reply finish.
        assertTrue(child.isFinishing());
        Intent request = Shadows.shadowOf(parent).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(parent).receiveResult(request, Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        settle();
    }

    /** Taps the digits on the pay password pad. */
    private static void typePassword(Activity pad, String digits) {
        View keys = pad.findViewById(R.id.npim_view_payment_password_input_method_wrapper_input_method);
        for (char c : digits.toCharArray()) {
            ArrayList<View> key = new ArrayList<>();
            // Finds the key whose text is the digit; key.get(0) fails when the pad shows no such
            // key. Every digit is clicked before a single settle.
            keys.findViewsWithText(key, String.valueOf(c), View.FIND_VIEWS_WITH_TEXT);
            key.get(0).performClick();
        }
        settle();
    }

    /** Opens a money screen as Home does, picks the bound credit card and types the amount. */
    private <T extends Activity> T moneyScreen(Class<T> cls, String money) {
        // The fee is built from the server's PayFee and ApiFee and passed under extra_fee, the
        // same extra Home puts on its intent.
        FeeBean fee = new FeeBean();
        fee.setPayFee(server.fee("PayFee"));
        fee.setApiFee(server.fee("ApiFee"));
        T screen = start(cls, new Intent().putExtra("extra_fee", fee));
        tap(screen.findViewById(R.id.tv_about_credit_card));
        SingleBankCardActivity picker = (SingleBankCardActivity) follow(screen);
        // Row 0 is the card newUser(true) bound, the only one such a user has.
        pickRow((ListView) picker.findViewById(R.id.lv_activity_List), 0);
        back(screen, picker);
        // The amount is typed after the picker's result is in, so handling that result cannot
        // overwrite it.
        type(screen, R.id.et_money, money);
        return screen;
    }

    /** Confirms the amount on a money screen and enters the pay password. */
    private static void confirm(Activity screen, String payPassword) {
        // img_cash opens the pad; the pad finishes with the typed password, and back delivers it
        // so the screen sends its request.
        tap(screen.findViewById(R.id.img_cash));
        Activity pad = follow(screen);
        typePassword(pad, payPassword);
        back(screen, pad);
    }

    private static AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest alert dialog must exist and be showing.
        assertTrue(d != null && d.isShowing());
        return d;
    }

    private static void ok(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A camera frame showing a QR code of the text, upright or turned a quarter. */
    private static Bitmap qr(String text, boolean turned) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] px = new int[200 * 200];
        for (int i = 0; i < px.length; i++) {
            // Upright, pixel (x = i % 200, y = i / 200) takes module (x, y). Turned, it takes
            // module (y, 199 - x), a clockwise quarter turn: pixel 0 shows module (0, 199). Set
            // modules are opaque black, others white.
            px[i] = (turned ? m.get(i / 200, 199 - i % 200) : m.get(i % 200, i / 200)) ? 0xff000000 : 0xffffffff;
        }
        return Bitmap.createBitmap(px, 200, 200, Bitmap.Config.ARGB_8888);
    }

    /** Shows the code to the camera; a few codes zxing misreads upright, so the phone is turned then. */
    private static boolean scan(Activity scanner, String text) throws Exception {
        QRCodeReaderView camera = (QRCodeReaderView) scanner.findViewById(R.id.qrcrv_activity_q_r_code_scanner_reader_view);
        // The turned frame is shown only when the upright frame returns false.
        return camera.onPreviewFrame(qr(text, false)) || camera.onPreviewFrame(qr(text, true));
    }

    private static String loadedUrl(Activity a, int id) {
        return Shadows.shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void mainScreenShowsFourTabsWhoseDataLoadsOnFirstShowAndOneBackOnlyWarns() throws Exception {
        newUser(false);
        MainActivity main = logIn();
        // The server publishes the same version, so no update dialog is showing after login.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ListView news = (ListView) main.findViewById(R.id.eHListView);
        // Three news rows, not counting header rows.
        assertEquals(3, news.getAdapter().getCount() - news.getHeaderViewsCount());
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        // Each of tabs 1 to 3 must show its fragment after it is first picked and settled.
        for (int i = 1; i < 4; i++) {
            host.setCurrentTab(i);
            settle();
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabFragments[i].getName()).isVisible());
        }
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // A single back press only warns with a toast; the screen stays open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.click_agin_to_exit), toast());
    }

    @Test
    public void homeOffersANewVersionAndShowsBannersMiddleAdAndNewsWhoseTapsOpenTheirPagesAndItsButtonsOpenTheirJobs() throws Exception {
        newUser(false);
        // Published before login so Home finds a newer version and offers it.
        server.publishVersion("1.0.3");
        MainActivity main = logIn();
        // Accepting the offer opens a browser with an ACTION_VIEW intent whose page names the new
        // version.
        ok(dialog());
        Intent browser = started(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(get(browser.getDataString()).contains("1.0.3"));
        ListView list = (ListView) main.findViewById(R.id.eHListView);
        int first = list.getHeaderViewsCount();
        // Position 0 is a header and disabled, so data rows start at getHeaderViewsCount.
        assertFalse(list.getAdapter().isEnabled(0)); // a tap on the header is no row tap
        assertEquals("还款计划使用说明", text(list.getAdapter().getView(first, null, list), R.id.tv_title));
        // A news row opens WebViewActivity with the row's title in extra_title and a page URL
        // whose page has the same title.
        pickRow(list, first);
        Intent page = started(main);
        assertEquals("还款计划使用说明", page.getStringExtra("extra_title"));
        assertTrue(get(page.getStringExtra(WebViewActivity.urlExtra)).contains("<title>还款计划使用说明</title>"));
        // The banner's first child's first child is taken as the pager; its first child is the
        // page that is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.cb_banner)).getChildAt(0)).getChildAt(0);
        tap(pager.getChildAt(0));
        page = started(main);
        assertTrue(get(page.getStringExtra(WebViewActivity.urlExtra)).contains("<title>" + page.getStringExtra("extra_title") + "</title>"));
        tap(main.findViewById(R.id.img_center));
        page = started(main);
        assertEquals("新用户指南", page.getStringExtra("extra_title"));
        assertTrue(get(page.getStringExtra(WebViewActivity.urlExtra)).contains("<title>新用户指南</title>"));

        tap(main.findViewById(R.id.ll_credit_card_take));
        Intent take = started(main);
        assertEquals(CreditCardTakeActivity.class.getName(), take.getComponent().getClassName());
        // The take screen gets the fee Home holds, so its PayFee matches the server's.
        assertEquals(server.fee("PayFee"), ((FeeBean) take.getParcelableExtra("extra_fee")).getPayFee());
        tap(main.findViewById(R.id.ll_credit_card_replay));
        assertEquals(CreditCardRepaymentActivity.class.getName(), startedClass(main));
        tap(main.findViewById(R.id.ll_credit_card_application));
        assertEquals(ApplicationCreditCardActivity.class.getName(), startedClass(main));
    }

    @Test
    public void applyForCardListsTheBanksAndOpensTheTappedBanksPage() throws Exception {
        newUser(false);
        logIn();
        ApplicationCreditCardActivity apply = start(ApplicationCreditCardActivity.class, null);
        ListView list = (ListView) apply.findViewById(R.id.listview);
        // Six banks are listed; row 1 is checked by name and tapped.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("中国建设银行", text(list.getAdapter().getView(1, null, list), R.id.tv_bank_name));
        pickRow(list, 1);
        // The tapped bank's page is loaded in the next screen's wb view.
        assertTrue(get(loadedUrl(follow(apply), R.id.wb)).contains("中国建设银行信用卡申请"));
    }

    @Test
    public void cashOutChargesTheCardAndCreditsTheBalanceLessTheFee() throws Exception {
        newUser(true);
        logIn();
        CreditCardTakeActivity take = moneyScreen(CreditCardTakeActivity.class, "1000");
        // The picker result shows the bank name and the card's last four digits, the same as the
        // phone's last four.
        assertEquals("招商银行(" + phone.substring(7) + ")", text(take, R.id.tv_about_credit_card));
        confirm(take, "123456");
        assertEquals(take.getString(R.string.get_cash_success), toast());
        assertTrue(take.isFinishing());
        // 1000 with a 0.6% fee of 6.00 credits 994.00, recorded as a Type 1 bill with SysFee 6.00.
        assertEquals("994.00", server.balance(phone));
        Map<String, Object> bill = server.bills(phone).get(0);
        assertEquals(1, bill.get("Type"));
        assertEquals("1000.00", bill.get("Amount"));
        assertEquals("6.00", bill.get("SysFee"));
    }

    @Test
    public void cashOutRefusesNoAmountOrABadPayPasswordAndRoundsTheFeeToCents() throws Exception {
        newUser(true);
        logIn();
        CreditCardTakeActivity take = moneyScreen(CreditCardTakeActivity.class, "");
        // Even with no amount the status line shows the 0.6 fee followed by a percent sign.
        assertEquals(take.getString(R.string.credit_card_take_fee, "0.6") + "%", text(take, R.id.tv_status));
        // With no amount the tap is refused by a toast and no pad opens.
        tap(take.findViewById(R.id.img_cash));
        assertEquals(take.getString(R.string.please_compleate_infomation), toast());
        assertNull(started(take));
        type(take, R.id.et_money, "123.456");
        // The amount field keeps two decimals: 123.456 becomes 123.45.
        assertEquals("123.45", text(take, R.id.et_money));
        // A wrong pay password is refused by the server; the screen stays open with its button
        // enabled, and no balance or bill is created.
        confirm(take, "654321");
        assertEquals("交易密码错误", toast());
        assertFalse(take.isFinishing());
        assertTrue(take.findViewById(R.id.img_cash).isEnabled());
        assertEquals("0.00", server.balance(phone));
        assertTrue(server.bills(phone).isEmpty());
        confirm(take, "123456");
        assertEquals("122.71", server.balance(phone)); // fee 0.6% of 123.45 = 0.7407, kept as 0.74
    }

    @Test
    public void repaymentTakesTheAmountFromTheBalanceWithTheFeeInsideAndIsRefusedBeyondIt() throws Exception {
        newUser(true);
        // A 1000 cash out over HTTP first leaves a balance of 994.00 to repay from.
        postOk("/pay/pay", token, "bank_id", (String) server.cards(phone).get(0).get("Id"), "money", "1000", "pay_password", "123456");
        logIn();
        CreditCardRepaymentActivity repay = moneyScreen(CreditCardRepaymentActivity.class, "995");
        // The status line shows the 2.00 fee.
        assertTrue(text(repay, R.id.tv_status).contains("2.00元"));
        confirm(repay, "123456");
        assertEquals("余额不足", toast()); // 995 > 994.00
        assertFalse(repay.isFinishing());
        assertEquals("994.00", server.balance(phone));
        // The same screen takes a new amount and a new confirmation after the refusal.
        type(repay, R.id.et_money, "500");
        confirm(repay, "123456");
        assertEquals(repay.getString(R.string.repayment_success), toast());
        assertTrue(repay.isFinishing());
        // 994.00 - 500 = 494.00: the balance drops by the amount alone, as the 2.00 ApiFee comes
        // out of the 500, recorded as a Type 3 bill.
        assertEquals("494.00", server.balance(phone));
        Map<String, Object> bill = server.bills(phone).get(0);
        assertEquals(Arrays.asList(3, "500.00", "2.00"), Arrays.asList(bill.get("Type"), bill.get("Amount"), bill.get("ApiFee")));
        // Because the fee is inside the amount, repaying the whole 494 leaves exactly 0.00.
        confirm(moneyScreen(CreditCardRepaymentActivity.class, "494"), "123456");
        assertEquals("0.00", server.balance(phone));
    }

    @Test
    public void cardPickerPlusSendsTheUserToActivationThenRealNameThenAddCard() throws Exception {
        newUser(false);
        logIn();
        SingleBankCardActivity picker = start(SingleBankCardActivity.class, new Intent().putExtra("extra_type_show_list", 2));
        // A user who is not ready has no cards to list.
        assertEquals(0, ((ListView) picker.findViewById(R.id.lv_activity_List)).getAdapter().getCount());
        tap(picker.findViewById(R.id.add_card));
        // With the account not activated, the add button shows a dialog whose OK opens the invite
        // screen with the 99.00 price and a payment URL ending in /pay/vip.
        AlertDialog gate = dialog();
        assertEquals(picker.getString(R.string.not_activation), Shadows.shadowOf(gate).getMessage().toString());
        ok(gate);
        Intent invite = started(picker);
        assertEquals(InviteCodeActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("99.00", invite.getStringExtra("extra_money_info"));
        assertTrue(invite.getStringExtra("extra_jump_url").endsWith("/pay/vip"));

        server.markPaid(phone);
        tap(picker.findViewById(R.id.add_card));
        gate = dialog();
        // Once paid, the next gate is real-name certification, which opens
        // IdentityAuthenticationActivity.
        assertEquals(picker.getString(R.string.ture_user_show), Shadows.shadowOf(gate).getMessage().toString());
        ok(gate);
        assertEquals(IdentityAuthenticationActivity.class.getName(), startedClass(picker));

        postOk("/user/idcard", token, "name", "李四", "no", idNumber(seq));
        tap(picker.findViewById(R.id.add_card));
        // With both gates passed, the add button starts AddCreditCardActivity for a result.
        assertEquals(AddCreditCardActivity.class.getName(), Shadows.shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void payPadReturnsSixDigitsAndItsCloseAndBackReturn20001() throws Exception {
        newUser(false);
        logIn();
        PaymentPasswordInputActivity pad = start(PaymentPasswordInputActivity.class, null);
        typePassword(pad, "1209");
        // The delete key removes the 9 of 1209, leaving 120; three more digits make six.
        pad.findViewById(R.id.iv_view_numeric_password_input_method_del).performClick();
        assertFalse(pad.isFinishing());
        typePassword(pad, "345");
        // The sixth digit finishes the pad with RESULT_OK and the digits 120345.
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(pad).getResultCode());
        assertEquals("120345", Shadows.shadowOf(pad).getResultIntent().getStringExtra(PaymentPasswordInputActivity.extraPassword));

        pad = start(PaymentPasswordInputActivity.class, null);
        // A tap on the background sets result code 20001 but keeps the pad open; the close button
        // finishes it.
        tap(pad.findViewById(R.id.v_view_payment_password_input_method_wrapper_background));
        assertFalse(pad.isFinishing());
        assertEquals(20001, Shadows.shadowOf(pad).getResultCode());
        tap(pad.findViewById(R.id.iv_view_payment_password_input_method_wrapper_close));
        assertTrue(pad.isFinishing());
        pad = start(PaymentPasswordInputActivity.class, null);
        pad.onBackPressed();
        // Back also sets result code 20001.
        assertEquals(20001, Shadows.shadowOf(pad).getResultCode());
    }

    @Test
    public void realNameRefusesABadIdNumberAndCertifiesAGoodOneKeepingNameAndIdInTheCachedUser() throws Exception {
        newUser(false);
        logIn();
        IdentityAuthenticationActivity auth = start(IdentityAuthenticationActivity.class, null);
        String id = idNumber(seq);
        type(auth, R.id.et_name, "王五");
        // The last character is changed to 2 when it is 1, else to 1, so it never equals the right
        // check character and the number is refused.
        type(auth, R.id.et_id_card, id.substring(0, 17) + (id.charAt(17) == '1' ? '2' : '1'));
        tap(auth.findViewById(R.id.img_btn));
        assertEquals("身份证号不正确", toast());
        assertFalse(auth.isFinishing());
        // A refused number leaves the server's Certify at 0.
        assertEquals(0, server.user(phone).get("Certify"));

        type(auth, R.id.et_id_card, id);
        tap(auth.findViewById(R.id.img_btn));
        assertTrue(auth.isFinishing());
        assertEquals(1, server.user(phone).get("Certify"));
        assertEquals("王五", server.user(phone).get("Username"));
        SimpleUser cached = (SimpleUser) UserManager.getInstance().getCurrentUser();
        // After certification the cached user holds the ID number in getJobtitle and the new name.
        assertEquals(id, cached.getJobtitle());
        assertEquals("王五", cached.getUserName());
    }

    @Test
    public void activationTakesAScannedInviteCodeWhileThePaymentPageMarksNothingPaid() throws Exception {
        newUser(false);
        String inviter = phone;
        // Only the first user is marked paid; the second, logged in below, is the one being
        // activated.
        server.markPaid(phone);
        newUser(false);
        logIn();
        String payUrl = "http://127.0.0.1:" + server.port() + "/pay/vip";
        InviteCodeActivity invite = start(InviteCodeActivity.class, new Intent().putExtra("extra_jump_url", payUrl).putExtra("extra_money_info", "99.00"));
        assertEquals("升级VIP:￥99.00", text(invite, R.id.tv_money));
        tap(invite.findViewById(R.id.buy_now));
        dialog();
        Intent browser = started(invite);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(get(browser.getDataString()).contains("99.00"));
        // Opening the payment page in a browser changes nothing: Payment stays 0.
        assertEquals(0, server.user(phone).get("Payment"));

        tap(invite.findViewById(R.id.jihuo));
        // jihuo shows the invitation-code section.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.ll_show).getVisibility());
        type(invite, R.id.et_invitation_code, "ZZZZZZ");
        tap(invite.findViewById(R.id.img_submit));
        // An unknown code is refused and the screen stays open.
        assertEquals("邀请码无效", toast());
        tap(invite.findViewById(R.id.img_invitation));
        Activity scanner = follow(invite);
        // Scanning the inviter's code fills the code field through the scanner's result.
        assertTrue(scan(scanner, server.inviteCode(inviter)));
        back(invite, scanner);
        assertEquals(server.inviteCode(inviter), text(invite, R.id.et_invitation_code));
        tap(invite.findViewById(R.id.img_submit));
        assertEquals("缴费成功！", toast());
        assertTrue(invite.isFinishing());
        assertEquals(1, server.user(phone).get("Payment"));
        // Submitting the inviter's code activates the account and records the inviter's UserId as
        // InviterId.
        assertEquals(server.user(inviter).get("UserId"), server.user(phone).get("InviterId"));
    }

    @Test
    public void scannerReturnsTheFirstQrTextItReadsAndRegisterTakesItAsInviteCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        tap(register.findViewById(R.id.img_invitation));
        Activity scanner = follow(register);
        assertTrue(scan(scanner, "AB12CD"));
        // After the first read the scanner returns false for another code, and its result keeps
        // the first text.
        assertFalse(scan(scanner, "XY99ZZ"));
        assertEquals("AB12CD", Shadows.shadowOf(scanner).getResultIntent().getStringExtra(QRCodeScannerActivity.scanResultExtra));
        back(register, scanner);
        assertEquals("AB12CD", text(register, R.id.et_invitation_code));
    }

    @Test
    public void scannerStartedForATargetHandsTheTextAndTheCallersDataOnToIt() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        Bundle data = new Bundle();
        data.putString("from", "register");
        // Started with a target class and a bundle, the scanner starts that target instead of
        // returning a result.
        QRCodeScannerActivity.start(register, WebViewActivity.class, data);
        Activity scanner = follow(register);
        assertTrue(scan(scanner, "EF34GH"));
        Intent next = Shadows.shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EF34GH", next.getStringExtra(QRCodeScannerActivity.scanResultExtra));
        // The target gets the read text and the caller's bundle under originalDataExtra, and the
        // scanner finishes.
        assertEquals("register", next.getBundleExtra(QRCodeScannerActivity.originalDataExtra).getString("from"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void webPagesLoadTheGivenUrlWithTheTitleAndKeepLinksInside() throws Exception {
        String base = "http://127.0.0.1:" + server.port() + "/page/";
        // This WebViewActivity takes the URL from urlExtra and shows extra_title in its title
        // view.
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra(WebViewActivity.urlExtra, base + "news2").putExtra("extra_title", "安全提示"));
        assertEquals("安全提示", web.getTitleView().getText().toString());
        assertEquals(base + "news2", loadedUrl(web, R.id.wv_activity_web_web));

        // The base WebViewActivity takes its URL from extra_id instead.
        Activity page = start(com.project.cato.base.WebViewActivity.class, new Intent().putExtra("extra_id", base + "apply0"));
        WebView wb = (WebView) page.findViewById(R.id.wb);
        assertEquals(base + "apply0", loadedUrl(page, R.id.wb));
        // A link is handled inside: shouldOverrideUrlLoading returns true and loads the link in
        // the same view.
        assertTrue(Shadows.shadowOf(wb).getWebViewClient().shouldOverrideUrlLoading(wb, base + "apply1"));
        assertEquals(base + "apply1", loadedUrl(page, R.id.wb));
        tap(page.findViewById(R.id.tv_close));
        assertTrue(page.isFinishing());
    }
}
