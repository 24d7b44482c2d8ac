/*
 * Shows a share image and shares the user's invite text. initData shows a bundled image at once
 * and requests share info for the current user id. The reply, handled in handleMessage, stores
 * shareInfo and downloads the image at its invcode on the request executor, then swaps it in on
 * the UI thread. The share button hands that same invcode to OnekeyShare and does nothing until
 * shareInfo has arrived. The title bar is transparent and translucent, and the status bar is
 * transparent.
 */
package com.project.cato.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.activities.CommonActivity;
import com.alnelin.common.image.displayer.ImageSource;
import com.alnelin.common.image.displayer.SubsamplingScaleImageView;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.requests.RequestManager;
import com.alnelin.common.utils.RequestResult;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.bean.ShareBean;
import com.project.cato.cn.sharesdk.onekeyshare.OnekeyShare;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.utils.StatusBarUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 分享
 */
public class ShareActivity extends BaseCommonActivity {
    @Bind(R.id.img_bg)
    SubsamplingScaleImageView ssivShareImage;

    /**
     * Created in initData with this activity's handler, so replies reach handleMessage.
     */
    UserApi api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The relaxed thread policy allows network and disk access on this thread.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // The image stays fixed in place: pan, zoom and quick scale are all off.
        ssivShareImage.setPanEnabled(false);
        ssivShareImage.setZoomEnabled(false);
        ssivShareImage.setQuickScaleEnabled(false);
        // 先显示默认的
        ssivShareImage.setImage(ImageSource.resource(R.drawable.share));

        api = new UserApi(getHandler());
        // MSG_LOAD_INFO is a static constant, so it can be used here before its declaration below.
        api.getShareQrCode(UserManager.getInstance().getUserId(), MSG_LOAD_INFO);

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle bundle) {

    }

    @Override
    public void onSaveState(@NonNull Bundle bundle) {

    }

    /**
     * Null until the MSG_LOAD_INFO reply succeeds; share() checks it.
     */
    ShareBean shareInfo;
    private static final int MSG_LOAD_INFO = 1;
    private File tempImageFile;

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_LOAD_INFO:
                if (result.success) {
                    shareInfo = (ShareBean) result.data;
                    // The download runs on the request thread and the image is set back on this
                    // thread. If downloading or decoding fails, downloadBitmap returns null.
                    final String url = shareInfo.getInvcode();
                    RequestManager.getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This runs off the UI thread, because downloadBitmap blocks on the
                            // network.
                            final Bitmap bitmap = downloadBitmap(url);
                            // Views may only be touched on the UI thread, hence the hop back
                            // before setting the image.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ssivShareImage.setImage(ImageSource.bitmap(bitmap));
                                }
                            });
                        }
                    });
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    /**
     * Blocks until the whole image is read, so call it off the UI thread. Any failure is caught
     * and yields null, including a URL that is not http or https and so fails the cast.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URLConnection urlconn = null;
        try {
            urlconn = new URL(url).openConnection();
            // Reading the length already opens the connection, so the connect call below has no
            // further effect.
            int contentLength = ((HttpURLConnection) urlconn).getContentLength();
            urlconn.connect();
            final InputStream inputStream = urlconn.getInputStream();
            // the server may not send a length
            final BufferedInputStream in = contentLength > 0
                    ? new BufferedInputStream(inputStream, contentLength)
                    : new BufferedInputStream(inputStream);
            // decodeStream also returns null when the data is not an image it can decode.
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // also closes the streams when reading or decoding throws
            if (urlconn instanceof HttpURLConnection) {
                ((HttpURLConnection) urlconn).disconnect();
            }
        }
        return bitmap;
    }

    @OnClick({R.id.img_share, R.id.img_back})
    void onClicked(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_share:
                share();
                break;
        }
    }

    private void share() {
        // Returns silently while the share info has not loaded.
        if (shareInfo == null) {
            return;
        }
        OnekeyShare helper = new OnekeyShare();
        helper.disableSSOWhenAuthorize();
        // The share text is the same invcode value that served as the image URL.
        helper.setText(shareInfo.getInvcode());
        helper.show(context);
    }


    @Override
    public CommonActivity.TitleBarStyle getTitleBarStyle() {
        CommonActivity.TitleBarStyle style = super.getTitleBarStyle();
        // The transparent title bar lets the share image show through behind it.
        style.backgroundColor = android.support.v4.content.ContextCompat.getColor(context, R.color.transparent);
        return style;
    }

    @Override
    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {

    }

    @Override
    public void applyTitleBarStyle(CommonActivity.TitleBarStyle style) {
        // translucent is forced on whatever style is passed, so the content draws under the status bar.
        style.translucent = true;
        super.applyTitleBarStyle(style);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (tempImageFile != null && tempImageFile.exists()) {
                tempImageFile.delete();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparentStatusBar(this);
    }
}
