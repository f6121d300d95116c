/*
 * Checks that AppRuntime runs posted work on the main looper once that looper idles, and that
 * mainExecutor runs tasks on a worker thread whose name has the disk I/O prefix the assertion
 * expects.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LibCoreTest {
    @Test
    public void postsToMainAndRunsOnExecutor() throws Exception {
        List<Looper> ran = new ArrayList<>();
        AppRuntime.getInstance().postToMainThread(() -> ran.add(Looper.myLooper()));
        // The main looper runs the posted task only when idled, so ran is empty before this call.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Looper.getMainLooper()), ran);
        CompletableFuture<String> thread = new CompletableFuture<>();
        AppRuntime.mainExecutor.execute(() -> thread.complete(Thread.currentThread().getName()));
        // The five-second limit makes a stuck executor fail the test instead of blocking it.
        assertTrue(thread.get(5, TimeUnit.SECONDS).startsWith("arch_disk_io_"));
    }
}
