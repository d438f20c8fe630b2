/*
 * Robolectric tests pin down Encoding's static helpers: MD5 text, the value held for each
 * placement name, a bitmap turned into PNG bytes and into Base64 text, the write of config.txt,
 * the average colour of a bitmap, and SecurityTest. Each test builds its own input and calls
 * Encoding directly, so no test depends on another.
 */
package tv.dordelix.tvremote.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Native graphics mode makes Robolectric really encode, decode and read bitmap pixels, which the
 * pixel checks below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncodingTest {

    /**
     * Each byte must become two hex digits, so 0x00 gives "00"; dropping a leading zero would
     * shorten the 32-character result.
     */
    @Test
    public void md5KeepsLeadingZeros() {
        // The digest of "" holds the bytes 0x00, 0x04 and 0x09.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Encoding.MD5(""));
    }

    @Test
    public void decodingGivesTheValueHeldForEachPlacement() {
        String go = "Y2EtYXBwLXB1Yi0xNDY3ODM0MTQ3MzcyNDc2LzQ0NDIyMjQ5NjUK";
        String[][] held = {
            {"gosurvey1", go}, {"gomain", go}, {"goshare", go}, {"gosuggestion", go},
            {"gomodel", go}, {"goinstruc", go},
            {"fbsurvey2", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjMzOTcxOTQzMzIwCg=="},
            {"fbsurvey3", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM3MTU1Mjc2MzM1"},
            {"fbsurvey4", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM3ODM1Mjc2MjY3"},
            {"fbsurvey5", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM4MzM4NjA5NTUw"},
            {"fbsettings", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM4OTkxOTQyODE4"},
            {"settings-nat", "MTA1MDYzMjc3NTI3Njc3M18xMDUwNjM5NjgxOTQyNzQ5"},
        };
        for (String[] placement : held) {
            String value = Encoding.Decoding(placement[0]);
            // The decoded value is encoded again from its default-charset bytes with NO_WRAP and
            // compared with the held text; the placement name is the assertion message, so a
            // failure names its entry.
            assertEquals(placement[0], placement[1],
                    Base64.encodeToString(value.getBytes(), Base64.NO_WRAP));
        }
        // A name outside the table gives null.
        assertNull(Encoding.Decoding("unknown"));
    }

    @Test
    public void logoBecomesPngAndOneLineOfBase64WithTheSamePixels() {
        Bitmap logo = Bitmap.createBitmap(new int[] {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE},
                2, 2, Bitmap.Config.ARGB_8888);
        byte[] png = Encoding.convertLogo(logo);
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(logo));

        String text = Encoding.getBytes(logo);
        // The text must hold no line break, such as Base64.DEFAULT encoding would insert; decoding
        // with DEFAULT still reads it.
        assertFalse(text.contains("\n"));
        byte[] decoded = Base64.decode(text, Base64.DEFAULT);
        assertTrue(BitmapFactory.decodeByteArray(decoded, 0, decoded.length).sameAs(logo));
    }

    @Test
    public void writeToFileReplacesWhatConfigHeld() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The first text is longer so that only a full replace passes: appending would leave "a
        // longer first textsecond", and writing over it without truncating would leave "seconder
        // first text".
        Encoding.writeToFile("a longer first text", context);
        Encoding.writeToFile("second", context);
        assertEquals("second",
                new String(Files.readAllBytes(context.getFileStreamPath("config.txt").toPath())));
    }

    @Test
    public void writeToFileOnlyLogsAFailure() {
        Context failing = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
                throw new FileNotFoundException(name);
            }
        };
        Encoding.writeToFile("data", failing);
        // writeToFile must catch the exception instead of throwing it, and must log exactly one
        // entry under the tag "Exception".
        assertEquals(1, ShadowLog.getLogsForTag("Exception").size());
    }

    @Test
    public void dominantColorIsTheAverage() {
        // Two red and two blue pixels average to 255 * 2 / 4 = 127.5 in red and in blue, and to 0
        // in green; the delta of 1 accepts either rounding.
        Bitmap bitmap = Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE, Color.BLUE, Color.RED},
                2, 2, Bitmap.Config.ARGB_8888);
        int color = Encoding.getDominantColor(bitmap);
        assertEquals(0x80, Color.red(color), 1);
        assertEquals(0, Color.green(color));
        assertEquals(0x80, Color.blue(color), 1);
    }

    @Test
    public void securityTestIsAlwaysTrue() {
        // A set-up activity with 1 and a null activity with -1 both give true.
        assertTrue(Encoding.SecurityTest(Robolectric.buildActivity(Activity.class).setup().get(), 1));
        assertTrue(Encoding.SecurityTest(null, -1));
    }
}
