/*
 * Activity base that builds the screen in a fixed sequence during onCreate, wraps it in a
 * SwipeBackLayout, and offers toasts, one reusable progress dialog, alert dialogs and image
 * picking. pickImage records its request code; onActivityResult matches and clears it, passes a
 * successful result's Uri to onImageSelected, then hands every result to handleActivityResult.
 * Saved state goes through onSaveState and restoreInstanceState.
 */
package com.alnelin.common.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alnelin.common.image.picker.ImagePickerListActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Activity 基类. 创建顺序: {@link #readExtras(Bundle)}, {@link #onPreCreate(Bundle)}, 设置布局
 * ({@link #getLayoutId()} 或 {@link #createContentView()}), {@link #initTitle()}, {@link #bindViews()},
 * {@link #initViews()}, {@link #initData()}, {@link #onAfterCreate(Bundle)}
 */
public abstract class BaseCommonActivity extends PureHandlerActivity {
    /** 图片选择器返回的图片地址 */
    public static final String EXTRA_IMAGE_URI = "extra.image.uri";
    /** 图片选择器只选一张 */
    public static final String EXTRA_SINGLE = "extra.single";

    protected Context context = this;
    /** onCreate 收到的 savedInstanceState */
    protected Bundle savedState;

    private ProgressDialog progressDialog;
    private SwipeBackLayout swipeBackLayout;
    /**
     * -1 means no pick is pending; only a result carrying the recorded code is taken as a picked
     * image.
     */
    private int pickImageRequest = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set for any hook called during creation.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
        onPreCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A non-zero layout id wins; otherwise createContentView is used, and a null view leaves
        // the content unset.
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            View view = createContentView();
            if (view != null) {
                setContentView(view);
            }
        }
        // The swipe-back layout is attached after the content view is set and before the title and
        // binding steps.
        swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
        initTitle();
        // Binding comes after setContentView so ButterKnife can find the views; initViews and
        // initData can then use the bound fields.
        bindViews();
        initViews();
        initData();
        onAfterCreate(savedInstanceState);
    }

    /**
     * 布局 id, 为 0 时使用 {@link #createContentView()}
     */
    protected int getLayoutId() {
        return 0;
    }

    protected View createContentView() {
        return null;
    }

    protected void onPreCreate(Bundle savedInstanceState) {
    }

    /**
     * 应用标题栏样式
     */
    protected void initTitle() {
        applyTitleBarStyle(getTitleBarStyle());
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onAfterCreate(Bundle savedInstanceState) {
    }

    public void refreshTitleBar() {
        // Runs getTitleBarStyle again and applies the result, for a style that changed after
        // creation.
        initTitle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    public void onSaveState(@NonNull Bundle outState) {
    }

    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickImageRequest) {
            // Cleared before the callback, so a later result with the same code is not taken as
            // another pick.
            pickImageRequest = -1;
            // A cancelled pick or a result with no data Uri skips onImageSelected.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                onImageSelected(data.getData(), requestCode);
            }
        }
        // Runs for every result, image picks included.
        handleActivityResult(requestCode, resultCode, data);
    }

    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 打开图片选择器, 选中后回调 {@link #onImageSelected(Uri, int)}
     *
     * @param single 只选一张
     */
    public void pickImage(int requestCode, boolean single) {
        pickImageRequest = requestCode;
        // The single flag travels as the EXTRA_SINGLE boolean extra.
        launchActivityForResult(getImagePickerListActivityClass(), requestCode, EXTRA_SINGLE, single);
    }

    public void onImageSelected(Uri src, int requestCode) {
    }

    protected Class<? extends ImagePickerListActivity> getImagePickerListActivityClass() {
        return ImagePickerListActivity.class;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        // Needs onCreate to have run; before that swipeBackLayout is null.
        swipeBackLayout.setEnableGesture(enabled);
    }

    public int resolveColor(int colorRes, boolean compat) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String message) {
        // One dialog is created on first use and reused; the user can't cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // The message is updated even while the dialog is already showing.
        progressDialog.setMessage(message);
        // Not shown twice, and not shown while the activity is finishing.
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 带确定和取消按钮的对话框, 未显示
     */
    public Dialog createDialog(String title, String message, DialogInterface.OnClickListener negative, DialogInterface.OnClickListener positive) {
        return new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setNegativeButton(android.R.string.cancel, negative)
                .setPositiveButton(android.R.string.ok, positive).create();
    }

    /**
     * 只有确定按钮的对话框, 未显示
     */
    public Dialog createMessageDialog(String message, DialogInterface.OnClickListener positive) {
        return new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, positive).create();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog is not left on a destroyed window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
