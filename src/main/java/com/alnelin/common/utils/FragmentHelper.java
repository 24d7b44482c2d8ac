/*
 * Shows a fragment class in a container and turns alternating key/value arguments into a Bundle.
 * showFragment builds the new instance's arguments with toBundle before replacing the container's
 * content.
 */
package com.alnelin.common.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.io.Serializable;

public class FragmentHelper {

    /**
     * 在 {@code containerId} 中显示 {@code clazz} 的实例: 已经显示的同类实例直接返回, 否则新建一个
     * (以键值对 {@code args} 为参数) 替换容器中的内容
     */
    public static Fragment showFragment(FragmentManager fm, Class<? extends Fragment> clazz, int containerId, Object... args) {
        Fragment fragment = fm.findFragmentById(containerId);
        // Only an exact class match is reused; a subclass or any other fragment in the container
        // causes replacement.
        if (fragment == null || fragment.getClass() != clazz) {
            try {
                fragment = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            fragment.setArguments(toBundle(args));
            // commit is asynchronous, so the returned fragment may not be attached yet when this
            // method returns.
            fm.beginTransaction().replace(containerId, fragment, clazz.getName()).commit();
        }
        return fragment;
    }

    /**
     * 键值对转成 Bundle
     */
    public static Bundle toBundle(Object... args) {
        Bundle bundle = new Bundle();
        // Walks the arguments in pairs and ignores an unpaired last key, so ("id", 5, "name")
        // stores only id=5. A null key is stored as "null".
        for (int i = 0; args != null && i + 1 < args.length; i += 2) {
            String key = String.valueOf(args[i]);
            Object value = args[i + 1];
            // String and Parcelable are tested before Serializable, so a value that is both
            // Parcelable and Serializable is stored as Parcelable. Null values and other types are
            // skipped.
            if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Float) bundle.putFloat(key, (Float) value);
            else if (value instanceof Double) bundle.putDouble(key, (Double) value);
            else if (value instanceof Parcelable) bundle.putParcelable(key, (Parcelable) value);
            else if (value instanceof Serializable) bundle.putSerializable(key, (Serializable) value);
        }
        return bundle;
    }
}
