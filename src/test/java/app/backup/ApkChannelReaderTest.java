package app.backup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An APK with no entries: its signing block carries the channel under the reader's first id. */
    private File apkWithChannel(String channel) throws Exception {
        byte[] value = channel.getBytes(StandardCharsets.UTF_8);
        int pairs = 8 + 4 + value.length;
        ByteBuffer b = ByteBuffer.allocate(8 + pairs + 24 + 22).order(ByteOrder.LITTLE_ENDIAN);
        b.putLong(pairs + 24).putLong(4 + value.length).putInt(-1721342362).put(value);
        b.putLong(pairs + 24).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDir = b.position();
        b.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDir).putShort((short) 0);
        File apk = folder.newFile("base.apk");
        Files.write(apk.toPath(), b.array());
        return apk;
    }

    @Test
    public void channelIsReadFromTheSigningBlock() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().sourceDir = apkWithChannel("huawei_store").getPath();
        ApkChannelReader.initialized = false;
        assertEquals("huawei_store", ApkChannelReader.readChannel(app));
    }

    @Test
    public void anApkWithoutSigningBlockGivesNoChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File plain = folder.newFile("plain.apk");
        Files.write(plain.toPath(), new byte[]{0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        app.getApplicationInfo().sourceDir = plain.getPath();
        ApkChannelReader.initialized = false;
        ApkChannelReader.channels = new String[3];
        assertEquals("", ApkChannelReader.readChannel(app));
    }
}
