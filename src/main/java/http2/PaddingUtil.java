package http2;

import java.io.IOException;

public abstract class PaddingUtil {
    public static int dataLength(int len, int ret, final int padding) throws IOException {
        // flag 0x8 marks a padded frame, whose pad-length byte is not data
        if ((ret & 8) != 0) len--;
        // Padding larger than the remaining length is a protocol error.
        if (padding > len) {
            throw new IOException(s8.s_2.f("PROTOCOL_ERROR padding ", padding, len, " > remaining length "));
        }
        // Example: len 10 with flag 8 and padding 3 gives 9 - 3 = 6.
        ret = len - padding;
        return ret;
    }
}
