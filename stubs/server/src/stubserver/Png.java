/*
 * Part of the stand-in of the app's server (stubs/server), for local runs and tests: makes the
 * pictures that `pic` fields point to (/img/<name>.png), a small PNG of one colour that follows
 * from the name, so different names give different colours.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

    static final int SIZE = 48;

    private Png() {
    }

    /** A SIZE x SIZE PNG filled with a colour taken from the name's MD5. */
    static byte[] forName(String name) {
        String md5 = Backend.digest("MD5", name);
        int r = 40 + Integer.parseInt(md5.substring(0, 2), 16) * 200 / 255;
        int g = 40 + Integer.parseInt(md5.substring(2, 4), 16) * 200 / 255;
        int b = 40 + Integer.parseInt(md5.substring(4, 6), 16) * 200 / 255;
        return solid(SIZE, SIZE, r, g, b);
    }

    static byte[] solid(int width, int height, int r, int g, int b) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream zip = new DeflaterOutputStream(pixels);
            for (int y = 0; y < height; y++) {
                zip.write(0); // filter: none
                for (int x = 0; x < width; x++) {
                    zip.write(r);
                    zip.write(g);
                    zip.write(b);
                }
            }
            zip.close();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(2); // colour type: RGB
            h.writeByte(0); // compression
            h.writeByte(0); // filter
            h.writeByte(0); // interlace

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            out.flush();
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
