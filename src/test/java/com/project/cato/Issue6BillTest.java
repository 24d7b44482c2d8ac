/*
 * Drives the Bill tab of the logged-in app end to end against the test server. Each test makes a
 * fresh user with bound cards through the server's endpoints and creates bills by topping up,
 * cashing out or repaying. It then logs in through the login screen and reads the list back row by
 * row. Filter panels are opened, tapped and closed through the same view ids a user touches, and
 * the list reloads after each choice. Tests that need bills in a given month move the server's
 * clock: clockShift tracks the offset between that clock and this one, and the @After step undoes
 * every move the test made.
 */
package com.project.cato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnelin.common.widgets.CheckedTextView;
import com.alnelin.common.widgets.FragmentTabHost;
import com.project.cato.activity.LoginActivity;
import com.project.cato.activity.MainActivity;
import com.project.cato.bean.BillListBean;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.bill.BillDetailsActivity;
import com.project.cato.fragment.BaseSingleConditionFilterFragment;
import com.project.cato.fragment.BillFragment;
import com.project.cato.utils.PickerViewSingle;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Bill tab: the list of real bills, its three filters and the bill details. */
public class Issue6BillTest extends AppTestBase {
    /**
     * Shared by all tests of the class and only ever incremented, so each new user in one run gets
     * a different phone. The random start below 9000000 keeps it within the seven digits the phone
     * format leaves.
     */
    private static int seq = new Random().nextInt(9000000);
    /**
     * clockMoved is the total this test has moved the server's clock, undone after the test;
     * clockShift is the server's time minus this machine's time, in milliseconds.
     */
    private long clockMoved, clockShift;
    private String phone, token;
    private MainActivity main;

    @After
    public void restoreClock() {
        // Each test runs on a new instance, so clockMoved holds only this test's moves; a test
        // that never calls serverClockAt moves the clock by zero here.
        server.advanceClock(-clockMoved);
    }

    /** A new activated, verified user with a savings card (returned id) and a settlement card. */
    private String newUserWithCards() throws Exception {
        // "1366" plus seven digits gives an eleven-digit phone, e.g. seq 1234567 gives
        // 13661234567.
        phone = String.format("1366%07d", ++seq);
        server.addUser(phone, "secret1", "123456");
        token = postOk("/user/login", null, "mobile", phone, "password", "secret1").getJSONObject("data").getString("token");
        server.markPaid(phone);
        // Ten fixed digits plus the phone's last seven make the 17 digits the checksum loop reads,
        // e.g. 13661234567 gives 44030519851234567.
        String id = "4403051985" + phone.substring(4);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each digit is weighted by its position; sum % 11 then picks the check character from
        // "10X98765432", so a remainder of 2 appends X and a remainder of 0 appends 1.
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        postOk("/user/idcard", token, "name", "张三", "no", id + "10X98765432".charAt(sum % 11));
        // Both numbers are eight fixed digits plus the phone's last eight, so they differ per user
        // and between the two cards.
        String savings = "62170000" + phone.substring(3), settle = "62220000" + phone.substring(3);
        postOk("/user/paypwverify", token, "bank_number", savings, "ReserveMobile", phone);
        // before, and the time read right after the bind, bracket the moment the server stamped
        // the card's AddTime; their midpoint is taken as that moment.
        long before = System.currentTimeMillis();
        postOk("/pay/bankbind", token, "bank_number", savings, "validateCode", server.lastCode(phone), "ReserveMobile", phone);
        // the stand-in's clock (other tests move it) against this one: the card's time, to the second
        String added = (String) server.cards(phone).get(0).get("AddTime");
        // AddTime holds whole seconds, so 500 ms is added to land mid-second, and the result is
        // server time minus local time. E.g. AddTime 12:00:05, read as 12:00:05.500, against a
        // local midpoint of 12:00:04.000 gives a shift of 1500 ms.
        clockShift = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(added).getTime() + 500 - (before + System.currentTimeMillis()) / 2;
        postOk("/user/paypwverify", token, "bank_number", settle, "ReserveMobile", phone);
        postOk("/pay/settlebind", token, "bank_number", settle, "validateCode", server.lastCode(phone));
        return cardId(1);
    }

    /**
     * Returns the id of the first card of this user whose Type equals the given number: 1 savings,
     * 2 credit, 3 settlement in these tests. equals on a boxed Integer matches only when the
     * server's map holds an Integer.
     */
    private String cardId(int type) {
        for (Map<String, Object> c : server.cards(phone)) {
            if (Integer.valueOf(type).equals(c.get("Type"))) return (String) c.get("Id");
        }
        throw new AssertionError("no card of type " + type);
    }

    /** Sets the stand-in's clock to this year's month/day h:m:s (give or take a second). */
    private void serverClockAt(int month, int day, int h, int m, int sec) {
        Calendar c = Calendar.getInstance();
        c.set(c.get(Calendar.YEAR), month - 1, day, h, m, sec);
        // The local target minus local now is how far the server should be from local time;
        // subtracting the current shift leaves how far to move it. Calendar.set keeps the current
        // milliseconds, which is where the second of slack comes from.
        long by = c.getTimeInMillis() - System.currentTimeMillis() - clockShift;
        server.advanceClock(by);
        // Both totals move together: clockMoved for the restore after the test, clockShift so a
        // second call in the same test starts from the new offset.
        clockMoved += by;
        clockShift += by;
    }

    private void topUp(String cardId, String money) throws Exception {
        postOk("/pay/pay", token, "bank_id", cardId, "money", money, "pay_password", "123456");
    }

    /** Logs in through the login screen and opens the Bill tab; returns its fragment. */
    private BillFragment openBillTab() {
        // Starts the app at the login screen and logs in with the password set in
        // newUserWithCards, so phone must already be set.
        LoginActivity login = (LoginActivity) AppStartTest.launch();
        main = (MainActivity) AppStartTest.logIn(login, phone, "secret1");
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        settle();
        return (BillFragment) main.getSupportFragmentManager().findFragmentByTag(BillFragment.class.getName());
    }

    private ListView list() {
        return (ListView) main.findViewById(R.id.listView);
    }

    /** The rows the list shows, each as "type|card|amount|status". */
    private List<String> rows() {
        List<String> l = new ArrayList<>();
        ListView lv = list();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Entries that are not BillListBean are not bill rows and are skipped, so only bills
            // reach the result.
            if (!(lv.getAdapter().getItem(i) instanceof BillListBean)) continue;
            // Building each row with no recycled view reads every adapter item, not only the rows
            // on screen.
            View v = lv.getAdapter().getView(i, null, lv);
            l.add(text(v, R.id.tv_type) + "|" + text(v, R.id.tv_num) + "|" + text(v, R.id.tv_money) + "|" + text(v, R.id.tv_status));
        }
        return l;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private String emptyTip() {
        View empty = main.findViewById(R.id.fl_fragment_list_empty_container);
        // Returns "" when the empty container is hidden, so a test can tell shown rows from the
        // empty state by comparing with "".
        return empty.getVisibility() == View.VISIBLE ? allText(empty) : "";
    }

    /**
     * Collects the text of every visible TextView under v in child order; a hidden child and
     * everything in it add nothing, and a view that is neither text nor group gives "".
     */
    private static String allText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i).getVisibility() == View.VISIBLE) sb.append(allText(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Opens a filter panel by its tab; returns its options, a checked one marked with "*". */
    private List<String> openPanel(int tab) {
        main.findViewById(tab).performClick();
        settle();
        // Both checks make sure the tap opened the shared panel container and marked its own tab
        // before the options are read.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_fragment_shopping_centre_filter_condition_outer_container).getVisibility());
        assertTrue(((CheckedTextView) main.findViewById(tab)).isChecked());
        List<String> l = new ArrayList<>();
        ListView lv = panel();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            View v = lv.getAdapter().getView(i, null, lv);
            CheckedTextView t = (CheckedTextView) v.findViewById(R.id.tv_view_simple_text_list_item);
            l.add(t.getText() + (t.isChecked() ? "*" : ""));
        }
        return l;
    }

    private ListView panel() {
        return (ListView) main.findViewById(R.id.fl_fragment_shopping_centre_filter_condition_content)
                .findViewById(R.id.lv_fragment_base_single_condition_filter_conditions);
    }

    /** Opens the panel of this tab and taps the option; the list reloads and the panel slides away. */
    private void choose(int tab, String option) {
        List<String> options = openPanel(tab);
        // A checked option carries a "*" from openPanel, so the plain text is looked up first and
        // then the starred one; e.g. "提现", when already checked, is found as "提现*".
        int at = options.indexOf(option) < 0 ? options.indexOf(option + "*") : options.indexOf(option);
        ListView lv = panel();
        // The position doubles as the id; the tap hands the choice to the panel, which reloads the
        // list and hides itself.
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
        closePanel(0);
    }

    /** A second tap on the open panel's tab (0: none, a choice closes it) slides it away. */
    private void closePanel(int tab) {
        if (tab != 0) main.findViewById(tab).performClick();
        // The panel slides away with an animation; 400 ms of looper time lets it end before its
        // visibility is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.fl_fragment_shopping_centre_filter_condition_outer_container).getVisibility());
        // After any close, none of the three filter tabs may stay checked, whichever one was open.
        for (int id : new int[]{R.id.tv_all_time, R.id.tv_all_type, R.id.tv_all_status}) {
            assertFalse(((CheckedTextView) main.findViewById(id)).isChecked());
        }
    }

    /** Time filter "自定义": drags the month picker to the month and confirms. */
    private void chooseMonth(int month) {
        choose(R.id.tv_all_time, "自定义");
        assertEquals(View.VISIBLE, main.findViewById(R.id.touchmore).getVisibility());
        PickerViewSingle picker = (PickerViewSingle) main.findViewById(R.id.pkv_month);
        // five rows show: a slow drag (up moves forward) past the touch slop, then to a quarter row beyond the month
        picker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Row height is a fifth of the measured picker. dy is 0 when getCurIndex is month - 1 and
        // otherwise the finger's travel. E.g. index 2 and month 5 give dy = (2 - 5 + 1) × row = -2
        // rows, an upward drag two rows long.
        float row = picker.getMeasuredHeight() / 5f, dy = (picker.getCurIndex() - month + 1) * row;
        picker.requestLayout();
        if (dy != 0) {
            // The first move goes one pixel past the touch slop in the drag's direction, so the
            // picker takes the gesture as a drag rather than a tap.
            float sign = Math.signum(dy), slop = ViewConfiguration.get(main).getScaledTouchSlop() + 1;
            long t = SystemClock.uptimeMillis();
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 500, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 500 + sign * slop, 0));
            for (int i = 1; i <= 10; i++) {
                // Ten moves 100 ms apart cover the rest of the way in equal steps, step i reaching
                // i/10 of the distance from the slop point to dy plus a quarter row.
                picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 + 100 * i, MotionEvent.ACTION_MOVE, 50,
                        500 + sign * slop + (dy + sign * row / 4 - sign * slop) * i / 10, 0));
            }
            // The lift comes about three seconds after the last move, at the same spot, so the
            // drag carries no speed into a fling.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 50, 500 + dy + sign * row / 4, 0));
        }
        // tv_ok confirms the picked month; the time tab then shows it as the year, a dash and the
        // month without a leading zero, e.g. month 2 as year-2.
        main.findViewById(R.id.tv_ok).performClick();
        settle();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-" + month, ((TextView) main.findViewById(R.id.tv_all_time)).getText().toString());
    }

    private String types() {
        StringBuilder sb = new StringBuilder();
        // Keeps each row's text before the first "|", its type, and joins the types with single
        // spaces in list order.
        for (String r : rows()) sb.append(r.substring(0, r.indexOf('|'))).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void billListShowsTheUsersBillsNewestFirstAndAnEmptyStateWithout() throws Exception {
        String savings = newUserWithCards();
        BillFragment bills = openBillTab();
        // A user with no bills yet gets the empty container with its tip; the tip text is the
        // failure message if it does not match.
        assertTrue(emptyTip(), emptyTip().contains("暂无账单数据"));
        topUp(savings, "100");
        postOk("/pay/settle", token, "bank_id", cardId(3), "money", "30", "pay_password", "123456");
        topUp(savings, "20");
        // the pull's handler
        bills.onRefreshBegin(bills.getRefreshLayout());
        settle();
        // "尾号" plus the phone's last four digits is how a row names the savings card, e.g.
        // 13661234567 gives 尾号4567.
        String s = "尾号" + phone.substring(phone.length() - 4);
        // Newest first: the 20 top-up shows +19.88 after its 0.6% fee, the 30 cash-out shows
        // -28.00 after its 2.00 fee, and the 100 top-up shows +99.40.
        assertEquals(Arrays.asList("充值|" + s + " -> 余额|+19.88|成功", "提现|余额 -> " + s + "|-28.00|成功",
                "充值|" + s + " -> 余额|+99.40|成功"), rows());
        assertEquals("", emptyTip());
    }

    @Test
    public void eachFilterPanelKeepsOneOptionCheckedAndReloadsTheListFiltered() throws Exception {
        String savings = newUserWithCards();
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Both bills below are dated the 1st of the current month at noon on the server, so the
        // month filter later keeps both.
        serverClockAt(month, 1, 12, 0, 0);
        topUp(savings, "100");
        postOk("/pay/settle", token, "bank_id", cardId(3), "money", "30", "pay_password", "123456");
        openBillTab();
        // The cash-out is newer than the top-up, so it comes first.
        assertEquals("提现 充值", types());
        choose(R.id.tv_all_type, "提现");
        assertEquals("提现", types());
        assertEquals("提现", ((TextView) main.findViewById(R.id.tv_all_type)).getText().toString());
        // The type panel lists all eight types, and only the current choice is starred.
        assertEquals(Arrays.asList("所有类型", "充值", "提现*", "普通还款", "还款消费", "保证金收取", "保证金退回", "计划还款"),
                openPanel(R.id.tv_all_type));
        closePanel(R.id.tv_all_type);
        choose(R.id.tv_all_status, "失败");
        // Type stays on 提现 while status is set to 失败; no bill matches both, so the empty tip
        // shows.
        assertTrue(emptyTip().contains("暂无账单数据"));
        assertEquals(Arrays.asList("所有状态", "成功", "失败*", "处理中"), openPanel(R.id.tv_all_status));
        closePanel(R.id.tv_all_status);
        choose(R.id.tv_all_status, "成功");
        // Filters combine: type still 提现 with status 成功 shows just the cash-out.
        assertEquals("提现", types());
        choose(R.id.tv_all_type, "所有类型");
        // Type back to all; the month picker lands on this month, so both bills stay.
        chooseMonth(month);
        assertEquals("提现 充值", types());
        choose(R.id.tv_all_time, "全部时间");
        assertEquals("提现 充值", types());
    }

    @Test
    public void aFilterPanelAlsoReportsTheTappedOptionToASelectionListener() throws Exception {
        newUserWithCards();
        BillFragment bills = openBillTab();
        openPanel(R.id.tv_all_type);
        BaseSingleConditionFilterFragment panel = (BaseSingleConditionFilterFragment) bills.getChildFragmentManager()
                .findFragmentById(R.id.fl_fragment_shopping_centre_filter_condition_content);
        final List<String> chosen = new ArrayList<>();
        panel.setListener(new BaseSingleConditionFilterFragment.SelectionListener<SortMethodFilterCondition>() {
            @Override
            public void onSelected(BaseSingleConditionFilterFragment filterFragment, int index, SortMethodFilterCondition selected) {
                // Records "index:display" so the assertion checks position and option together.
                chosen.add(index + ":" + selected.display());
            }
        });
        ListView lv = panel();
        // Position 2 in the type panel is 提现, after 所有类型 and 充值.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        assertEquals(Arrays.asList("2:提现"), chosen);
    }

    @Test
    public void aBillRowOpensItsDetails() throws Exception {
        topUp(newUserWithCards(), "100");
        openBillTab();
        ListView lv = list();
        // Only one bill exists, so row 0 is the top-up.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Activity details = follow(main);
        assertTrue(details instanceof BillDetailsActivity);
        Map<String, Object> bill = server.bills(phone).get(0);
        assertEquals(bill.get("created_at"), text(details, R.id.tv_trans_time));
        assertEquals("充值", text(details, R.id.tv_trans_type));
        assertEquals(bill.get("OrderNum"), text(details, R.id.tv_order_num));
        assertEquals(bill.get("CreditNumber"), text(details, R.id.tv_trans_num));
        // The paid-in amount shows without a trailing zero, while the fee keeps two decimals:
        // 100.00 less 0.60 gives 99.4.
        assertEquals("99.4", text(details, R.id.tv_true_money));
        assertEquals("0.60", text(details, R.id.tv_service_charge));
        assertEquals("100.00", text(details, R.id.tv_trans_money));
        assertEquals("成功", text(details, R.id.tv_status));
        // phone.substring(7) is the last four of the eleven digits.
        assertEquals("尾号" + phone.substring(7) + " -> 余额", text(details, R.id.tv_go_away));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aMonthRunsFromItsFirstToItsLastSecond() throws Exception {
        String savings = newUserWithCards();
        // Three seconds before March begins, the 10 top-up is dated in February; the one second of
        // slack in serverClockAt cannot carry it over.
        serverClockAt(2, 28, 23, 59, 57);
        topUp(savings, "10");
        // Two seconds after midnight, the 20 top-up is dated March 1st.
        serverClockAt(3, 1, 0, 0, 2);
        topUp(savings, "20");
        openBillTab();
        // February keeps only the 10 top-up, shown as +9.94 after the fee; March keeps only the 20
        // one, shown as +19.88.
        chooseMonth(2);
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).contains("+9.94"));
        chooseMonth(3);
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).contains("+19.88"));
        // April holds neither bill.
        chooseMonth(4);
        assertTrue(emptyTip().contains("暂无账单数据"));
    }

    @Test
    public void typeAndStatusOptionsFilterByTheStandInsCodes() throws Exception {
        String savings = newUserWithCards();
        // A third number, eight fixed digits plus the phone's last eight, for a credit card bound
        // below with limit, dates and expiry.
        String credit = "62580000" + phone.substring(3);
        postOk("/user/paypwverify", token, "bank_number", credit, "ReserveMobile", phone);
        postOk("/pay/bankbind", token, "bank_number", credit, "validateCode", server.lastCode(phone), "ReserveMobile", phone,
                "cvv2", "123", "quota", "5000", "account_date", "5", "repayment_date", "20", "bank_month", "12", "bank_year", "30");
        topUp(savings, "100");
        postOk("/pay/settle", token, "bank_id", cardId(3), "money", "10", "pay_password", "123456");
        // cardId(2) finds the credit card just bound, so this adds the one repayment bill.
        postOk("/pay/repay", token, "bank_id", cardId(2), "money", "20", "pay_password", "123456");
        openBillTab();
        String[] labels = {"充值", "提现", "普通还款"};
        // Type codes 1 to 3 map to these labels in order; each choice must leave exactly one row,
        // of its own type.
        for (int type = 1; type <= 3; type++) {
            choose(R.id.tv_all_type, labels[type - 1]);
            assertEquals(labels[type - 1], types());
        }
        // No bill of the remaining four types exists, so each shows the empty tip, with the option
        // named in the failure message.
        for (String other : new String[]{"还款消费", "保证金收取", "保证金退回", "计划还款"}) {
            choose(R.id.tv_all_type, other);
            assertTrue(other, emptyTip().contains("暂无账单数据"));
        }
        choose(R.id.tv_all_type, "所有类型");
        // Back to all types, the three bills show newest first: repayment, cash-out, top-up.
        assertEquals("普通还款 提现 充值", types());
        for (String none : new String[]{"失败", "处理中"}) {
            choose(R.id.tv_all_status, none);
            assertTrue(none, emptyTip().contains("暂无账单数据"));
        }
        choose(R.id.tv_all_status, "成功");
        assertEquals(3, rows().size());
        choose(R.id.tv_all_status, "所有状态");
        assertEquals(3, rows().size());
    }

    @Test
    public void theListPagesByTenAndRefreshOrAFilterStartsAgainFromTheFirstPage() throws Exception {
        String savings = newUserWithCards();
        // Twelve top-ups of 1 to 12; the list's first page holds the ten newest.
        for (int i = 1; i <= 12; i++) topUp(savings, String.valueOf(i));
        BillFragment bills = openBillTab();
        assertEquals(10, rows().size());
        // The newest is the 12 top-up: 12 less 0.6% is 11.928, shown as +11.93.
        assertTrue(rows().get(0).contains("+11.93"));
        scrollToEnd();
        assertEquals(12, rows().size());
        // The second page adds the last two; the oldest, the 1 top-up, is 0.994, shown as +0.99.
        assertTrue(rows().get(11).contains("+0.99"));
        scrollToEnd();
        // With no further page, a second scroll to the end adds nothing.
        assertEquals(12, rows().size());
        bills.onRefreshBegin(bills.getRefreshLayout());
        settle();
        // A refresh drops the loaded second page and starts again at ten rows.
        assertEquals(10, rows().size());
        scrollToEnd();
        // After the second page was loaded again, choosing a filter also starts from the first
        // page; all twelve bills are top-ups, so ten rows show.
        choose(R.id.tv_all_type, "充值");
        assertEquals(10, rows().size());
    }

    /** Scrolls the list to its end, where the load-more container asks for the next page. */
    private void scrollToEnd() {
        ListView lv = list();
        // Scrolls half a list height per step, for at most 50 steps, until the list cannot scroll
        // further down.
        for (int i = 0; i < 50 && lv.canScrollVertically(1); i++) lv.scrollListBy(lv.getHeight() / 2);
        // The registered scroll listener gets the idle state directly; that is the state in which
        // it checks for the end and asks for the next page.
        Shadows.shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }
}
