/*
 * Shows the user's paged bill list with three filter tabs (type, status and time) and a custom
 * month picker. Each tab toggles a child filter fragment in a sliding panel. That fragment calls
 * back one of the three filter methods, which stores the choice in a request field and reloads
 * from page 0. Requests go through BillApi on the fragment's handler, and handleMessage replaces
 * the list, appends to it, or shows an empty or error tip. startTime, endTime, statusFilter and
 * typeFilter are sent with every request, so paging keeps the current filters.
 */
package com.project.cato.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.refresh.LoadMoreCapable;
import com.alnelin.common.activities.refresh.OnRefreshLoadListener;
import com.alnelin.common.animation.TopSlideToggle;
import com.alnelin.common.fragments.PLEFragment;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.FragmentHelper;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.common.widgets.CheckedTextView;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.adapter.BillAdapter;
import com.project.cato.api.BillApi;
import com.project.cato.bean.BillListBean;
import com.project.cato.bean.SortMethodFilterCondition;
import com.project.cato.bill.BillDetailsActivity;
import com.project.cato.bill.dialog.BillAllTimeFragment;
import com.project.cato.bill.dialog.BillAllTypeFragment;
import com.project.cato.bill.dialog.BillStatusFragment;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.utils.PickerViewSingle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class BillFragment extends PLEFragment implements View.OnClickListener, AdapterView.OnItemClickListener, LoadMoreCapable, OnRefreshLoadListener, BillAllTimeFragment.TimeFilterListener, BillAllTypeFragment.TypeFilterListener, BillStatusFragment.StatusFilterListener {

    /**
     * Created in initData with this fragment's handler, so loadBillList results arrive in
     * handleMessage.
     */
    private BillApi request;
    private static final int REQUEST_LOAD = 1;

    /**全部时间**/
    @Bind(R.id.tv_all_time) CheckedTextView allTime;
    /**全部类型**/
    @Bind(R.id.tv_all_type) CheckedTextView allType;
    /**全部状态**/
    @Bind(R.id.tv_all_status) CheckedTextView allStatus;
    /**筛选条件内容**/
    @Bind(R.id.fl_fragment_shopping_centre_filter_condition_content) FrameLayout flFilterConditionContent;
    /**筛选条件**/
    @Bind(R.id.fl_fragment_shopping_centre_filter_condition_outer_container) FrameLayout flFilterConditionOuterContainer;
    @Bind(R.id.view_fragment_shopping_centre_filter_condition_background) View viewFilterConditionBackground;
    /**年**/
    @Bind(R.id.pkv_year) PickerViewSingle pvYear;
    /**月**/
    @Bind(R.id.pkv_month) PickerViewSingle pvMonth;
    /**年选项**/
    List<String> years;
    /**月选项**/
    List<String> months;
    /**开始时间**/
    private String startTime;
    /**结束时间**/
    private String endTime;
    /**筛选类型**/
    private String typeFilter;
    /**筛选状态**/
    private String statusFilter;
    /**当前年**/
    private int currentYear;
    /**筛选动画**/
    private TopSlideToggle filterAnimator;
    /**自定义时间**/
    @Bind(R.id.touchmore)
    FrameLayout dataContainer;

    private SortMethodFilterCondition selectedCondition;
    /**无内容显示**/
    @Bind(R.id.fl_fragment_list_empty_container)ViewGroup viewContainer;
    @Bind(R.id.listView)ListView listView;
    private BillAdapter adapter;

    @Override    protected int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override    protected void bindViews() {
        super.bindViews();
        ButterKnife.bind(this, rootView);
    }

    @Override    protected void initData() {
        // Read once. tv_ok adds the year picker index to this value.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // The filters start empty, so the first request carries no time range, status or type.
        startTime = "";
        endTime = "";
        statusFilter = "";
        typeFilter = "";
        //年
        this.years = new ArrayList<>();
        // The year list holds only the current year.
        this.years.add(String.valueOf(currentYear));
        pvYear.setDataList((ArrayList) years);
        //月
        this.months = new ArrayList<>();
        // The month entries are the strings 1 to 12, so picker index i stands for month i+1.
        for (int i = 1; i < 13; i++) months.add(String.valueOf(i));
        //添加数据
        pvMonth.setDataList((ArrayList) months);
        request = new BillApi(getHandler());
        adapter = new BillAdapter(null, activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        showStateOnly(STATE_LOADING);
        // Resetting the counter to 0 makes handleMessage replace the list rather than append to
        // it.
        currentPage = 0;
        requestBills();
    }

    private void requestBills() {
        // Every request sends the current filter fields, so a load more keeps whatever filters the
        // last reload used.
        request.loadBillList(currentPage, startTime, endTime, statusFilter, typeFilter, REQUEST_LOAD);
    }

    @Override  public void onRefresh() {
        currentPage = 0;
        requestBills();
    }

    @Override
    public void onLoadMore() {
        // The counter steps by 10 on each load more (0, then 10, then 20), and that value is what
        // loadBillList receives.
        currentPage += 10;
        requestBills();
    }

    @Override    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case REQUEST_LOAD:
                if (result.success) {
                    // Unchecked cast: result.data is expected to be a list of BillListBean, and it
                    // may be null.
                    final List<BillListBean> items = (List<BillListBean>) result.data;
                    onResultWithCallback(result, adapter);
                    // A later page shows its items even when the list is empty. Only an empty
                    // first page shows the empty tip.
                    if (result.page != 0 || (items != null && !items.isEmpty())) {
                        showBills(items, result.page);
                        showStateOnly(STATE_HIDDEN);
                    } else if (isAdded()){
                        // The fragment itself is the tip's listener, so tapping the tip runs
                        // onClick and loads page 0 again. This tip is skipped if the fragment is
                        // no longer added.
                        showStateWithMessageListener(STATE_FAILURE, "暂无账单数据", this);
                    }
                } else {
                    // Error codes 1001 and -1 send the user to log in again. On the first page, the
                    // error tip below is still shown.
                    if (result.code == 1001 || result.code == -1) activity.toLogin();
                    /*服务器异常*/
                    if (result.page == 0)
                        showStateWithMessageListener(STATE_FAILURE, ApiErrorHandler.getInstance().getErrorMessage(result), this);
                }
                break;
        }
    }

    private void showBills(List<BillListBean> items, int page) {
        switch (page) {
            // Page 0 replaces the list, and every other page appends to it.
            case 0:
                adapter.setItems(items);
                break;
            default:
                adapter.appendItems(items);
                break;
        }
    }

    @Override    protected void restoreInstanceState(Bundle savedInstanceState){

    }

    @Override
    protected void onSaveState(Bundle savedInstanceState) {

    }

    @Override    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is taken from the clicked view's adapter and passed to the details screen under
        // the key extra_bean.
        final BillListBean item = (BillListBean)adapterView.getAdapter().getItem(position);
        activity.launchActivity(BillDetailsActivity.class, "extra_bean", item);
    }

    @Override
    protected ViewGroup getEmptyContainerView() {
        return viewContainer;
    }

    @OnClick(R.id.tv_all_type)
    public void onTypeClicked(CheckedTextView view) {
        // Each tab first hides the custom month picker, so the picker never stays open under a
        // filter panel.
        dataContainer.setVisibility(View.GONE);
        BillAllTypeFragment flt = (BillAllTypeFragment) toggleFilterFragment(view, BillAllTypeFragment.class);
        // A null result means this tap closed the panel, so there is no new fragment to listen to.
        if (flt != null) flt.setListener(this);
    }

    @OnClick(R.id.tv_all_status)
    public void onStatusClicked(CheckedTextView view) {
        dataContainer.setVisibility(View.GONE);
        BillStatusFragment flt = (BillStatusFragment) toggleFilterFragment(view, BillStatusFragment.class);
        if (flt != null) flt.setListener(this);
    }

    @OnClick(R.id.tv_all_time)
    public void onTimeClicked(CheckedTextView view) {
        dataContainer.setVisibility(View.GONE);
        BillAllTimeFragment flt = (BillAllTimeFragment) toggleFilterFragment(view, BillAllTimeFragment.class);
        if (flt != null) flt.setListener(this);
    }

    private Fragment toggleFilterFragment(CheckedTextView view, Class<? extends Fragment> clazz, Object... args) {
        Fragment result = null;
        // With the type panel open, tapping the status tab only hides the panel and returns null.
        // The status panel opens on the next tap.
        if (isFilterShowing() && filterAnimator != null) {
            filterAnimator.hide();
        } else {
            if (filterAnimator != null) {
                // A leftover animator whose panel is no longer visible is finished with onHidden
                // and dropped before a new one is made.
                filterAnimator.onHidden();
                filterAnimator = null;
            }
            result = openFilterFragment(clazz, view, args);
        }
        return result;
    }

    protected boolean isFilterShowing() {
        return flFilterConditionOuterContainer != null && flFilterConditionOuterContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Retry from the empty or failure tip, with the same steps as reload: loading state first,
        // then page 0.
        showStateOnly(STATE_LOADING);
        currentPage = 0;
        requestBills();
    }

    @Override
    public void onTimeFilter(SortMethodFilterCondition condition) {
        if (filterAnimator != null) filterAnimator.hide();
        this.selectedCondition =condition;
        if(allTime!=null){
            // "自定义" only opens the month picker. Start and end times keep their earlier values
            // until OK is pressed, which reloads then.
            if(condition.display().equals("自定义")){
                dataContainer.setVisibility(View.VISIBLE);
                return;
            }else{
                // Any preset other than custom clears the range, so the request carries no start
                // or end time. The chosen condition only changes the tab text.
                allTime.setText(condition.display());
                startTime = "";
                endTime = "";
            }
        }
        // This also runs when allTime is null, in which case the time fields keep their values.
        reload();
    }

    @Override
    public void onStatusFilter(SortMethodFilterCondition condition) {
        if (filterAnimator != null) filterAnimator.hide();

        if (allStatus != null) allStatus.setText(condition.display());
        this.selectedCondition = condition;
        statusFilter = String.valueOf(condition.getId());
        // A status id of 10 is sent as an empty status filter instead of the string "10".
        if (statusFilter.equals("10")) {
            statusFilter = "";
        }
        reload();
    }

    @Override
    public void onTypeFilter(SortMethodFilterCondition condition) {
        if (filterAnimator != null) filterAnimator.hide();

        if (allType != null) allType.setText(condition.display());
        this.selectedCondition = condition;
        typeFilter = String.valueOf(condition.getId());
        // A type id of 0 is likewise sent as an empty type filter.
        if (typeFilter.equals("0")) {
            typeFilter = "";
        }
        reload();
    }

    @OnClick({R.id.view_activity_friend_information_background, R.id.tv_ok, R.id.tv_cancel})
    void onClicked(View view) {
        switch (view.getId()) {
            case R.id.view_activity_friend_information_background:
                // The background and cancel views close the picker without changing the time range
                // or reloading.
                dataContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                dataContainer.setVisibility(View.GONE);
                break;
            case R.id.tv_ok:
                // Because both left operands are ints, pvYear.getCurIndex() + currentYear is added
                // before any string is joined. Month index 1 becomes "2", so the start is "Y-2-01
                // 00:00:00" for year Y, with no zero padding.
                startTime = pvYear.getCurIndex() + currentYear + "-" + (pvMonth.getCurIndex() + 1) + "-01 00:00:00";
                // GregorianCalendar takes the 0-based month index as is, so index 1 is February.
                // getActualMaximum then returns 28 or 29, which gives an end of "Y-2-28 23:59:59"
                // or "Y-2-29 23:59:59".
                endTime = pvYear.getCurIndex()+currentYear + "-" + (pvMonth.getCurIndex() + 1) + "-" + new GregorianCalendar(pvYear.getCurIndex() + currentYear, pvMonth.getCurIndex(), 1).getActualMaximum(Calendar.DAY_OF_MONTH) + " 23:59:59";
                // The tab shows the chosen year and month, for example "Y-2".
                allTime.setText(pvYear.getCurIndex()+currentYear + "-" + (pvMonth.getCurIndex() + 1));
                dataContainer.setVisibility(View.GONE);
                reload();
                break;
        }
    }

    private Fragment openFilterFragment(Class<? extends Fragment> clazz, final CheckedTextView view, Object... args) {
        ToastUtils.log(tag, "showFilterConditionFragment => " + view.getId());
        Fragment result = FragmentHelper.showFragment(getChildFragmentManager(), clazz, R.id.fl_fragment_shopping_centre_filter_condition_content, args);
        // Each opening gets a new animator over the panel, background and content. Its listeners
        // capture the tab that was tapped.
        filterAnimator = new TopSlideToggle(flFilterConditionOuterContainer, viewFilterConditionBackground, flFilterConditionContent);
        // The tab is unchecked only when the hide animation finishes. It is checked as soon as the
        // show animation starts.
        filterAnimator.setHideListener(new TopSlideToggle.ToggleListener() {
            @Override
            public void onFinished() {
                view.setChecked(false);
                ToastUtils.log(tag, "In Anim End => " + view.getId());
            }

            @Override
            public void onStarted() {
            }
        });
        filterAnimator.setShowListener(new TopSlideToggle.ToggleListener() {
            @Override
            public void onFinished() {
            }
            @Override
            public void onStarted() {
                view.setChecked(true);
                ToastUtils.log(tag, "Out Anim End => " + view.getId());
            }
        });

        filterAnimator.show();
        return result;
    }

    @Override
    public void onVisibleChanged(boolean visible, boolean firstVisible) {
        super.onVisibleChanged(visible, firstVisible);
        // On leaving this page, any open panel and the month picker are closed and the animator
        // is dropped.
        if (!visible && isFilterShowing() && filterAnimator != null) {
            filterAnimator.hide();
            filterAnimator = null;

            dataContainer.setVisibility(View.GONE);
        }
        // If the current user's height is 1, any visibility change triggers one reload. The height
        // is then set to 0, so later changes do not reload again.
        if (UserManager.getInstance().isLoggedIn()){
            SimpleUser user = (SimpleUser) UserManager.getInstance().getCurrentUser();
            if (user.getHeight() == 1) {
                reload();
                user.setHeight(0);
            }
        }
    }
}
