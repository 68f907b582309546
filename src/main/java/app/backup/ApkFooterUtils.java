package app.backup;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The channel an older packer writes at the very end of the APK: channel bytes, a 2-byte
 * little-endian length, then {@link #magic}.
 */
public class ApkFooterUtils {
    public static final byte[] magic = "APKCHNL".getBytes(StandardCharsets.US_ASCII);

    public static boolean isMagic(byte[] buff) {
        return Arrays.equals(buff, magic);
    }

    public static short readLength(RandomAccessFile file) throws IOException {
        int low = file.read();
        int high = file.read();
        return (short) ((high << 8) | low);
    }
}
