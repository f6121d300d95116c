/*
 * Checks the coroutine dispatcher built on the main looper's handler: dispatched work waits for
 * the looper, delays follow looper time, and cancelling removes the pending resume.
 */
package app.mainthread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibMainThreadTest {
    @Test
    public void dispatcherRunsCoroutineOnMainLooper() {
        HandlerContext main = new HandlerContext(MainHandlerFactory.INSTANCE.createMainHandler(Looper.getMainLooper()), false);
        List<Looper> ran = new ArrayList<>();
        // With DEFAULT start the body is posted to the handler, so nothing runs until the main
        // looper is idled; it then runs on that looper.
        BuildersKt.launch(GlobalScope.INSTANCE, main, CoroutineStart.DEFAULT, (scope, cont) -> {
            ran.add(Looper.myLooper());
            return Unit.INSTANCE;
        });
        assertEquals(0, ran.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Looper.getMainLooper()), ran);
        // UNDISPATCHED runs the body at once up to delay, which schedules a resume 1000 ms ahead.
        // Idling 999 ms is not enough; one more millisecond completes the job.
        Job delayed = BuildersKt.launch(GlobalScope.INSTANCE, main, CoroutineStart.UNDISPATCHED, (scope, cont) -> DelayKt.delay(1000, cont));
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertFalse(delayed.isCompleted());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(delayed.isCompleted());
        Job cancelled = BuildersKt.launch(GlobalScope.INSTANCE, main, CoroutineStart.UNDISPATCHED, (scope, cont) -> DelayKt.delay(1000, cont));
        // Cancelling takes the scheduled resume off the queue and leaves no pending task, which
        // the shadow reports as a next time of zero.
        cancelled.cancel(null);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
