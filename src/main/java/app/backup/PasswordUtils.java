package app.backup;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hash of a keypad input as the door configs are keyed: lower-case hex MD5; "" for empty input.
 */
public class PasswordUtils {

    public static String hash(String input) {
        if (input == null || input.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
