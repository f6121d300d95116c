package app.mainthread;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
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
        BuildersKt.launch(GlobalScope.INSTANCE, main, CoroutineStart.DEFAULT, (scope, cont) -> {
            ran.add(Looper.myLooper());
            return Unit.INSTANCE;
        });
        assertEquals(0, ran.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(Looper.getMainLooper()), ran);
    }
}
