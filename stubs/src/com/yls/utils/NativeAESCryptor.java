// Stand-in for the native AES library (com.yls.utils) that the app loads, not on any registry: the same cipher in Java.
package com.yls.utils;

import android.util.Base64;

import com.project.cato.consts.ApiConfig;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加解密, 密文以 Base64 表示; 密钥和向量为 {@link ApiConfig#ENCRYPT_KEY} / {@link ApiConfig#ENCRYPT_IV}.
 */
public class NativeAESCryptor {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 加密
     */
    public static String b(String plain) {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, plain.getBytes(UTF_8)), Base64.NO_WRAP);
    }

    /**
     * 解密
     */
    public static String c(String encrypted) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(encrypted.trim(), Base64.DEFAULT)), UTF_8);
    }

    private static byte[] cipher(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(ApiConfig.ENCRYPT_KEY.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(ApiConfig.ENCRYPT_IV.getBytes(UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
