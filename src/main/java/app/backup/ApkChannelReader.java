/*
 * Finds a channel string for the running app by reading its own installed APK, and caches the
 * result in static fields on the first call. readChannel takes the APK path from the application
 * info and parses the APK signing block. It decodes up to three ID-value entries as UTF-8 into
 * channels. When the first two entries are empty, it reads instead a length-prefixed string stored
 * just before a magic footer at the end of the file, and it trims the third entry. Once
 * initialized is set, later calls skip all file work and return the first non-empty of the first
 * two entries.
 */
package app.backup;

import vendor.apk.common.base.error.exception.ApkParseException;
import vendor.apk.signing.core.block.parser.util.ApkSigningBlockParser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public class ApkChannelReader {
    /**
     * Set true at the end of the first call even if every read failed, so the APK is never read
     * again in this process. Volatile makes that write visible to other threads.
     */
    public static volatile boolean initialized = false;
    /**
     * Slots line up with the id array. It starts as three nulls, which TextUtils.isEmpty treats as
     * empty.
     */
    public static String[] channels = new String[3];

    public static String readChannel(Context context) {
        if (!initialized) {
            // ids of the values looked up in the APK signing block
            int[] id = {-1721342362, 1903654775, 1903654776};
            String basePath = null;
            // Any failure here, including a null context, is caught as Throwable and treated as
            // having no path.
            try {
                ApplicationInfo appinfo = context.getApplicationInfo();
                if (appinfo == null) {
                    basePath = null;
                } else {
                    basePath = appinfo.sourceDir;
                }
            } catch (Throwable e) {
                basePath = null;
            }
            if (android.text.TextUtils.isEmpty(basePath)) {
                // With no APK path all three slots become empty strings, so this and every later
                // call returns "".
                channels = new String[]{"", "", ""};
            } else {
                File sourceApk = new File(basePath);
                String[] channelArray;
                Map<Integer, ByteBuffer> map = null;

                FileChannel fc = null;
                RandomAccessFile r = null;
                // Parse and I/O errors are swallowed and leave map null, which is handled further
                // down.
                try {
                    r = new RandomAccessFile(sourceApk, "r");
                    fc = r.getChannel();
                    ByteBuffer apkSignInfo = (ByteBuffer) ApkSigningBlockParser.findSigningBlock(fc).first;
                    map = ApkSigningBlockParser.findIdValues(apkSignInfo);
                } catch (IOException e) {
                } catch (ApkParseException e2) {
                } finally {
                    if (fc != null) {
                        try {
                            fc.close();
                        } catch (IOException e3) {
                        }
                    }
                    if (r != null) {
                        try {
                            r.close();
                        } catch (IOException e4) {
                        }
                    }
                }

                // Each value is copied from position to limit, shifted by arrayOffset because the
                // buffer may view part of a larger array. Example: arrayOffset 10, position 0 and
                // limit 5 copy backing indices 10 to 14.
                byte[][] result = new byte[3][];
                if (map != null) {
                    for (int i = 0; i < 3; i++) {
                        ByteBuffer value = map.get(id[i]);
                        // An id missing from the map leaves null here, which becomes "" when
                        // decoded.
                        if (value != null) {
                            byte[] array = value.array();
                            int arrayOffset = value.arrayOffset();
                            byte[] copyOfRange = Arrays.copyOfRange(array,
                                    value.position() + arrayOffset, arrayOffset + value.limit()
                            );
                            result[i] = copyOfRange;
                        }
                    }
                } else {
                    result = null;
                }
                if (result != null) {

                    channelArray = new String[3];
                    for (int i = 0; i < 3; i++) {
                        try {
                            if (result[i] != null) {
                                channelArray[i] = new String(result[i], "UTF-8");
                            } else {
                                channelArray[i] = "";
                            }
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                            break;
                        }
                    }
                } else {
                    channelArray = null;
                }

                // If the signing block could not be read, the previous contents are kept; on the
                // first call those are three nulls.
                if (channelArray == null) {
                    channelArray = channels;
                }
                channels = channelArray;

                // The footer is only consulted when both signing-block candidates are empty, and
                // its result overwrites slot 0 only.
                if (channels.length >= 2) {
                    if (TextUtils.isEmpty(channels[0]) && TextUtils.isEmpty(channels[1])) {
                        // fall back to the channel written before the magic bytes at the end of the file
                        RandomAccessFile randomAccessFile = null;
                        String value = null;
                        try {
                            randomAccessFile = new RandomAccessFile(sourceApk, "r");
                            long fileSize = randomAccessFile.length();
                            byte[] magic = ApkFooterUtils.magic;
                            byte[] buff = new byte[magic.length];
                            // Footer layout from the end of the file: the magic bytes, then 2
                            // length bytes before them, then that many channel bytes before those.
                            // Example: with a file size of 1000, say a 10-byte magic and a stored
                            // length of 6, the magic is at 990 to 999, the length at 988 to 989,
                            // and the channel at 982 to 987.
                            randomAccessFile.seek(fileSize - magic.length);
                            randomAccessFile.readFully(buff);
                            boolean isMagic = ApkFooterUtils.isMagic(buff);
                            if (isMagic) {
                                randomAccessFile.seek(fileSize - magic.length - 2);
                                short v2ChannelIdLength = ApkFooterUtils.readLength(randomAccessFile);
                                // A length of zero or below, which a short can hold, gives an
                                // empty channel rather than a read.
                                if (v2ChannelIdLength > 0) {
                                    randomAccessFile.seek(fileSize - magic.length - 2 - v2ChannelIdLength);
                                    byte[] bytes = new byte[v2ChannelIdLength];
                                    randomAccessFile.readFully(bytes);
                                    value = new String(bytes, "UTF-8");
                                } else {
                                    value = "";
                                }
                            } else {
                                value = "";
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (randomAccessFile != null) {
                                try {
                                    randomAccessFile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Any exception leaves value null, so this keeps slot 0 non-null.
                        if(value == null) value="";
                        channels[0] = value;
                    }
                }
                // Two characters are cut from each end. For example, "ab1234cd" becomes "1234" and
                // "abcde" becomes "c"; anything of four characters or fewer becomes "".
                if (channels.length >= 3&&!TextUtils.isEmpty(channels[2])) {
                    int length = channels[2].length();
                    if (length > 4) {
                        channels[2] = channels[2].substring(2, length - 2);
                    } else {
                        channels[2] = "";
                    }
                }
            }
            initialized = true;
        }
        // Slot 0 wins over slot 1; slot 2 is never returned.
        if (!TextUtils.isEmpty(channels[0])) {
            return channels[0];
        }
        if (!TextUtils.isEmpty(channels[1])) {
            return channels[1];
        }
        return "";
    }
}
