// Stand-in for Walle: reads the channel written into the APK Signing Block (id 0x71777777, JSON {"channel": ...}).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    // The channel of the installed apk, or defaultChannel when it carries none.
    public static String getChannel(Context context, String defaultChannel) {
        String channel = readChannel(context.getApplicationInfo().sourceDir);
        return channel == null || channel.isEmpty() ? defaultChannel : channel;
    }

    private static String readChannel(String apkPath) {
        if (apkPath == null) return null;
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: the last record starting with 0x06054b50 (no comment longer than 64 KB).
            int tail = (int) Math.min(length, 0xFFFF + 22);
            ByteBuffer end = read(apk, length - tail, tail);
            int eocd = -1;
            for (int i = tail - 22; i >= 0; i--) {
                if (end.getInt(i) == 0x06054b50) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) return null;
            long cdOffset = end.getInt(eocd + 16) & 0xFFFFFFFFL;
            if (cdOffset < 32) return null;
            // The signing block ends right before the central directory: size (8) + magic "APK Sig Block 42" (16).
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))) return null;
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize > cdOffset - 8) return null;
            ByteBuffer block = read(apk, cdOffset - blockSize - 8, (int) (blockSize - 16));
            block.position(8);
            while (block.remaining() >= 12) {
                long pairSize = block.getLong();
                int id = block.getInt();
                int valueSize = (int) pairSize - 4;
                if (valueSize < 0 || valueSize > block.remaining()) return null;
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueSize];
                    block.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
                block.position(block.position() + valueSize);
            }
        } catch (Exception e) {
            // not an apk with a signing block
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws java.io.IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
