/*
 * Encrypts a string with AES, keyed by the raw bytes of a key string, and returns URL-encoded
 * Base64 text; decrypt runs that chain in reverse (URL-decode, Base64-decode, decrypt). Both
 * methods catch every exception, including a null key or a key whose byte length is not a valid
 * AES size, and then return an empty result.
 */
package com.drarorix.business.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BusEncryptTools {
    private static final String ALGORITHM_STR = "AES/ECB/PKCS7Padding";
    private static final String ALGORITHM = "AES";

    public static String encrypt(String key, String context) {
        if (TextUtils.isEmpty(context)) {
            return "";
        }
        try {
            Key keySpec = generateKey(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] data = cipher.doFinal(context.getBytes());
            // NO_WRAP keeps the Base64 on one line. URL encoding then escapes the plus, slash and
            // equals characters so the text can be sent as a URL or form value.
            String result = new String(Base64.encode(data, Base64.NO_WRAP));
            return URLEncoder.encode(result, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] decrypt(String key, String context) {
        if (TextUtils.isEmpty(context) || TextUtils.isEmpty(key)) {
            return new byte[0];
        }
        try {
            Key spec = generateKey(key);
            Cipher cipher = Cipher.getInstance(ALGORITHM_STR);
            cipher.init(Cipher.DECRYPT_MODE, spec);
            String decrypt = URLDecoder.decode(context, "utf-8");
            byte[] decode = Base64.decode(decrypt.getBytes(), Base64.NO_WRAP);
            // Returns the raw plaintext bytes; callers turn them back into text themselves.
            return cipher.doFinal(decode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * The key string's bytes in the default charset are used directly, with no hashing or padding,
     * so their length decides the AES key size.
     */
    private static Key generateKey(String key) {
        return new SecretKeySpec(key.getBytes(), ALGORITHM);
    }
}
