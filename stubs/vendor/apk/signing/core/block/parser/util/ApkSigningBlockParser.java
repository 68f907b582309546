// Stand-in for the APK signing-block reader library (not served): finds the APK Signing Block
// (the block before the ZIP central directory, ending in the magic "APK Sig Block 42") and reads
// its id-value pairs.
package vendor.apk.signing.core.block.parser.util;

import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

import vendor.apk.common.base.error.exception.ApkParseException;

public final class ApkSigningBlockParser {
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkSigningBlockParser() {
    }

    /** The block's pairs (without its size fields and magic), and its offset in the file. */
    public static Pair<ByteBuffer, Long> findSigningBlock(FileChannel fc) throws IOException, ApkParseException {
        long centralDirOffset = findCentralDirOffset(fc);
        if (centralDirOffset < 32) {
            throw new ApkParseException("no room for an APK signing block");
        }
        ByteBuffer footer = read(fc, centralDirOffset - 24, 24);
        long sizeInFooter = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ApkParseException("no APK signing block before the central directory");
        }
        long blockOffset = centralDirOffset - sizeInFooter - 8;
        if (sizeInFooter < 24 || blockOffset < 0 || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new ApkParseException("APK signing block size out of range: " + sizeInFooter);
        }
        ByteBuffer block = read(fc, blockOffset, (int) (sizeInFooter + 8));
        if (block.getLong(0) != sizeInFooter) {
            throw new ApkParseException("APK signing block sizes differ");
        }
        block.position(8);
        block.limit(block.capacity() - 24);
        return Pair.create(block.slice().order(ByteOrder.LITTLE_ENDIAN), blockOffset);
    }

    /** Each pair: a uint64 length, a uint32 id, then length-4 bytes of value. */
    public static Map<Integer, ByteBuffer> findIdValues(ByteBuffer pairs) throws ApkParseException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        ByteBuffer buffer = pairs.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() >= 8) {
            long length = buffer.getLong();
            if (length < 4 || length > buffer.remaining()) {
                throw new ApkParseException("bad APK signing block entry length: " + length);
            }
            int id = buffer.getInt();
            int valueLength = (int) (length - 4);
            ByteBuffer value = buffer.slice();
            value.limit(valueLength);
            values.put(id, value);
            buffer.position(buffer.position() + valueLength);
        }
        return values;
    }

    private static long findCentralDirOffset(FileChannel fc) throws IOException, ApkParseException {
        long size = fc.size();
        int maxComment = (int) Math.min(0xffff, Math.max(0, size - 22));
        ByteBuffer tail = read(fc, size - 22 - maxComment, 22 + maxComment);
        for (int i = tail.capacity() - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50 && (tail.getShort(i + 20) & 0xffff) == tail.capacity() - 22 - i) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new ApkParseException("not a ZIP file: no end of central directory");
    }

    private static ByteBuffer read(FileChannel fc, long offset, int length) throws IOException, ApkParseException {
        if (offset < 0 || offset + length > fc.size()) {
            throw new ApkParseException("read outside the file");
        }
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        fc.position(offset);
        while (buffer.hasRemaining() && fc.read(buffer) >= 0) {
        }
        buffer.flip();
        return buffer;
    }
}
