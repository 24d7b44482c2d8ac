/*
 * Logs in through the installed user loader on the request executor, then switches to the UI
 * thread to close the progress dialog and either call onLoginComplete or show an error toast. A
 * runtime exception from the loader is logged and turned into a failed status with an error code.
 * On success the user is made current on the background thread before the UI callback is posted.
 * requestRuntimePermissions asks in one request for each declared permission that is not yet
 * granted.
 */
package com.alnelin.loginandresgiter.login;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.beans.LoginStatusBean;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面: 用安装的 {@link LocalUserStore} 在后台登录, 成功后设为当前用户并调用 {@link #onLoginComplete()}
 */
public abstract class SimpleLoginActivity extends BaseCommonActivity {
    private static final String TAG = "SimpleLoginActivity";
    /**
     * Request code passed to ActivityCompat.requestPermissions.
     */
    private static final int REQUEST_PERMISSIONS = 0x101;

    public void login(final IUser user) {
        // Shown before the background work starts; the UI callback closes it on both success and
        // failure.
        showProgressDialog();
        RequestManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LoginStatusBean status;
                try {
                    // Runs on the executor, because login is synchronous and must not block the UI
                    // thread.
                    status = UserManager.getInstance().getUserLoader().login(user);
                } catch (RuntimeException e) {
                    ToastUtils.logError(TAG, e);
                    status = new LoginStatusBean();
                    // Only runtime exceptions are caught; the request layer maps the exception to
                    // an error code for the toast below.
                    status.setCode(RequestManager.getInstance().getCodeForException(e));
                }
                if (status.isSuccess()) {
                    // Set before the UI callback is posted, so onLoginComplete already sees the
                    // new current user.
                    UserManager.getInstance().setUser(user);
                }
                final LoginStatusBean loginStatus = status;
                // The dialog, the toast and the completion callback touch views, so they run on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (loginStatus.isSuccess()) {
                            onLoginComplete();
                        } else {
                            // The code and desc are wrapped in a RequestResult so that the request
                            // layer's usual error-message lookup is reused.
                            RequestResult result = new RequestResult();
                            result.code = loginStatus.getCode();
                            result.message = loginStatus.getDesc();
                            showToast(RequestManager.getInstance().getErrorMessage(result));
                        }
                    }
                });
            }
        });
    }

    /**
     * 登录成功
     */
    protected void onLoginComplete() {
        // By default the login screen closes.
        finish();
    }

    /**
     * 请求应用声明的, 尚未授予的权限
     */
    public void requestRuntimePermissions() {
        List<String> missing = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which stays null when the manifest
            // declares none.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, so no permissions are requested.
            ToastUtils.logError(TAG, e);
        }
        // Skips the system request when every permission is already granted.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), REQUEST_PERMISSIONS);
        }
    }
}
