/*
 * Base for all activities on top of FragmentActivity: each instance stays registered with
 * ActivityLauncher from onCreate to onDestroy and gets its launch extras through readExtras.
 * getTitleBarStyle produces a style, and applyTitleBarStyle turns it into status bar settings
 * through onStateChanged, with dark icons on light colors. The launch helpers build an explicit
 * Intent and fill extras from a Bundle or from key/value pairs converted by toBundle.
 */
package com.alnelin.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;

/**
 * 所有 Activity 的基类: 读取启动参数, 启动其它 Activity, 设置状态栏样式
 */
public class CommonActivity extends FragmentActivity {

    /**
     * 标题栏样式, 由 {@link #getTitleBarStyle()} 产生, 由 {@link #applyTitleBarStyle(TitleBarStyle)} 应用
     */
    public static class TitleBarStyle {
        /** 标题栏颜色 */
        public int backgroundColor;
        /** 状态栏颜色, 为 0 时使用标题栏颜色 */
        public int statusBarColor;
        /** 状态栏透明, 内容延伸到状态栏下方 */
        public boolean translucent;
    }

    /**
     * Activity 生命周期事件
     */
    public enum ActivityEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLauncher.add(this);
        Bundle extras = getIntent().getExtras();
        // readExtras never receives null: missing extras become an empty Bundle.
        readExtras(extras != null ? extras : new Bundle());
    }

    @Override
    protected void onDestroy() {
        ActivityLauncher.remove(this);
        super.onDestroy();
    }

    /**
     * 读取启动参数, 在布局创建之前调用; 没有参数时为空的 Bundle
     */
    protected void readExtras(@NonNull Bundle extras) {
    }

    public TitleBarStyle getTitleBarStyle() {
        // Every field of the default style is zero or false, so applying it changes nothing.
        return new TitleBarStyle();
    }

    public void applyTitleBarStyle(TitleBarStyle style) {
        // A non-zero statusBarColor wins; otherwise the title bar color is used.
        int color = style.statusBarColor != 0 ? style.statusBarColor : style.backgroundColor;
        // Light means not fully transparent with weighted brightness (299 R + 587 G + 114 B) /
        // 1000 above 186; white gives 255 and is light, pure red gives 76 and is dark.
        boolean light = Color.alpha(color) > 0 && (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 > 186;
        // Tinting is asked for whenever the chosen color is non-zero, and content fits below the
        // status bar unless translucent.
        onStateChanged(style.translucent, light, color, style.backgroundColor, color != 0, !style.translucent);
    }

    /**
     * 设置状态栏: 透明 (内容延伸到下方) 或着色, 浅色背景时使用深色图标
     *
     * @param tintStatusBar 是否给状态栏着色 statusBarColor
     * @param fitsStatusBar 内容是否从状态栏下方开始
     */
    public void onStateChanged(boolean translucent, boolean lightStatusBar, int statusBarColor, int titleBarColor, boolean tintStatusBar, boolean fitsStatusBar) {
        // Nothing changes below API 21, or when neither translucency nor tinting is asked for.
        if (Build.VERSION.SDK_INT < 21 || (!translucent && !tintStatusBar)) {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(translucent ? Color.TRANSPARENT : statusBarColor);
        // Without fitting, the layout extends under the status bar while keeping stable insets.
        int flags = fitsStatusBar ? 0 : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons need API 23.
        if (lightStatusBar && Build.VERSION.SDK_INT >= 23) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI visibility flags, clearing any set earlier.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void launchActivity(Class<? extends Activity> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * @param keyValues 键值对: key1, value1, key2, value2 ...
     */
    public void launchActivity(Class<? extends Activity> target, Object... keyValues) {
        startActivity(new Intent(this, target).putExtras(toBundle(keyValues)));
    }

    /**
     * @param clearTask 为 true 时目标界面成为任务中唯一的界面
     */
    public void launchActivity(Class<? extends Activity> target, Bundle extras, boolean clearTask) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        ActivityLauncher.launch(this, intent, clearTask);
    }

    public void launchActivityForResult(Class<? extends Activity> target, int requestCode) {
        startActivityForResult(new Intent(this, target), requestCode);
    }

    public void launchActivityForResult(Class<? extends Activity> target, int requestCode, Object... keyValues) {
        launchActivityForResult(target, requestCode, toBundle(keyValues));
    }

    public void launchActivityForResult(Class<? extends Activity> target, int requestCode, Bundle args) {
        Intent intent = new Intent(this, target);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 把键值对按值的类型放入 Bundle
     */
    public static Bundle toBundle(Object... keyValues) {
        Bundle bundle = new Bundle();
        // Reads two items per step; a trailing key without a value is ignored, and null input
        // gives an empty Bundle.
        for (int i = 0; keyValues != null && i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            // Parcelable is checked first; a String is Serializable, so it is stored with
            // putSerializable, not putString.
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else {
                // Only null and values that are neither Parcelable nor Serializable reach this
                // branch; null stays null.
                bundle.putString(key, value == null ? null : value.toString());
            }
        }
        return bundle;
    }
}
