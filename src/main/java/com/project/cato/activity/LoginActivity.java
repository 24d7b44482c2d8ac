/*
 * The login screen, built on SimpleLoginActivity. initData runs again from onNewIntent with the
 * new intent. It asks for runtime permissions, requests a location fix if fine location is already
 * granted, fills the fields and may schedule an auto-login. performLogin checks the input and
 * calls the base login; onLoginComplete then opens MainActivity. A successful registration returns
 * credentials that are filled in and logged in at once. Two back presses close enough together end
 * the app.
 */
package com.project.cato.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.ActivityLauncher;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.managements.location.LocationTracker;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.loginandresgiter.SimpleUser;
import com.alnelin.loginandresgiter.login.SimpleLoginActivity;
import com.project.cato.R;
import com.project.cato.bean.UserInfo;

public class LoginActivity extends SimpleLoginActivity {

    @Bind(R.id.account)
    TextView account;
    @Bind(R.id.password)
    TextView password;


    /**
     * 填充的账号
     */
    public static final String extraAccount = "extra.login.acct";
    /**
     * 额外密码
     */
    public static final String extraPassword = "extra.login.password";
    /**
     * 额外自动登陆
     */
    public static final String extraAutoLogin = "extra.auto.login";
    /**
     * 触发自动登陆的延迟时间
     */
    private static final long autoLoginDelay = 1000;
    /**
     * The request code RegisterActivity is launched with; onActivityResult accepts results only
     * for this code.
     */
    private static final int registerRequest = 0x102;
    /**
     * Two back presses at most this many milliseconds apart exit the app.
     */
    private static final long exitInterval = 500L;//两次返回退出的间隔;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending auto-login so it cannot run after the activity is destroyed.
        if (autoLoginTask != null) {
            getHandler().removeCallbacks(autoLoginTask);
            autoLoginTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onLoginComplete() {
        launchActivity(MainActivity.class, null, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets fillLoginFields read the new extras through getIntent.
        setIntent(intent);
        // Runs the whole initData again, including the permission request and the login button
        // listener, not just the field filling.
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        requestRuntimePermissions();
        // Permission requests answer asynchronously, so this check sees only a grant that already
        // existed. A grant given in response to the request above does not trigger a location fix
        // until initData runs again.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationTracker.getInstance().requestLocation(false, null);
        }

        //填充字段
        fillLoginFields();

        //登陆按钮
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLogin();
            }
        });
    }

    /**
     * 填充登陆字段
     */
    protected void fillLoginFields() {


        String acct = null;

        // An explicit account extra takes priority over the current user's phone.
        if (getIntent().hasExtra(extraAccount)) {
            //取得账号
            acct = getIntent().getStringExtra(extraAccount);

        } else if (UserManager.getInstance().getCurrentUser() instanceof SimpleUser) {
            acct = String.valueOf(((SimpleUser) UserManager.getInstance().getCurrentUser()).getPhone());
        }

        /**检测账号是否正确***/
        if (!TextUtils.isEmpty(acct) && AppUtils.isPhoneNumber(acct)) {
            account.setText(acct);

            //填充密码字段
            if (getIntent().hasExtra(extraPassword)) {
                String pwd = getIntent().getStringExtra(extraPassword);
                if (AppUtils.isValidPassword(pwd)) {
                    //密码合法
                    password.setText(pwd);
                    //检测是否需要自动登陆

                    if (getIntent().hasExtra(extraAutoLogin) && getIntent().getBooleanExtra(extraAutoLogin, false)) {
                        ///自动登陆
                        getHandler().postDelayed(autoLoginTask, autoLoginDelay);
                    }
                }
            }
        }

    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * 执行登录操作
     */
    private void performLogin() {

        String accountText = account.getText().toString().trim();
        String passwordText = password.getText().toString().trim();

        // Exactly 11 digits, so that Long.parseLong below cannot throw.
        if (accountText.length() != 11 || !TextUtils.isDigitsOnly(accountText)) {
            showToast(getString(R.string.Please_enter_a_valid_phone_number));
        } else if (passwordText.equals("") || passwordText.length() < 6) {
            showToast(getString(R.string.Please_enter_a_valid_password));
        } else {
            //执行登陆
            UserInfo userModel = new UserInfo();
            userModel.setPhone(Long.parseLong(accountText));
            userModel.setPassword(passwordText);
            // The base class performs the login; on success it calls onLoginComplete.
            login(userModel);
        }

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void onSaveState(@NonNull Bundle mSavedInstanceState) {

    }

    @OnClick({R.id.forgot_password, R.id.register})
    void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.register:
                launchActivityForResult(RegisterActivity.class, registerRequest);
                break;
            case R.id.forgot_password:
                launchActivity(ForgotLoginPasswordActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful registration. The credentials are read from the "account" and
        // "pwd" extras and go through the same checks in performLogin.
        if (requestCode == registerRequest && resultCode == RESULT_OK) {
            account.setText(data.getStringExtra("account"));
            password.setText(data.getStringExtra("pwd"));
            performLogin();
        }
    }

    @Override
    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {

    }


    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // Sets a white title bar on top of the base style.
        style.backgroundColor = android.support.v4.content.ContextCompat.getColor(context, R.color.white);
        return style;
    }

    /**
     * 自动登陆任务
     */
    private Runnable autoLoginTask = new Runnable() {
        @Override
        public void run() {
            // Skips the login if the window is gone. Any exception from performLogin is printed,
            // not rethrown.
            if (getWindow() != null) {
                try {
                    performLogin();
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    };
    /**
     * Starts at 0, so the first press gives a delta equal to the time since boot, which is far
     * above 500 ms, and only shows the toast.
     */
    private long lastBackPressed;

    @Override
    public void onBackPressed() {
        long nowTime = SystemClock.elapsedRealtime();

        long delta = nowTime - lastBackPressed;
        lastBackPressed = nowTime;

        //两次返回之间的间隔足够短时退出应用
        if (delta <= exitInterval) {
            finish();
            // Finishes every activity tracked by ActivityLauncher, then ends the process.
            ActivityLauncher.finishAllActivities();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            showToast(R.string.click_agin_to_exit);
        }
    }
}
