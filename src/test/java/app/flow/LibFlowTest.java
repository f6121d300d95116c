/*
 * Checks that a flow built on AbstractFlow passes its collector to collectSafely, which emits 1, 2
 * and 3 in order, and that runBlocking collects all three into the list.
 */
package app.flow;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import org.junit.Test;

public class LibFlowTest {
    static final class Numbers extends AbstractFlow<Integer> implements FlowBody<Integer> {
        public Object collectSafely(FlowCollector<? super Integer> collector, Continuation<? super Unit> cont) {
            // The collector never suspends, so emit's return value is ignored and the loop runs
            // straight through.
            for (int i = 1; i <= 3; i++) ((FlowCollector<Integer>) collector).emit(i, (Continuation<Unit>) cont);
            return Unit.INSTANCE;
        }
    }

    @Test
    public void collectsEmittedValues() throws Exception {
        List<Integer> got = new ArrayList<>();
        // Returning Unit at once means each value is stored before the next emit.
        FlowCollector<Integer> collector = (value, cont) -> { got.add(value); return Unit.INSTANCE; };
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> new Numbers().collect(collector, cont));
        assertEquals(List.of(1, 2, 3), got);
    }
}
