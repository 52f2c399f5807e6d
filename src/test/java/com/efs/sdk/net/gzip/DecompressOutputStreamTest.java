/*
 * Checks DecompressOutputStream.wrap: gzip bytes written to the wrapper come out as the original
 * bytes in the target stream once it is closed, and bytes that are not gzip end in an IOException
 * from write or close. The third test writes several kilobytes of such bytes under a 10 s timeout,
 * so a write or close that hangs fails the test instead of stalling the run.
 */
package com.efs.sdk.net.gzip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class DecompressOutputStreamTest {

    @Test
    public void gunzipsWhatIsWrittenToIt() throws Exception {
        // 500 copies of a 10-byte phrase make 5000 bytes, repetitive enough to compress well, so
        // the wrapper has to expand its input.
        byte[] text = "ad config ".repeat(500).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        // Closing the GZIPOutputStream writes the gzip trailer; without it the compressed bytes
        // would be incomplete.
        try (GZIPOutputStream gzip = new GZIPOutputStream(gzipped)) {
            gzip.write(text);
        }
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        DecompressOutputStream out = DecompressOutputStream.wrap(target);
        out.write(gzipped.toByteArray());
        // The target is compared only after close().
        out.close();
        assertArrayEquals(text, target.toByteArray());
    }

    @Test
    public void closeFailsOnDataThatIsNotGzip() {
        DecompressOutputStream out = DecompressOutputStream.wrap(new ByteArrayOutputStream());
        try {
            out.write("not gzip at all".getBytes(StandardCharsets.UTF_8));
            out.close();
            fail("close() took data that is not gzip");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof IOException);
        }
    }

    @Test(timeout = 10000)
    public void moreDataThanThePipeHoldsThatIsNotGzipFailsAtOnce() {
        DecompressOutputStream out = DecompressOutputStream.wrap(new ByteArrayOutputStream());
        try {
            // 15 bytes times 500 is 7500 bytes, far more than the single copy in the previous
            // test.
            out.write("not gzip at all".repeat(500).getBytes(StandardCharsets.UTF_8));
            out.close();
            fail("took data that is not gzip");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof IOException);
        }
    }
}
