/*
 * Lazily created singleton that turns Chinese text into lowercase pinyin without tones, using an
 * ICU transliterator chain.
 */
package com.alnelin.common.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转小写拼音 (无声调)
 */
public class PinyinConverter {
    private static PinyinConverter instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    public String toPinyin(String text) {
        // Removes the spaces the transliterator puts between syllables, joining the pinyin into
        // one word; null input stays null.
        return text == null ? null : transliterator.transliterate(text).replace(" ", "");
    }
}
