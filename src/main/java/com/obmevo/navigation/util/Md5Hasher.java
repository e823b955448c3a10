/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as uppercase hex. Each md5Hex
 * call makes a fresh instance whose state, count and buffer carry the running hash:
 * updateFromStream and update feed bytes, filling the 64-byte buffer and calling transform on each
 * full block. md5Hex then appends padding and the bit length through update and encodes the state
 * into digest. The padding step must come after the feeding step, since padLen is taken from the
 * byte count it leaves.
 */
package com.obmevo.navigation.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class Md5Hasher {
    /**
     * Only the first padLen bytes are passed to update, and padLen is 1 to 64, so the table is
     * never overrun.
     */
    static final byte[] PADDING = { -128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,

    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,

    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,

    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    /**
     * Four running chaining words; transform adds each block's result into them, and encode later
     * takes only their low 32 bits.
     */
    private long[] state = new long[4];

    /**
     * Message length in bits: count[0] takes the running sum and count[1] the carries plus the
     * bits shifted out by length >>> 29.
     */
    private long[] count = new long[2];

    /**
     * Holds the partial block; bytes sit from (count[0] >>> 3) & 63 until 64 are gathered.
     */
    private byte[] buffer = new byte[64];

    /**
     * Filled only at the end of md5Hex, little-endian from state.
     */
    private byte[] digest = new byte[16];

    public Md5Hasher() {
        reset();
    }

    /**
     * Clears the bit count and loads the fixed starting chaining words.
     */
    private void reset() {
        count[0] = 0L;
        count[1] = 0L;

        state[0] = 1732584193L;
        state[1] = 4023233417L;
        state[2] = 2562383102L;
        state[3] = 271733878L;
    }

    /**
     * One step of the first group: mixes b, c and d bitwise, adds message word k, step constant i
     * and a, rotates left by s, then adds b.
     */
    private static long roundF(long a, long b, long c, long d, long k, long s,
            long i) {
        long t = ((b & c | (b ^ 0xFFFFFFFFFFFFFFFFL) & d) + k + i + a);

        // The int casts make this a 32-bit rotation: the low 32 bits of t move left by s and the
        // bits pushed out come back on the right.
        return ((int) t >>> (int) (32L - s) | (int) t << (int) s) + b;
    }

    /**
     * Same shape as roundF, with the mix b & d | c & ~d.
     */
    private static long roundG(long a, long b, long c, long d, long k, long s,
            long i) {
        long t = ((b & d | c & (d ^ 0xFFFFFFFFFFFFFFFFL)) + k + i + a);

        return ((int) t >>> (int) (32L - s) | (int) t << (int) s) + b;
    }

    /**
     * Same shape as roundF, with the mix b ^ c ^ d.
     */
    private static long roundH(long a, long b, long c, long d, long k, long s,
            long i) {
        long t = (b ^ c ^ d) + k + i + a;

        return ((int) t >>> (int) (32L - s) | (int) t << (int) s) + b;
    }

    /**
     * Same shape as roundF, with the mix (b | ~d) ^ c.
     */
    private static long roundI(long a, long b, long c, long d, long k, long s,
            long i) {
        long t = ((b | d ^ 0xFFFFFFFFFFFFFFFFL) ^ c) + k + i + a;

        return ((int) t >>> (int) (32L - s) | (int) t << (int) s) + b;
    }

    /**
     * Adds length bytes read from stream: tops up the buffered block, hashes whole 64-byte blocks
     * read straight from the stream, and keeps the leftover in buffer; returns false if a read
     * throws.
     */
    private boolean updateFromStream(InputStream stream, long length) {
        int bufferIndex = 0;

        int bufferSpace = 0;

        int partLength = 0;

        int index = 0;

        byte[] temp = new byte[64];

        // Bytes already waiting in buffer, e.g. count[0] = 80 bits gives index 10.
        bufferIndex = (int) (count[0] >>> 3) & 0x3F;

        // A sum smaller than what was added means the low word wrapped, so one is carried into
        // count[1].
        if ((count[0] += length << 3) < length << 3) {
            count[1] += 1L;
        }
        count[1] += (length >>> 29);

        bufferSpace = 64 - bufferIndex;

        if (length >= bufferSpace) {
            byte[] buf = new byte[bufferSpace];
            try {
                stream.read(buf, 0, bufferSpace);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            copyBytes(buffer, buf, bufferIndex, 0, bufferSpace);

            transform(buffer);

            // Each pass reads one full block into temp and stops once fewer than 64 bytes remain;
            // length 100 with bufferSpace 54 runs no passes.
            for (partLength = bufferSpace; partLength + 63 < length; partLength += 64) {
                try {
                    stream.read(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                transform(temp);
            }

            bufferIndex = index = 0;
        } else {
            partLength = 0;
        }
        // The tail, shorter than 64 bytes, goes into buffer at bufferIndex for a later call to
        // complete.
        byte[] buf = new byte[(int) (length - partLength)];

        try {
            stream.read(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        copyBytes(buffer, buf, bufferIndex, index, buf.length);

        return true;
    }

    /**
     * Same buffering as updateFromStream but from an array; md5Hex uses it for the padding and the
     * 8 length bytes. With 10 bytes buffered and length 100, 54 bytes fill the block, it is
     * transformed, and the last 46 are copied to buffer from index 0.
     */
    private void update(byte[] buf, int length) {
        int bufferIndex = 0;

        int bufferSpace = 0;

        byte[] temp = new byte[64];

        int i = 0;

        bufferIndex = (int) (count[0] >>> 3) & 0x3F;

        if ((count[0] += (length << 3)) < (length << 3)) {
            count[1] += 1L;
        }
        count[1] += (length >>> 29);

        bufferSpace = 64 - bufferIndex;

        if (length >= bufferSpace) {
            copyBytes(buffer, buf, bufferIndex, 0, bufferSpace);

            transform(buffer);

            for (i = bufferSpace; i + 63 < length; i += 64) {
                copyBytes(temp, buf, 0, i, 64);
                transform(temp);
            }

            bufferIndex = 0;
        } else {
            i = 0;
        }

        copyBytes(buffer, buf, bufferIndex, i, length - i);
    }

    private static void copyBytes(byte[] dest, byte[] src, int destPos, int srcPos,
            int length) {
        for (int i = 0; i < length; ++i) {
            dest[destPos + i] = src[srcPos + i];
        }
    }

    /**
     * Hashes one 64-byte block into state: four groups of 16 steps, each step updating one of a,
     * b, c, d in turn, with the message words taken in a different order per group.
     */
    private void transform(byte[] buf) {
        long a = state[0], b = state[1], c = state[2], d = state[3];

        long[] x = new long[16];

        // Builds 16 words little-endian: byte j becomes the lowest byte of word j / 4.
        for (int i = 0, j = 0; j < 64; ++i, j += 4) {
            x[i] = toUnsigned(buf[j]) | toUnsigned(buf[j + 1]) << 8
                    | toUnsigned(buf[j + 2]) << 16 | toUnsigned(buf[j + 3]) << 24;
        }

        a = roundF(a, b, c, d, x[0], 7L, 3614090360L);

        d = roundF(d, a, b, c, x[1], 12L, 3905402710L);
        c = roundF(c, d, a, b, x[2], 17L, 606105819L);
        b = roundF(b, c, d, a, x[3], 22L, 3250441966L);
        a = roundF(a, b, c, d, x[4], 7L, 4118548399L);
        d = roundF(d, a, b, c, x[5], 12L, 1200080426L);
        c = roundF(c, d, a, b, x[6], 17L, 2821735955L);
        b = roundF(b, c, d, a, x[7], 22L, 4249261313L);
        a = roundF(a, b, c, d, x[8], 7L, 1770035416L);
        d = roundF(d, a, b, c, x[9], 12L, 2336552879L);
        c = roundF(c, d, a, b, x[10], 17L, 4294925233L);
        b = roundF(b, c, d, a, x[11], 22L, 2304563134L);
        a = roundF(a, b, c, d, x[12], 7L, 1804603682L);
        d = roundF(d, a, b, c, x[13], 12L, 4254626195L);
        c = roundF(c, d, a, b, x[14], 17L, 2792965006L);
        b = roundF(b, c, d, a, x[15], 22L, 1236535329L);

        a = roundG(a, b, c, d, x[1], 5L, 4129170786L);
        d = roundG(d, a, b, c, x[6], 9L, 3225465664L);
        c = roundG(c, d, a, b, x[11], 14L, 643717713L);
        b = roundG(b, c, d, a, x[0], 20L, 3921069994L);
        a = roundG(a, b, c, d, x[5], 5L, 3593408605L);
        d = roundG(d, a, b, c, x[10], 9L, 38016083L);
        c = roundG(c, d, a, b, x[15], 14L, 3634488961L);
        b = roundG(b, c, d, a, x[4], 20L, 3889429448L);
        a = roundG(a, b, c, d, x[9], 5L, 568446438L);
        d = roundG(d, a, b, c, x[14], 9L, 3275163606L);
        c = roundG(c, d, a, b, x[3], 14L, 4107603335L);
        b = roundG(b, c, d, a, x[8], 20L, 1163531501L);
        a = roundG(a, b, c, d, x[13], 5L, 2850285829L);
        d = roundG(d, a, b, c, x[2], 9L, 4243563512L);
        c = roundG(c, d, a, b, x[7], 14L, 1735328473L);
        b = roundG(b, c, d, a, x[12], 20L, 2368359562L);

        a = roundH(a, b, c, d, x[5], 4L, 4294588738L);
        d = roundH(d, a, b, c, x[8], 11L, 2272392833L);
        c = roundH(c, d, a, b, x[11], 16L, 1839030562L);
        b = roundH(b, c, d, a, x[14], 23L, 4259657740L);
        a = roundH(a, b, c, d, x[1], 4L, 2763975236L);
        d = roundH(d, a, b, c, x[4], 11L, 1272893353L);
        c = roundH(c, d, a, b, x[7], 16L, 4139469664L);
        b = roundH(b, c, d, a, x[10], 23L, 3200236656L);
        a = roundH(a, b, c, d, x[13], 4L, 681279174L);
        d = roundH(d, a, b, c, x[0], 11L, 3936430074L);
        c = roundH(c, d, a, b, x[3], 16L, 3572445317L);
        b = roundH(b, c, d, a, x[6], 23L, 76029189L);
        a = roundH(a, b, c, d, x[9], 4L, 3654602809L);
        d = roundH(d, a, b, c, x[12], 11L, 3873151461L);
        c = roundH(c, d, a, b, x[15], 16L, 530742520L);
        b = roundH(b, c, d, a, x[2], 23L, 3299628645L);

        a = roundI(a, b, c, d, x[0], 6L, 4096336452L);
        d = roundI(d, a, b, c, x[7], 10L, 1126891415L);
        c = roundI(c, d, a, b, x[14], 15L, 2878612391L);
        b = roundI(b, c, d, a, x[5], 21L, 4237533241L);
        a = roundI(a, b, c, d, x[12], 6L, 1700485571L);
        d = roundI(d, a, b, c, x[3], 10L, 2399980690L);
        c = roundI(c, d, a, b, x[10], 15L, 4293915773L);
        b = roundI(b, c, d, a, x[1], 21L, 2240044497L);
        a = roundI(a, b, c, d, x[8], 6L, 1873313359L);
        d = roundI(d, a, b, c, x[15], 10L, 4264355552L);
        c = roundI(c, d, a, b, x[6], 15L, 2734768916L);
        b = roundI(b, c, d, a, x[13], 21L, 1309151649L);
        a = roundI(a, b, c, d, x[4], 6L, 4149444226L);
        d = roundI(d, a, b, c, x[11], 10L, 3174756917L);
        c = roundI(c, d, a, b, x[2], 15L, 718787259L);
        b = roundI(b, c, d, a, x[9], 21L, 3951481745L);

        // Adding the working words back chains this block onto the ones before it.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * Writes len bytes, four per input word with the lowest byte first, so only the low 32 bits of
     * each long are used.
     */
    private static void encode(byte[] output, long[] input, int len) {
        int i = 0;

        for (int j = 0; j < len; ++i, j += 4) {
            output[j] = ((byte) (input[i] & 0xFFL));
            output[j + 1] = ((byte) (input[i] >>> 8 & 0xFFL));
            output[j + 2] = ((byte) (input[i] >>> 16 & 0xFFL));
            output[j + 3] = ((byte) (input[i] >>> 24 & 0xFFL));
        }
    }

    /**
     * Keeps the byte's 8 bits as 0..255, e.g. -1 becomes 255, so OR-ing into words adds no sign
     * bits.
     */
    private static long toUnsigned(byte value) {
        if (value < 0) {
            return 0xFF & value;
        } else {
            return value;
        }
    }

    public static String md5Hex(String origin) {
        byte bytes[] = null;
        try {
            bytes = origin.getBytes("UTF-8");
        } catch (UnsupportedEncodingException uee) {
            // Falls back to the platform default charset only if UTF-8 is unavailable.
            bytes = origin.getBytes();
        }

        Md5Hasher md5 = new Md5Hasher();

        md5.reset();

        md5.updateFromStream(new ByteArrayInputStream(bytes), bytes.length);

        byte[] bits = new byte[8];

        // The length is captured before padding, since the update calls below also raise count.
        encode(bits, md5.count, 8);

        int index = (int) (md5.count[0] >>> 3) & 0x3F;

        // Pads so that index plus padLen is 56 modulo 64, leaving room for the 8 length bytes:
        // index 10 gives 46, index 60 gives 60.
        int padLen = index < 56 ? 56 - index : 120 - index;

        md5.update(PADDING, padLen);

        md5.update(bits, 8);

        encode(md5.digest, md5.state, 16);

        StringBuilder result = new StringBuilder();
        for (byte b: md5.digest) {
            // %02X prints each byte as two unsigned digits, so negative bytes still give two chars
            // and the result has 32.
            result.append(String.format(Locale.US, "%02X", b));
        }
        return result.toString();
    }

}
