/*
 * Supplies animators with a colour between two packed ARGB integers read as Integer objects;
 * getInstance returns one shared instance.
 */
package com.alnelin.common.animation;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    public static ArgbEvaluator getInstance() {
        return INSTANCE;
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        int startInt = (Integer) start;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        // Example: start 0x00000000, end 0x77000000, fraction 0.5 gives alpha 0 + (int)(119 * 0.5)
        // = 59, so the result is 0x3B000000.
        int endA = (((Integer) end) >> 24) & 0xff;

        // 只对透明度做插值，颜色分量取起始值
        return (startG << 8 | startB)
                | (startA + (int) ((endA - startA) * fraction)) << 24
                | (startR << 16);
    }

}
