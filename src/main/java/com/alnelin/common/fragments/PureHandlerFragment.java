package com.alnelin.common.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.alnelin.common.activities.ActivityLauncher;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.utils.WeakHandler;

/**
 * 带有handler的fragment
 */
public abstract class PureHandlerFragment extends CommonFragment {


    /**
     * Defaults to true. When false, handleMessage no longer logs out and redirects on the offline
     * code.
     */
    protected boolean loginRequired = true;


    /**
     * Created on first use. Messages that arrive after the fragment is gone are dropped, because
     * getHolder() returns null.
     */
    protected WeakHandler getHandler() {
        if (handler == null) {
            handler = new MessageHandler(this);
        }
        return handler;
    }


    private MessageHandler handler;

    public void dispatchMessage(Message msg) {
        // Messages whose obj is not a RequestResult are ignored.
        if (msg.obj instanceof RequestResult) { //如果是一个网络请求的结果
            handleMessage(msg, (RequestResult) msg.obj);
        }
    }

    /**
     * 如果被挤下线,退出登录并引导登录
     *
     * @param msg    返回的msg
     * @param result 封装的返回数据
     */
    protected void handleMessage(Message msg, RequestResult result) {
        if (loginRequired && (result.code == RequestManager.getInstance().getNeedLoginCode())) {
            UserManager.getInstance().logout(); //如果被挤下线(退出登录)
            startLoginActivity(null, false, true);
        }
    }

    protected boolean isHoldHere() {
        // Reads the same key that startLoginActivity writes, defaulting to false. It does not change
        // loginRequired.
        return activity.getIntent().getBooleanExtra("extra.hold.here", false);
    }

    static class MessageHandler extends WeakHandler<PureHandlerFragment> {
        public MessageHandler(PureHandlerFragment pureHandlerFragment) {
            super(pureHandlerFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            PureHandlerFragment pureHandlerFragment = getHolder();
            if (pureHandlerFragment != null) {
                pureHandlerFragment.dispatchMessage(msg);
            }
        }
    }


    /**
     * 判断是否登陆过了,如果登陆过了才会启动指定的activity否则不会启动
     */
    public void startGuardedActivityWithBundle(Class<? extends Activity> activity, Bundle bundle, boolean requireCreateChild) {
        if (UserManager.getInstance().isLoggedIn()) {
            this.activity.launchActivity(activity, bundle, requireCreateChild);
        } else {
            startLoginActivity(null, false, true); //引导登录
        }

    }

    public void startGuardedActivity(Class<? extends Activity> activity) {
        if (UserManager.getInstance().isLoggedIn()) {
            this.activity.launchActivity(activity);
        } else {
            startLoginActivity(null, false, true); //引导登录
        }
    }

    /**
     * Returns false and launches nothing when no activity handles getLoginAction(). holdHere
     * is passed on under "extra.hold.here".
     */
    public boolean startLoginActivity(Bundle bundle, boolean requireCreateChild, boolean holdHere) {
        Intent intent = new Intent(getLoginAction());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("extra.hold.here", holdHere);
        ComponentName componentName = intent.resolveActivity(activity.getPackageManager());
        if (componentName != null) {
            // The resolved component makes the intent explicit before it is launched.
            intent.setComponent(componentName);
            ActivityLauncher.launch(activity, intent, requireCreateChild);
        }
        return componentName != null;
    }

    public void toLogin() {
        startLoginActivity(null, false, true);
    }

    public String getLoginAction() {
        return "com.project.cato.login.action";
    }

    /**
     * 判断是否登陆过了,如果登陆过了才会启动指定的activity否则不会启动
     */
    public void startGuardedActivityWithArgs(Class<? extends Activity> activity, Object... args) {

        if (UserManager.getInstance().isLoggedIn()) {
            this.activity.launchActivity(activity, args);
        } else {
            startLoginActivity(null, false, true); //引导登录
        }
    }
}
