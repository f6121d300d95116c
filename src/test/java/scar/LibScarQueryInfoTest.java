/*
 * Checks that a CompletionCounter of 2 runs its completion only after both answers arrive. One
 * answer is the banner signal callback, which stores the QueryInfo's query under its key and the
 * QueryInfo object in the cache. The other is the generator's answer for the rewarded format,
 * counted on the same counter.
 */
package scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.query.QueryInfo;

import counters.CompletionCounter;
import formats.AdFormatType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sessions.AdSession;
import signals.SignalHolder;
import signals.SignalInfoCache;

@RunWith(RobolectricTestRunner.class)
public class LibScarQueryInfoTest {
    @Test
    public void signalsStoredAndCompletionRunsOnceAllAnswered() {
        // A one-element array lets the lambda change the count it captures.
        int[] done = {0};
        CompletionCounter counter = new CompletionCounter(2, () -> done[0]++);
        SignalHolder holder = new SignalHolder(counter, new SignalInfoCache(), null);
        QueryInfo info = new QueryInfo("q1");
        new QueryInfoCallback("gmaScarBiddingBannerSignal", holder).onSuccess(info);
        // One of the two expected answers is in, so the completion has not run yet.
        assertEquals(0, done[0]);
        new ScarQueryInfoGenerator(new AdSession()).generateSignalForFormat(RuntimeEnvironment.getApplication(), AdFormatType.REWARDED, counter, null);
        assertEquals(1, done[0]);
        // The stored signal is the QueryInfo's query string "q1", and the cache keeps the very
        // same QueryInfo object.
        assertEquals("q1", holder.result.signals.get("gmaScarBiddingBannerSignal"));
        assertSame(info, holder.cache.queryInfos.get("gmaScarBiddingBannerSignal"));
    }
}
