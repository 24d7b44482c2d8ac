/*
 * The main tabbed screen with four fragments: home, repayment, bill and mine. Each tab view takes
 * an icon and a title at the same index as its fragment. onCreate runs the status bar setup before
 * the base onCreate, then sets a light status bar on API 23 and above, then builds the tabs.
 * initData requests bank styles for a logged-in user and otherwise sends the user to login. Two
 * back presses within 500 ms end the app, and the title bar is transparent and translucent.
 */
package com.project.cato.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnelin.common.activities.ActivityLauncher;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.activities.TabActivity;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.statusbar.StatusBarUtils;
import com.alnelin.common.widgets.FragmentTabHost;
import com.alnelin.loginandresgiter.SimpleUser;
import com.project.cato.R;
import com.project.cato.api.AccountApi;
import com.project.cato.fragment.BillFragment;
import com.project.cato.fragment.HomeFragment;
import com.project.cato.fragment.MineFragment;
import com.project.cato.fragment.RepaymentFragment;
import com.project.cato.home.IdentityAuthenticationActivity;
import com.project.cato.utils.StatusBarColorHelper;

/**
 * APP主的Activity
 */
public class MainActivity extends TabActivity {
    private static final int firstTabIndex = 1;
    private static final long exitInterval = 500L;//两次返回退出的间隔

    private int[] tabIcons;
    private String[] tabTitles;

    /**
     * The order here must match tabIcons and the home_names array, because createTabView reads all
     * three by the same index.
     */
    public static final Class[] tabFragments = new Class[]{
            HomeFragment.class, RepaymentFragment.class, BillFragment.class, MineFragment.class};
    /**
     * Status bar of the main screen, set from onCreate.
     */
    private void setupStatusBar() {
        //设置状态栏样式
        if (Build.VERSION.SDK_INT >= 23){
            View decor = getWindow().getDecorView();
            //浅色状态栏, 内容延伸到状态栏下方
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarColorHelper.setStatusBarColor(this,R.color.white);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before the base onCreate, ahead of the base class's own setup.
        StatusBarUtils.setup(this);
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setupTabs(savedState);
    }

    @Override
    protected void bindViews() {
        setTitleBarVisible(false);
        // createTabView reads these arrays by tab index, so they must be filled before any tab
        // view is created.
        tabIcons = new int[]{R.drawable.btn_home_selector,R.drawable.btn_repayment_selector,
        R.drawable.btn_bill_selector,R.drawable.btn_mine_selector};
        // This string array needs at least four entries, one per fragment, or createTabView fails
        // on the missing index.
        tabTitles = getResources().getStringArray(R.array.home_names);
        super.bindViews();
        setSwipeBackEnabled(false);
    }

    AccountApi presenter;

    @Override
    protected void initData() {
        //更新App数据
        presenter = new AccountApi(getHandler());
        // A logged-in user gets the bank styles request; anyone else is sent to login.
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.getBankStyles(1);
        }else {
            toLogin();
        }
    }

    @Override
    public FragmentTabHost getFragmentTabHost() {
        return ButterKnife.findById(this, android.R.id.tabhost);
    }

    @Override
    public int getTabContentId() {
        return android.R.id.tabcontent;
    }

    @Override
    public Class<? extends Fragment>[] getTabFragments() {
        return tabFragments;
    }

    @Override
    public View createTabView(int index) {
        // Inflated with no parent, so each call gives a fresh tab view.
        View v = getLayoutInflater().inflate(R.layout.view_tab_item, null);
        ImageView iconView = ButterKnife.findById(v, R.id.iv_view_tab_item);
        TextView txView = ButterKnife.findById( v,R.id.tv_view_tab_item);
        //设置icon
        iconView.setImageResource(tabIcons[index]);
        //设置title
        txView.setText(tabTitles[index]);
        return v;
    }
    private long lastBackPressed;
    @Override
    public void onBackPressed() {
        long nowTime = SystemClock.elapsedRealtime();

        // Same double-press rule as the login screen. lastBackPressed starts at 0, so the first
        // press only shows the toast.
        long delta = nowTime - lastBackPressed;
        lastBackPressed = nowTime;

        //两次返回之间的间隔足够短时退出应用
        if (delta <= exitInterval) {
            finish();
            ActivityLauncher.finishAllActivities();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            showToast(R.string.click_agin_to_exit);
        }
    }

    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // A transparent background; applyTitleBarStyle also marks the style translucent.
        style.backgroundColor = android.support.v4.content.ContextCompat.getColor(context,R.color.transparent);
        return style;
    }

    @Override
    public void applyTitleBarStyle(CommonActivity.TitleBarStyle titleBarStyle) {
        // Translucency is forced for whatever style is passed in before the base applies it.
        titleBarStyle.translucent = true;
        super.applyTitleBarStyle(titleBarStyle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkIdentityAuth() {
        final SimpleUser userData = (SimpleUser) UserManager.getInstance().getCurrentUser();
        // The current user is cast to SimpleUser before the logged-in check.
        if (UserManager.getInstance().isLoggedIn()){
            // A job title that is null, empty, the text "null" or the nullshow string counts as
            // missing and opens identity authentication.
            if (userData.getJobtitle() == null ||
                    userData.getJobtitle().equals("") ||
                    (userData.getJobtitle().equals("null")) ||
                    (userData.getJobtitle().equals(getString(R.string.nullshow)))) {
                launchActivity(IdentityAuthenticationActivity.class);
            }
        }
    }
}
