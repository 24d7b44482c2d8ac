/*
 * Shows the current user's profile and handles the avatar change, the Alipay row and logout.
 * initData creates a UserApi tied to the activity's handler and asks for the profile. Every reply
 * comes back through handleMessage keyed by the MSG_ constants: a profile fills the views, and a
 * successful avatar upload sets result 20000 and closes the screen. Tapping the avatar calls
 * pickImage, and the chosen image arrives in onImageSelected, which previews it, turns its URI
 * into a plain path and uploads it. Failed requests show the ApiErrorHandler message as a toast.
 */
package com.project.cato.mine;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnelin.imageloader.ImageLoader2;
import com.alnelin.common.managements.user.UserManager;
import com.alnelin.common.utils.AppUtils;
import com.alnelin.common.utils.RequestResult;
import com.alnelin.common.widgets.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.project.cato.R;
import com.project.cato.api.UserApi;
import com.project.cato.base.TitleActivity;
import com.project.cato.bean.PersonInfoBean;
import com.project.cato.consts.ApiErrorHandler;
import com.project.cato.dialog.QuitAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 用户信息界面
 */

public class UserInfoActivity extends TitleActivity {

    /**
     * Request tags: each call passes one and the reply comes back as msg.what in handleMessage, so
     * the values must stay distinct.
     */
    private static final int MSG_PERSON_INFO = 1;
    private static final int MSG_MODIFY_HEAD = 2;
    /**
     * Created in initData and reused by onImageSelected for the avatar upload.
     */
    private UserApi userRequest;
    /**
     * Handed to pickImage; onImageSelected receives it back but does not branch on it.
     */
    private static final int REQUEST_PICK_HEAD = 4092;
    @Bind(R.id.rimg_head_icon)
    RoundedImageView head;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initViews() {
        // Fills head and the text views; until this runs they are null and showPersonInfo returns
        // without drawing.
        ButterKnife.bind(this);
        setTitle(getString(R.string.person_info));

    }

    @Override
    protected void initData() {
        userRequest = new UserApi(getHandler());
        userRequest.getPersonInfo(MSG_PERSON_INFO);
    }

    @Override
    public void onSaveState(@NonNull Bundle outState) {

    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void handleMessage(Message msg, RequestResult result) {
        super.handleMessage(msg, result);
        switch (msg.what) {
            case MSG_PERSON_INFO:
                if (result.success) {
                    PersonInfoBean bean = (PersonInfoBean) result.data;
                    showPersonInfo(bean);
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
            // Reply to the upload started in onImageSelected.
            case MSG_MODIFY_HEAD:
                if (result.success) {
                    showToast(getString(R.string.modify_head_success));
                    // A caller reading the result must compare against this exact value.
                    setResult(20000);
                    finish();
                } else {
                    showToast(ApiErrorHandler.getInstance().getErrorMessage(result));
                }
                break;
        }
    }

    private void showPersonInfo(PersonInfoBean bean) {
        // Returns quietly if the reply arrives while the views are not bound.
        if (head == null || tvUsername == null || tvIdCard == null) {
            return;
        }
        // Three forms count as no avatar and show the local default: null, the empty string and
        // the literal text "null".
        if (bean.getUserAvatar() == null || bean.getUserAvatar().equals("") || bean.getUserAvatar().equals("null")) {
            //本地默认头像
            head.setImageResource(R.drawable.default_head);
        } else {
            //网络请求图片
            ImageLoader2.getInstance().displayImage(head, bean.getUserAvatar());
        }
        // An empty username shows as unbound instead of a blank line.
        tvUsername.setText(bean.getUsername().equals("") ? "未绑定" : bean.getUsername());
        // A value equal to the nullshow string shows as unbound. Any other value loses its first
        // and last characters, so "[12345]" shows as 12345, and it must be at least two characters
        // long.
        tvIdCard.setText(bean.getIdCard().equals(getString(R.string.nullshow)) ? "未绑定" : bean.getIdCard().substring(1, bean.getIdCard().length() - 1));
    }

    @OnClick({R.id.rimg_head_icon, R.id.rl_alipay, R.id.img_login_out, R.id.tv_nickname})
    void onClicked(View v) {
        // tv_nickname is wired to this method but has no case, so a tap on it falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.rimg_head_icon:
                pickImage(REQUEST_PICK_HEAD, true);
                break;
            case R.id.rl_alipay:
                launchActivity(SetAlipayActivity.class);
                break;
            case R.id.img_login_out:
                logout();
                break;
        }

    }


    @Override
    public void onImageSelected(Uri src, int requestCode) {
        super.onImageSelected(src, requestCode);
        // The picked image is previewed in head at once, before the upload reply arrives.
        ImageLoader.getInstance().displayImage(AppUtils.toDisplayUri(src), head);
        //修改文件路径为文件本身的路径而不是引用路径
        String path = String.valueOf(src);
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        } else {
            if (path.endsWith("file://")) {
                path = path.substring(0, path.length() - "file://".length());
            } else {
                int index = path.indexOf("file://");
                if (index != -1) {
                    path = path.substring(0, index) + path.substring(index + "file://".length(), path.length());
                }
            }
        }
        //更新头像信息
        if (path != null && !path.equals("")) {
            // The single path goes up as a one-element list under the form field "headimg", and
            // the reply arrives as MSG_MODIFY_HEAD.
            List<String> list = new ArrayList<>();
            list.add(path);
            userRequest.uploadFiles(list, "headimg", MSG_MODIFY_HEAD);
        }
    }


    /**
     * 退出登录
     */
    private void logout() {
        // A logged-in user must confirm in a dialog first; otherwise toLogin runs straight away.
        if (UserManager.getInstance().isLoggedIn()) {
            QuitAlertDialog dialog = QuitAlertDialog.newInstance();
            dialog.setListener(new QuitAlertDialog.QuitActionListener() {
                @Override
                public boolean onSureSelected() {
                    // Clears the session, then opens the login screen before closing this one.
                    UserManager.getInstance().logout();
                    startLoginActivity(null, true, false);
                    finish();
                    return false;
                }

                @Override
                public boolean onCancelSelected() {
                    return false;
                }
            });
            // Shown through the support fragment manager with the dialog class name as its tag.
            dialog.show(getSupportFragmentManager(), QuitAlertDialog.class.getName());
        } else {
            toLogin();
        }
    }


}
