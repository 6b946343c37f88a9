/*
 * Plain JUnit checks of SrtUtils on temporary .srt files. srtInit loads a path and reports whether
 * any cue was read, and getSrt finds the cue that covers a time in milliseconds. The times trace
 * the conversion: 01:02:03,456 is 3,600,000 + 120,000 + 3,000 + 456 = 3,723,456 ms, the start of
 * cue 2, which ends at 3,725,000. Lookups move forward and then back, so finding a cue must not
 * depend on only moving on from the last hit.
 */
package rzx.kaixuetang.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class SrtUtilsTest {

    private static String write(String text) throws Exception {
        File file = File.createTempFile("cue", ".srt");
        file.deleteOnExit();
        // Written as UTF-8 bytes; deleteOnExit removes the file when the JVM exits.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void parsesCuesAndFindsTheCueAtATime() throws Exception {
        String path = write("1\n00:00:01,000 --> 00:00:02,500\n你好\nHello\n\n"
                + "2\n01:02:03,456 --> 01:02:05,000\n再见\nBye\n");
        assertTrue(SrtUtils.srtInit(path));

        Srt second = SrtUtils.getSrt(3_723_456);
        assertEquals("再见", second.getContextC());
        assertEquals(2, second.getNode());
        assertEquals(3_725_000, second.getEnd());
        // back from the last hit to an earlier cue, and a gap between cues
        assertEquals("Hello", SrtUtils.getSrt(2_500).getContextE());
        // 2,500 ms is cue 1's end and still finds it, so the end counts as inside the cue. 3,000
        // ms falls in the gap before cue 2 and gives null.
        assertNull(SrtUtils.getSrt(3_000));
    }

    @Test
    public void seekingBackIntoAnEarlierCueFindsIt() throws Exception {
        assertTrue(SrtUtils.srtInit(write("1\n00:00:01,000 --> 00:00:02,500\n你好\nHello\n\n"
                + "2\n00:00:04,000 --> 00:00:05,000\n再见\nBye\n")));
        assertEquals("再见", SrtUtils.getSrt(4_500).getContextC());
        assertEquals("你好", SrtUtils.getSrt(1_500).getContextC());
    }

    @Test
    public void aFileWithoutTimingLinesLoadsNothing() throws Exception {
        // The only timing line lacks milliseconds, so no cue is read and the result is false. A
        // path that does not exist also gives false rather than an exception.
        assertFalse(SrtUtils.srtInit(write("just text\n00:00:01 --> 00:00:02\n")));
        assertFalse(SrtUtils.srtInit("/no/such/file.srt"));
    }
}
