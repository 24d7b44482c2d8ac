/*
 * Drives the app's repayment screens under Robolectric and checks both what they show and what the
 * test server records. Setup helpers call the server's endpoints directly to create accounts, bind
 * cards, top up balances and confirm plans, so each test begins from a known server state. Screen
 * helpers then log in through the real login screen and move between activities by following the
 * intents each screen starts and handing results back to the caller. The static counter seq keeps
 * phones and card numbers distinct across tests, and restoreClock rewinds any server-clock move a
 * test makes.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.widgets.FragmentTabHost;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;
import com.project.cato.home.CreditCardTakeActivity;
import com.project.cato.mine.InviteCodeActivity;
import com.project.cato.repayment.AddCreditCardActivity;
import com.project.cato.repayment.AddNewPlanActivity;
import com.project.cato.repayment.AddSavingsDepositCardActivity;
import com.project.cato.repayment.PlanDetailsActivity;
import com.project.cato.repayment.RepaymentPlanActivity;
import com.project.cato.utils.PickerViewSingle;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * REPAY_DAY below is capped at 28, so it is a day that exists in every month. For example, with
 * today the 15th of a 30-day month, 21 days on is the 6th, so it is "6".
 */
public class Issue5RepaymentTest extends AppTestBase {
    /** About three weeks to the cards' repayment day, so that every deposit ratio is offered. */
    static final String REPAY_DAY = String.valueOf(Math.min(28, LocalDate.now().plusDays(21).getDayOfMonth()));
    /**
     * Shared by every test in the run and only ever incremented. It makes each new phone, ID
     * number and top-up card number different from those made earlier.
     */
    static int seq;
    /**
     * Set only by tests that move the server clock. JUnit makes a new instance per test, so it is
     * 0 elsewhere and the rewind does nothing.
     */
    long clockMoved;

    @After
    public void restoreClock() {
        // Moves the server clock back by the same amount the test moved it forward, so later tests
        // see the real time again.
        server.advanceClock(-clockMoved);
    }

    // ---- the stand-in reached as other issues' screens reach it (activation, cards, top-up) ----

    /** {phone, token} of a new account; an active one is activated and certified as 李小明. */
    static String[] newUser(boolean active) {
        // "1395" plus seq padded to seven digits gives an 11-digit number; e.g. seq 3 gives
        // 13950000003.
        String phone = String.format("1395%07d", ++seq);
        server.addUser(phone, "secret1", "123456");
        // The token is read from data.token of the login reply and is sent with every later call
        // for this user.
        String token = postOk("/user/login", null, "mobile", phone, "password", "secret1").optJSONObject("data").optString("token");
        if (active) {
            // Activation is recorded before the ID certification call, which runs only for active
            // users.
            server.markPaid(phone);
            // A 12-digit prefix plus a five-digit seq gives the 17 digits that the check character
            // is computed from.
            String no = String.format("110105199001%05d", seq);
            int sum = 0;
            // Digit i is weighted by 2^(17-i) mod 11. For example, the first weight is 131072 mod
            // 11 = 7 and the second is 65536 mod 11 = 9.
            for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * ((1 << (17 - i)) % 11);
            // The sum mod 11 indexes the check characters; a remainder of 0 appends '1' and a
            // remainder of 2 appends 'X', giving an 18-character number.
            postOk("/user/idcard", token, "name", "李小明", "no", no + "10X98765432".charAt(sum % 11));
        }
        return new String[]{phone, token};
    }

    /** Binds a credit card (statement day 3, quota 20000) or a savings card; returns its id. */
    static String bindCard(String[] user, String number, boolean credit) {
        // This call makes the server issue an SMS code to the reserve mobile. It must come first,
        // because the bind call reads that code back with lastCode.
        postOk("/user/paypwverify", user[1], "bank_number", number, "ReserveMobile", "13700000000");
        // A savings card sends an empty quota and cvv2. Both kinds get statement day 3, expiry
        // 09/28 and REPAY_DAY as repayment day.
        postOk("/pay/bankbind", user[1], "bank_number", number, "validateCode", server.lastCode("13700000000"), "account_date", "3",
                "repayment_date", REPAY_DAY, "quota", credit ? "20000" : "", "bank_year", "28", "bank_month", "09",
                "cvv2", credit ? "123" : "", "ReserveMobile", "13700000000");
        // The last card in the server's list for this phone is taken as the one just bound; the
        // assertion checks that its number really matches.
        Map<String, Object> card = server.cards(user[0]).get(server.cards(user[0]).size() - 1);
        assertEquals(number, card.get("CreditNumber"));
        return (String) card.get("Id");
    }

    /** Tops the balance up from a new savings card (less PayFee 0.6%). */
    static void topUp(String[] user, String money) {
        // Each top-up binds a fresh savings card numbered from seq, so it never collides with
        // cards the test binds itself.
        String card = bindCard(user, String.format("62220200%08d", ++seq), false);
        // After the 0.6% fee, a 500 top-up leaves 497.00, which is where the later balance figures
        // start.
        postOk("/pay/pay", user[1], "bank_id", card, "money", money, "pay_password", "123456");
    }

    /** A confirmed plan, made as the new-plan screen makes it; returns its id. */
    static String runningPlan(String[] user, String card, String total, String ratio) {
        // plan_id is read from the top level of the reply, not from data. The values over 0 and
        // pay_bank_id 0 are the fixed values this helper sends.
        String id = postOk("/plan/add", user[1], "bank_id", card, "total_money", total, "ratio", ratio, "over", "0", "pay_bank_id", "0")
                .opt("plan_id").toString();
        // Confirming with the pay password is what takes the deposit and fee and starts the plan.
        postOk("/plan/confirm", user[1], "plan_id", id, "pay_password", "123456");
        return id;
    }

    // ---- screens ----

    /** Logs in through the login screen, passing over the permission request it makes. */
    static MainActivity logIn(String phone) {
        // Starts from a null intent, so the login screen begins with no extras.
        Activity login = start(LoginActivity.class, null);
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret1");
        click(login, R.id.login);
        Intent next = null;
        // settle runs after each round. Up to 20 rounds give the login request time to finish and
        // start the next screen.
        for (int i = 0; i < 20 && next == null; i++, settle()) {
            // Drains every started intent and keeps only the last one with a component. If none
            // arrives, next stays null and MainActivity starts without an intent.
            for (Intent it; (it = shadowOf(login).getNextStartedActivity()) != null; ) next = it.getComponent() != null ? it : next;
        }
        return (MainActivity) start(MainActivity.class, next);
    }

    /**
     * Tab 1 is the repayment tab. Its fragment is looked up by the class name used as its tag,
     * after settle has let the tab host add it.
     */
    static Fragment repaymentTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(MainActivity.tabFragments[1].getName());
    }

    static RepaymentPlanActivity plansOfFirstCard(MainActivity main) {
        // performItemClick at position 0 opens the first card row. That row is what the plan
        // screen then shows.
        ListView cards = (ListView) repaymentTab(main).getView().findViewById(R.id.listView);
        cards.performItemClick(null, 0, 0);
        return (RepaymentPlanActivity) follow(main);
    }

    static AddNewPlanActivity newPlan(RepaymentPlanActivity plans) {
        // Uses tap rather than performClick, so the click debounce does not swallow it.
        tap(plans.findViewById(R.id.rl_add_new_plan));
        return (AddNewPlanActivity) follow(plans);
    }

    /** Picks days and ratio in the bottom picker, enters the total and taps "加入列表". */
    static ListView preview(AddNewPlanActivity add, int days, int ratioIndex, String total) {
        // The same picker view serves both the days choice and the ratio choice. Each rl_ click
        // loads it and tv_ok commits the row picked.
        PickerViewSingle picker = (PickerViewSingle) add.findViewById(R.id.pkv_single);
        click(add, R.id.rl_postponed);
        // Picker index 2 shows as "2天" in the tests, so index here means days.
        pick(picker, days);
        click(add, R.id.tv_ok);
        click(add, R.id.rl_depositRatio);
        pick(picker, ratioIndex);
        click(add, R.id.tv_ok);
        type(add, R.id.tv_repayment_all_money, total);
        click(add, R.id.tv_add_plan_to_list);
        return (ListView) add.findViewById(R.id.lv_show_list);
    }

    /** Drags the picker up a little at a time until the wanted row is in the middle. */
    static void pick(PickerViewSingle picker, int index) {
        // Event times start at 0 and rise by 100 ms per move, so the picker sees a slow drag
        // rather than a fling.
        long t = 0;
        float y = 300;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // The finger only moves up, 2 px per move. The wanted index must therefore not be below
        // the current one, and the -5000 floor (about 2650 moves) stops a drag that never reaches
        // it.
        while (picker.getCurIndex() < index && y > -5000) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, t += 100, MotionEvent.ACTION_MOVE, 50, y -= 2, 0));
        }
        // The finger lifts 1000 ms after the last move, at the same y, and the assertion fails if
        // the picker settled on another row.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, 50, y, 0));
        assertEquals(index, picker.getCurIndex());
    }

    /**
     * Pulls the list down and lets go, then runs the main looper with the clock moving (the
     * header's animations repost themselves until their time is up) until done.
     */
    static void pull(View frame, java.util.function.BooleanSupplier done) throws InterruptedException {
        long t = 0;
        // The drag runs from y 100 down to 700 in 60 moves of 10 px, 16 ms apart.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 110; y <= 700; y += 10) frame.dispatchTouchEvent(MotionEvent.obtain(0, t += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, t + 16, MotionEvent.ACTION_UP, 100, 700, 0));
        // Each round advances the clock 2 ms and runs one main-looper task. It stops once done
        // holds and the looper is idle, or after 20000 rounds (40 s of clock time).
        for (int i = 0; i < 20000 && !(done.getAsBoolean() && shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            ShadowSystemClock.advanceBy(2, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Enters the pay password on the password screen the caller opened last, and hands it back. */
    static void payPassword(Activity caller, String password) {
        // follow returns the screen the caller opened last, which must be the pay-password screen.
        Activity input = follow(caller);
        View grid = input.findViewById(R.id.gpv_view_payment_password_input_method_wrapper_input);
        for (char ch : password.toCharArray()) {
            // Android key codes 0 to 9 are consecutive, so digit '5' maps to KEYCODE_5. Only digit
            // passwords map correctly.
            grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + ch - '0'));
            grid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + ch - '0'));
        }
        // The password screen must have finished itself after the last digit, or back's assertion
        // fails.
        back(caller, input);
    }

    /** Hands the result the callee finished with back to its caller. */
    static void back(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        // Passing the callee's own intent lets Robolectric match it to the caller's pending
        // request and call the caller's onActivityResult with that code and data.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** A tap later than the app's click debounce, whose static last-click time outlives a test's clock. */
    static void tap(View v) {
        // Idles the looper a second at a time, up to 900 seconds, until the app's debounce allows
        // a click. One more second is always idled before the click.
        for (int i = 0; i < 900 && !AppUtils.isClickAllowed(); i++) shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        v.performClick();
        settle();
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void clickDialog(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        settle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Every text shown under v, each followed by '|'. */
    static String texts(View v) {
        // An INVISIBLE or GONE view hides its whole subtree, so none of its texts are returned.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        // Collects depth-first, so a row whose two TextViews show "A" and "B" gives "A|B|". Tests
        // match such runs with contains.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The texts of a data row (headers and footers left out). */
    static String row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh view for the row, and the position
        // skips the header views.
        return texts(list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list));
    }

    static int rows(ListView list) {
        // The adapter's count includes header and footer views, so they are subtracted to count
        // data rows only.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // ---- jobs ----

    @Test
    public void repaymentTabShowsTheCreditCardsAndARowOpensItsPlans() {
        String[] user = newUser(true);
        MainActivity main = logIn(user[0]);
        Fragment tab = repaymentTab(main);
        // Finds the view the tab shows when it has no cards.
        ViewGroup empty = (ViewGroup) tab.getView().findViewById(R.id.fl_fragment_list_empty_container);
        assertTrue(texts(empty).contains("暂无还款数据"));
        // The card is bound on the server after the tab has loaded, so it shows only after the
        // reload below.
        bindCard(user, "6222021234567890", true);
        // Tapping the empty view's first child reloads the list, which then holds the new card.
        tap(empty.getChildAt(0));
        ListView list = (ListView) tab.getView().findViewById(R.id.listView);
        assertEquals(1, rows(list));
        // The row shows, in order, the bank, the last four digits with the masked name, the plan
        // status, statement day 3, REPAY_DAY and the quota.
        assertTrue(row(list, 0).contains("中国工商银行|尾号7890 **明|暂无还款计划|3|" + REPAY_DAY + "|20000.00|"));
        list.performItemClick(null, 0, 0);
        assertTrue(follow(main) instanceof RepaymentPlanActivity);
    }

    @Test
    public void plusAsksAnInactiveUserToActivateFirst() {
        // An inactive user is neither activated nor certified.
        Fragment tab = repaymentTab(logIn(newUser(false)[0]));
        tap(tab.getView().findViewById(R.id.img_add));
        assertEquals("您的账户尚未激活，请先激活", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // The positive button leads to the invite-code screen.
        assertEquals(InviteCodeActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addCreditCardFromPlusBindsItAndTheTabShowsIt() {
        String[] user = newUser(true);
        MainActivity main = logIn(user[0]);
        Fragment tab = repaymentTab(main);
        tap(tab.getView().findViewById(R.id.img_add));
        Activity add = follow(main);
        // The form is prefilled with the certified name from newUser.
        assertEquals("李小明", text(add, R.id.tv_card_user));
        fillCreditCard(add, "6225881234567777", "0928");
        click(add, R.id.img_submit);
        assertEquals("信用卡添加成功", toast());
        assertEquals(1, server.cards(user[0]).size());
        // Returning the finished screen's result to main is what makes the tab show the new card.
        back(main, add);
        assertTrue(row((ListView) tab.getView().findViewById(R.id.listView), 0).contains("招商银行|尾号7777"));
    }

    /** Fills the add-credit-card form, asks for the SMS code and enters it. */
    static void fillCreditCard(Activity add, String number, String expiry) {
        type(add, R.id.et_card_num, number);
        type(add, R.id.et_invalid_date, expiry);
        type(add, R.id.et_cvv, "321");
        type(add, R.id.et_edu, "30000");
        type(add, R.id.et_statement_date, "5");
        type(add, R.id.et_repayment_date, REPAY_DAY);
        type(add, R.id.et_phone_number, "13700000009");
        // The code is requested only after the phone is typed, because lastCode is read for that
        // same phone.
        click(add, R.id.tv_get_verify_code);
        assertEquals("验证码已发送", toast());
        type(add, R.id.et_verify_code, server.lastCode("13700000009"));
    }

    @Test
    public void aWrongCodeOrABadExpiryIsRefusedWithTheServersMessage() {
        String[] user = newUser(true);
        logIn(user[0]);
        Activity add = start(AddCreditCardActivity.class, null);
        // A seven-digit phone is refused before any SMS code is sent.
        type(add, R.id.et_phone_number, "1370000");
        click(add, R.id.tv_get_verify_code);
        assertEquals("银行卡号或手机号不正确", toast());
        // Expiry "1328" differs from the accepted "0928" only in its first two digits.
        fillCreditCard(add, "6225881234568888", "1328");
        String code = server.lastCode("13700000009");
        // Chooses whichever of two codes differs from the real one, so the code is wrong for sure.
        type(add, R.id.et_verify_code, code.equals("111111") ? "222222" : "111111");
        click(add, R.id.img_submit);
        assertEquals("验证码错误", toast());
        // With the right code, the expiry error shows next, so the code is checked first.
        type(add, R.id.et_verify_code, code);
        click(add, R.id.img_submit);
        assertEquals("有效期不正确", toast());
        assertFalse(add.isFinishing());
        // Neither refusal left a card on the server.
        assertTrue(server.cards(user[0]).isEmpty());
    }

    @Test
    public void addSavingsCardBindsASavingsCard() {
        String[] user = newUser(true);
        logIn(user[0]);
        Activity add = start(AddSavingsDepositCardActivity.class, null);
        assertEquals("李小明", text(add, R.id.tv_card_user));
        type(add, R.id.et_card_num, "6217001234561111");
        type(add, R.id.et_phone_number, "13700000008");
        click(add, R.id.tv_get_verify_code);
        type(add, R.id.et_verify_code, server.lastCode("13700000008"));
        click(add, R.id.img_submit);
        assertEquals("储蓄卡添加成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Type 1 is what the server records for this savings card.
        assertEquals(1, server.cards(user[0]).get(0).get("Type"));
    }

    @Test
    public void aCardsPlansShowTheCardAndPagedPlansAndReloadOnResult() {
        String[] user = newUser(true);
        String card = bindCard(user, "6225881234560001", true);
        topUp(user, "500");
        // Each plan is stopped right after confirming it, which returns its 50.00 deposit. The
        // 497.00 left after the top-up therefore covers all eleven, losing 2.80 each.
        for (int i = 0; i < 11; i++) postOk("/plan/stop", user[1], "plan_id", runningPlan(user, card, "100", "50%"), "pay_password", "123456");
        RepaymentPlanActivity plans = plansOfFirstCard(logIn(user[0]));
        assertTrue(texts(plans.findViewById(R.id.ll_container)).contains("招商银行|尾号0001 **明|3|" + REPAY_DAY + "|20000.00|"));
        ListView list = (ListView) plans.findViewById(R.id.lv_repayment_plan);
        // Only the first page of ten plans loads.
        assertEquals(10, rows(list));
        // Fee 2.80 is 0.8% of 100.00 plus 1.00 for each of the 2 repayments; the deposit is 50% of
        // 100.00.
        assertTrue(row(list, 0).contains("|终止计划|100.00|2|50.00|2.80|"));
        // The adapter's last position is the footer, and tapping it loads the eleventh plan.
        tap(list.getAdapter().getView(list.getCount() - 1, null, list));
        assertEquals(11, rows(list));

        runningPlan(user, card, "1000", "30%");
        // The first data row sits after the header views.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Activity details = follow(plans);
        assertTrue(details instanceof PlanDetailsActivity);
        // A RESULT_OK from the details screen makes the list reload from the start, so it shows 10
        // of the now 12 plans.
        shadowOf(plans).receiveResult(details.getIntent(), Activity.RESULT_OK, null);
        settle();
        assertEquals(10, rows(list));
        // The newest plan comes first: deposit 300.00 is 30% of 1000.00, and the fee 12.00 is 8.00
        // plus 4 repayments of 1.00.
        assertTrue(row(list, 0).contains("|保证金已打,计划执行中|1000.00|4|300.00|12.00|"));
        assertEquals("提示：手续费0.8% ，每期还款1.00元", text(newPlan(plans), R.id.tv_hint));
    }

    @Test
    public void createAPlanShowsTheScheduleAndConfirmTakesTheDepositFromTheBalance() {
        String[] user = newUser(true);
        bindCard(user, "6217001234560002", true);
        topUp(user, "500");
        RepaymentPlanActivity plans = plansOfFirstCard(logIn(user[0]));
        AddNewPlanActivity add = newPlan(plans);
        ListView steps = preview(add, 2, 3, "1000");
        assertEquals("2天", text(add, R.id.tv_postponed));
        assertEquals("30%", text(add, R.id.tv_deposit_ratio));
        // Each of the 4 repayments takes three schedule rows, so there are 12.
        assertEquals(12, rows(steps));
        assertTrue(row(steps, 0).contains("准备中"));
        assertEquals("共还款4笔", text(add, R.id.tv_pay_num));
        assertEquals("300.00", text(add, R.id.tv_bond));
        assertEquals("12.00", text(add, R.id.tv_service_charge));
        // 312.00 is the 300.00 deposit plus the 12.00 fee.
        assertEquals("312.00", text(add, R.id.tv_actual_amount));

        click(add, R.id.more);
        // The positive button confirms the dialog before the pay-password screen opens.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        payPassword(add, "123456");
        assertEquals("计划添加成功", toast());
        assertEquals(1, server.plans(user[0]).get(0).get("status"));
        // 497.00 after the top-up, less 312.00, leaves 185.00.
        assertEquals("185.00", server.balance(user[0]));
        back(plans, add);
        ListView list = (ListView) plans.findViewById(R.id.lv_repayment_plan);
        assertEquals(1, rows(list));
        assertTrue(row(list, 0).contains("保证金已打,计划执行中"));
    }

    @Test
    public void planDetailsShowTheStepsAndStopEndsThePlan() {
        String[] user = newUser(true);
        topUp(user, "500");
        runningPlan(user, bindCard(user, "6217001234560003", true), "1000", "30%");
        // 36 hours on, the plan is partway through its first period.
        server.advanceClock(clockMoved = 36 * 3600 * 1000L); // the first period's three steps have run
        RepaymentPlanActivity plans = plansOfFirstCard(logIn(user[0]));
        ListView list = (ListView) plans.findViewById(R.id.lv_repayment_plan);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        PlanDetailsActivity details = (PlanDetailsActivity) follow(plans);
        assertEquals(12, rows((ListView) details.findViewById(R.id.lv_showList)));
        assertEquals("第1/4期", text(details, R.id.tv_now_stage));
        // The over-money field shows one decimal here while the need-money field shows two.
        assertEquals("1000.0", text(details, R.id.tv_over_money));
        assertEquals("1000.00", text(details, R.id.tv_need_money));
        assertEquals("保证金已打,计划执行中", text(details, R.id.tv_status));

        // tv_plan_store is the stop button, which asks for the pay password.
        click(details, R.id.tv_plan_store);
        payPassword(details, "123456");
        assertEquals("计划暂停成功", toast());
        assertEquals(7, server.plans(user[0]).get(0).get("status"));
        // 185.00 plus the 300.00 deposit gives 485.00; the 12.00 fee is not returned.
        assertEquals("485.00", server.balance(user[0]));
        back(plans, details);
        assertTrue(row(list, 0).contains("终止计划"));
    }

    // ---- rules ----

    @Test
    public void theScheduleAddsUpAndChangingTheRatioClearsIt() {
        String[] user = newUser(true);
        bindCard(user, "6217001234560005", true);
        AddNewPlanActivity add = newPlan(plansOfFirstCard(logIn(user[0])));
        ListView steps = preview(add, 0, 2, "1001");
        assertEquals("20%", text(add, R.id.tv_deposit_ratio));
        BigDecimal repaid = BigDecimal.ZERO;
        // Every third row is the first row of a repayment. Its amount between "还款" and "元" is
        // summed, 5 repayments in all.
        for (int i = 0; i < rows(steps); i += 3) repaid = repaid.add(new BigDecimal(row(steps, i).replaceAll(".*还款([0-9.]+)元.*", "$1")));
        // BigDecimal equals also compares scale, so the sum must come out with two decimals.
        assertEquals(new BigDecimal("1001.00"), repaid);
        assertEquals("共还款5笔", text(add, R.id.tv_pay_num));
        assertEquals("200.20", text(add, R.id.tv_bond));
        // 0.8% of 1001.00 is 8.008, plus 5.00 for the repayments, gives 13.008, shown as 13.01.
        // The deposit is 20% of 1001.00, which is 200.20.
        assertEquals("13.01", text(add, R.id.tv_service_charge));
        assertEquals("213.21", text(add, R.id.tv_actual_amount));

        click(add, R.id.rl_depositRatio);
        pick((PickerViewSingle) add.findViewById(R.id.pkv_single), 0);
        click(add, R.id.tv_ok);
        // Picking ratio index 0 empties the schedule and resets the deposit to "0", so confirming
        // is refused.
        assertEquals(0, rows(steps));
        assertEquals("0", text(add, R.id.tv_bond));
        click(add, R.id.more);
        assertEquals("请先生成还款计划", toast());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndAShortBalanceLeadsToCashOut() {
        String[] user = newUser(true);
        bindCard(user, "6217001234560006", true);
        AddNewPlanActivity add = newPlan(plansOfFirstCard(logIn(user[0])));
        // No top-up is made, so the balance is 0.00 throughout.
        preview(add, 0, 3, "1000");
        click(add, R.id.more);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        payPassword(add, "654321");
        assertEquals("交易密码错误", toast());
        click(add, R.id.more);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        payPassword(add, "123456");
        // The correct password gets past the password check but fails the balance check.
        assertEquals("账户余额不足以完成该计划", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button opens the cash-out screen, passing the amount needed.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        Intent cash = shadowOf(add).getNextStartedActivity();
        assertEquals(CreditCardTakeActivity.class.getName(), cash.getComponent().getClassName());
        assertEquals("313.88", cash.getStringExtra("extra_money")); // 312.00 / (1 - 0.6%)
        // The plan is recorded on the server but stays at status 0 with no money taken.
        assertEquals(0, server.plans(user[0]).get(0).get("status"));
        assertEquals("0.00", server.balance(user[0]));
    }

    @Test
    public void theTabPagesByTenAndAPullStartsAgainAtOffsetZero() throws Exception {
        String[] user = newUser(true);
        // The cards' last two digits run from 00 to 11, in binding order.
        for (int i = 0; i < 12; i++) bindCard(user, String.format("62220212345600%02d", i), true);
        Fragment tab = repaymentTab(logIn(user[0]));
        ListView list = (ListView) tab.getView().findViewById(R.id.listView);
        assertEquals(10, rows(list));
        // The adapter's last position returns the footer view itself, so tapping it clicks the
        // real footer.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        offline(() -> tap(footer)); // the next page fails to load
        assertEquals(10, rows(list));
        // The retry loads the page that failed and adds the remaining two cards.
        tap(footer);
        assertEquals(12, rows(list));
        assertTrue(row(list, 10).contains("尾号0010") && row(list, 11).contains("尾号0011"));
        // A third tap finds nothing more, and the footer says so.
        tap(footer);
        assertEquals(12, rows(list));
        assertTrue(texts(footer).contains("没有更多了"));
        PtrFrameLayout frame = (PtrFrameLayout) tab.getView().findViewById(R.id.pull_refresh);
        // Passes only if the pull reloads the first page, dropping back from 12 rows to 10, and
        // the refresh finishes.
        pull(frame, () -> rows(list) == 10 && !frame.isRefreshing());
    }

    @Test
    public void morePostponedDaysOfferTheRatiosForThatDayCount() {
        String[] user = newUser(true);
        String card = bindCard(user, "6217001234560007", true);
        String tomorrow = String.valueOf(LocalDate.now().plusDays(1).getDayOfMonth()); // without postponing only 50% fits
        // Only the repayment day changes; the statement day, quota and expiry are sent again as
        // bound.
        postOk("/bindcard/bindcardupdate", user[1], "bank_id", card, "AccountDate", "3", "RepaymentDate", tomorrow, "Quota", "20000", "bank_year", "28", "bank_month", "09");
        AddNewPlanActivity add = newPlan(plansOfFirstCard(logIn(user[0])));
        click(add, R.id.rl_postponed);
        // Index 7 picks 7 postponed days, as index 2 picked "2天" earlier.
        pick((PickerViewSingle) add.findViewById(R.id.pkv_single), 7);
        click(add, R.id.tv_ok);
        assertEquals("10%", text(add, R.id.tv_deposit_ratio)); // the first ratio offered for 7 more days
        type(add, R.id.tv_repayment_all_money, "1000");
        click(add, R.id.tv_add_plan_to_list);
        // The same 1000.00 that made 4 repayments above makes 10 here.
        assertEquals("共还款10笔", text(add, R.id.tv_pay_num));
    }
}
