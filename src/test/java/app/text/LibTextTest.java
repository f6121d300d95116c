/*
 * Covers font loading: the typeface cache and what happens when it misses, the handler-based
 * delivery of results to a font callback, and a comparator with two modes.
 */
package app.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.graphics.TypefaceLoader;
import app.res.ResourceFonts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibTextTest {
    /**
     * No provider answers this authority in the test environment.
     */
    private final FontRequest request = new FontRequest("no.such.authority", "no.such.pkg", "name=Roboto", Collections.emptyList());

    @Test
    public void cacheHitElseProviderMissing() {
        FontRequestCache.typefaceCache.put("key", Typeface.MONOSPACE);
        // A cached key returns its typeface without asking a provider; an unknown key with this
        // request yields result code -1.
        assertSame(Typeface.MONOSPACE, FontRequestCache.requestFont("key", RuntimeEnvironment.getApplication(), request, 0).typeface);
        assertEquals(-1, FontRequestCache.requestFont("other", RuntimeEnvironment.getApplication(), request, 0).resultCode);
    }

    @Test
    public void dispatcherPostsOutcomeToCallback() {
        List<Object> got = new ArrayList<>();
        ResultDispatcher dispatcher = new ResultDispatcher(new TypefaceLoader.CallbackAdapter(new ResourceFonts.FontCallback() {
            public void onFontRetrieved(Typeface typeface) { got.add(typeface); }
            public void onFontRetrievalFailed(int reason) { got.add(reason); }
        }), new Handler(Looper.getMainLooper()));
        // FontResult takes either a typeface or an error code. Each result is posted to the main
        // handler, so nothing arrives until the looper idles, and then both arrive in post order.
        dispatcher.dispatchResult(new FontRequestCache.FontResult(Typeface.SERIF));
        dispatcher.dispatchResult(new FontRequestCache.FontResult(-2));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Typeface.SERIF, -2), got);
    }

    @Test
    public void comparatorOrdersAsWritten() {
        byte[][] arrays = {{0, 0}, {9}, {(byte) 0x7F}, {(byte) 0x80}};
        // Mode 0 orders byte arrays by length, then by signed byte value: (byte) 0x80 is -128, so
        // it comes before 9 and 127, and the two-byte array comes last.
        Arrays.sort(arrays, new ArrayOrIntComparator(0));
        assertArrayEquals(new byte[][]{{(byte) 0x80}, {9}, {(byte) 0x7F}, {0, 0}}, arrays);
        List<Integer> ints = new ArrayList<>(Arrays.asList(5, -1, 3, -1));
        // Mode 1 sorts integers in ascending order and keeps duplicates.
        ints.sort(new ArrayOrIntComparator(1));
        assertEquals(Arrays.asList(-1, -1, 3, 5), ints);
    }
}
