/*
 * Extends CommonActivity with login gating and a message handler for request results. The launch
 * helpers check UserManager.isLoggedIn and either launch the target or open a login screen found
 * by intent action. The login and phone-binding screens are resolved through the package manager
 * and launched only when some activity answers the action. Messages posted to getHandler reach
 * onMessage, and those carrying a RequestResult go to handleMessage, which redirects on the
 * need-login or need-bind-phone codes. onDestroy drops pending messages and the handler.
 */
package com.alnelin.common.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.WeakHandler;

/**
 * Activity 中使用{@link WeakHandler}处理消息的能力
 */
public class PureHandlerActivity extends CommonActivity {
    /**
     * Created lazily by getHandler and cleared in onDestroy, so a later getHandler call builds a
     * new one.
     */
    private ActivityMessageHandler handler;

    /**
     * 收到需要登陆的错误代码时,是否跳转到登陆界面
     */
    protected boolean loginRequired = true;

    /**
     * 是否要保持停留在原来的界面
     */
    protected boolean isHoldHere() {
        // Reads the flag that startLoginActivity and startBindPhoneActivity put on the intents
        // they launch; it is false when the extra is absent.
        return getIntent().getBooleanExtra("extra.hold.here", false);
    }

    /**
     * 如果用户已经登陆，则启动 {@code target}指示的Activity,否则跳转到默认登陆界面
     *
     * @param target             目标 activity
     * @param arguments          启动目标 Activity 的Bundle
     * @param requireCreateChild 是否创建子 activity
     */
    public void startActivityIfLoggedIn(Class<? extends Activity> target, Bundle arguments, boolean requireCreateChild) {
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {
            launchActivity(target, arguments, requireCreateChild);
        } else {
            // Opens login with no arguments, as a non-child launch, with hold-here set; the target
            // and its arguments are not passed on.
            startLoginActivity(null, false, true);
        }
    }

    /**
     * @see #startActivityIfLoggedIn(Class, Bundle, boolean)
     */
    public void startActivityIfLoggedIn(Class<? extends Activity> target) {
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {
            launchActivity(target);
        } else {
            startLoginActivity(null, false, true);
        }
    }

    /**
     * 启动登陆界面
     *
     * @param arguments          传递到登陆界面的参数
     * @param requireCreateChild 是否创建子 activity
     * @param holdHere           是否保持停留在原来的界面
     */
    public boolean startLoginActivity(Bundle arguments, boolean requireCreateChild, boolean holdHere) {
        Intent login = new Intent(getLoginAction());
        if (arguments != null) {
            login.putExtras(arguments);
        }
        login.putExtra("extra.hold.here", holdHere);

        // resolveActivity gives null when no installed activity handles the action; then nothing
        // is launched and the method returns false.
        ComponentName name = login.resolveActivity(getPackageManager());

        if (name != null) {
            // Setting the resolved component makes the launch explicit rather than action-based.
            login.setComponent(name);
            ActivityLauncher.launch(this, login, requireCreateChild);
        }
        return name != null;
    }

    /**
     * 启动绑定手机Activity
     *
     * @param arguments          传递到绑定手机界面的参数
     * @param requireCreateChild 是否创建子 activity
     * @param holdHere           是否保持停留在原来的界面
     */
    public boolean startBindPhoneActivity(Bundle arguments, boolean requireCreateChild, boolean holdHere) {
        Intent bindPhone = new Intent(getBindPhoneAction());
        if (arguments != null) {
            bindPhone.putExtras(arguments);
        }
        bindPhone.putExtra("extra.hold.here", holdHere);

        ComponentName name = bindPhone.resolveActivity(getPackageManager());

        if (name != null) {
            bindPhone.setComponent(name);
            ActivityLauncher.launch(this, bindPhone, requireCreateChild);
        }
        return name != null;
    }

    /**
     * @see #startLoginActivity(Bundle, boolean, boolean)
     */
    public void toLogin() {
        startLoginActivity(null, false, true);
    }


    /**
     * 获取 {@link #startLoginActivity(Bundle, boolean, boolean)} 使用的Action
     */
    public String getLoginAction() {
        // Override to send login to another action; startLoginActivity reports false if that
        // action does not resolve.
        return "com.project.cato.login.action";
    }

    /**
     * 获取 {@link #startBindPhoneActivity(Bundle, boolean, boolean)} 使用的Action
     */
    public String getBindPhoneAction() {
        return "com.project.cato.bind.phone.action";
    }

    /**
     * 如果已经登录，则启动指定界面,如果没有登陆则跳转到登陆界面
     *
     * @param target    目标Activity
     * @param arguments 目标Activity启动参数
     */
    public void startActivityIfLoggedInWithArgs(Class<? extends Activity> target, Object... arguments) {
        UserManager manager = UserManager.getInstance();
        if (manager.isLoggedIn()) {
            launchActivity(target, arguments);
        } else {
            startLoginActivity(null, false, true);
        }
    }


    /**
     * 获取 {@link #handler}
     */
    protected WeakHandler getHandler() {
        if (handler == null) {
            handler = new ActivityMessageHandler(this);
        }
        return handler;
    }

    /**
     * 当 {@link Activity} 收到消息时,会触发此回调,
     *
     * @param msg 收到的消息
     */
    public void onMessage(Message msg) {
        /*只处理请求回来的数据*/
        if (msg.obj instanceof RequestResult) {
            handleMessage(msg, ((RequestResult) msg.obj));
        }
    }

    /**
     * loginRequired gates only the login redirect, and the bind-phone redirect happens regardless.
     * On the need-login code, the user is logged out before the login screen starts.
     */
    protected void handleMessage(Message msg, RequestResult requestResult) {
        /*如果返回了需要登陆的错误代码,则跳转到登陆界面*/
        if (loginRequired && requestResult.code == RequestManager.getInstance().getNeedLoginCode()) {
            UserManager.getInstance().logout();
            startLoginActivity(null, false, true);
        } else if (requestResult.code == RequestManager.getInstance().getNeedBindPhoneCode()) {
            startBindPhoneActivity(null, false, true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message and callback, so nothing queued reaches
            // onMessage after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Forwards each message to the activity given by getHolder, and ignores the message when that
     * is null.
     */
    static class ActivityMessageHandler extends WeakHandler<PureHandlerActivity> {

        public ActivityMessageHandler(PureHandlerActivity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PureHandlerActivity holder = getHolder();
            if (holder != null) {
                holder.onMessage(msg);
            }
        }
    }

}
