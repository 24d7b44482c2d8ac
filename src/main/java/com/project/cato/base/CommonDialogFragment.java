/*
 * Base dialog fragment that builds a Dialog in the transparentDialog style from a subclass layout
 * and runs the subclass hooks in a fixed order: readArguments, then initViews, configureWindow and
 * finally initData.
 */
package com.project.cato.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.project.cato.R;

public abstract class CommonDialogFragment extends DialogFragment {
    protected Dialog dialog;

    protected View contentView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are read before anything else, so later hooks, getLayoutId among them, can
        // rely on values taken from them.
        readArguments(getArguments());
        this.dialog = new Dialog(getContext(), R.style.transparentDialog);

        dialog.setContentView(getLayoutId());

        final Window window = dialog.getWindow();

        final ViewGroup decorView = (ViewGroup) window.getDecorView();

        // Taken as the first child of the window's decor view once the layout is set, so initViews
        // can already look up views through contentView.
        contentView = decorView.getChildAt(0);


        initViews();

        // Window setup follows view setup, and data loading runs last, once both are done.
        configureWindow(window);

        initData();

        return dialog;
    }

    /**
     * 读取参数
     *
     * @param arguments Arguments
     */
    protected void readArguments(@Nullable Bundle arguments) {
    }

    /**
     * 配置Window
     *
     * @param window Dialog的Window
     */
    protected void configureWindow(Window window) {
    }

    /**
     * 获取布局ID
     *
     * @return 返回资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();
}
