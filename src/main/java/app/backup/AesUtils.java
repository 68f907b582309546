/*
 * Encrypts and decrypts text with AES in ECB mode with PKCS7 padding, using the raw bytes of a
 * string key. encrypt turns the cipher bytes into Base64 text and then URL-encodes it, and decrypt
 * undoes both layers before deciphering. Both methods catch every exception and return an empty
 * result.
 */
package app.backup;

import android.text.TextUtils;
import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS7Padding";

    /**
     * AES解密
     *
     * @param content 　待解密内容
     */
    public static byte[] decrypt(String key, String content) {
        // An empty content or key gives an empty array without touching the cipher. A key whose
        // byte length is not a valid AES key size makes init throw, which also ends in an empty
        // array.
        if (TextUtils.isEmpty(content)||TextUtils.isEmpty(key)){
            return new byte[0];
        }
        try {
            Key k = buildKey(key);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, k);
            byte[] nocodeRes = cipher.doFinal(Base64.decode(URLDecoder.decode(content, "utf-8").getBytes(), Base64.NO_WRAP));
            return nocodeRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }


    /**
     * AES加密
     *
     * @param content 　待加密内容
     */
    public static String encrypt(String key, String content) {
        if (TextUtils.isEmpty(content)){
            return   "";
        }
        try {
            Key k = buildKey(key);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, k);
            // The plaintext is converted to bytes with the platform default charset.
            byte[] result = cipher.doFinal(content.getBytes());
            return URLEncoder.encode(new String(Base64.encode(result, Base64.NO_WRAP)), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
       return   "";
    }

    private static Key buildKey(String key) {
        Key k = new SecretKeySpec(key.getBytes(), ALGORITHM);
        return k;
    }

}
