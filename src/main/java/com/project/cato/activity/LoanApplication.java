/*
 * The Application class. It sets up shared services only in the main process: the push receiver
 * context, the request error handler and config, an AES interceptor, the user store and loader,
 * the image loader, swipe-back and the user manager with a change listener. It then registers the
 * push processor with a message store listener. It also supplies placeholder drawables: long_load
 * for default and loading images and long_load_failure for failed ones, at both sizes.
 */
package com.project.cato.activity;

import com.alnelin.common.CommonApplication;
import com.alnelin.common.managements.ImageLoaderManager;
import com.alnelin.common.managements.SwipeBackManager;
import com.alnelin.common.managements.user.IUser;
import com.alnelin.common.managements.user.UserChangedListener;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.managements.user.UserStore;
import com.alnelin.common.requests.RequestErrorHandlers;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.AppUtils;
import com.project.cato.R;
import com.project.cato.api.UserLoginManager;
import com.project.cato.apush.MyMessageReceiver;
import com.project.cato.apush.PushMessageStore;
import com.project.cato.apush.PushProcessor;
import com.project.cato.consts.ApiConfig;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.utils.AesInterceptor;

/**
 * APP的Application
 */
public class LoanApplication extends CommonApplication implements UserChangedListener {

    private static final String TAG = "ColorFulApplication";

    @Override
    public void onInit() {
        // Base setup runs before the main-process check, so it happens in every process.
        super.onInit();
        //仅在主进程中初始化
        if (getPackageName().equals(AppUtils.getProcessName(this))) {
            //绑定一个上下文
            MyMessageReceiver.getInstance().attachContext(this);
            RequestErrorHandlers.setHandler(new ApiErrorHandler(this));
            RequestManager.setConfig(new ApiConfig());
            // 带 content-encode: AES 头的请求由它加解密
            RequestManager.addInterceptor(new AesInterceptor());
            // The user store is initialised before the user manager gets its loader and is
            // initialised below.
            UserStore.getInstance().init(this);
            //设置用户数据加载器
            UserManager.getInstance().setUserLoader(new UserLoginManager());

            //初始化图片加载器
            ImageLoaderManager.getInstance().init(this);
            //初始化侧滑
            SwipeBackManager.getInstance().init(this);


            //初始化用户管理器
            UserManager.getInstance().init(this);
            // This object is registered as a listener, but onUserChanged has an empty body, so
            // user changes trigger nothing here.
            UserManager.getInstance().addUserChangedListener(this);


            //注册推送消息处理器
            PushProcessor.register(this);
            // The push processor must be registered before its instance gets the message store as
            // a listener.
            PushProcessor.getInstance().addListener(new PushMessageStore());
        }
    }

    @Override
    public void onUserChanged(IUser nowUser, IUser preUser) {
    }

    @Override
    public int getDefaultImageRes() {
        return R.drawable.long_load;
    }

    @Override
    public int getImageFailedRes() {
        return R.drawable.long_load_failure;
    }

    @Override
    public int getImageLoadingRes() {
        return R.drawable.long_load;
    }

    @Override
    public int getSmallDefaultImageRes() {
        return R.drawable.long_load;
    }

    @Override
    public int getSmallFailureImageRes() {
        return R.drawable.long_load_failure;
    }

    @Override
    public int getSmallLoadingImageRes() {
        return R.drawable.long_load;
    }
}
