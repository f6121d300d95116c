/*
 * Runs the startup initializer over three test initializers: Second depends on First, and Loop
 * depends on itself. The static order list records each create call, which shows First ran before
 * Second. Discovery reads initializer class names from the metadata bundle. doInitialize, given an
 * empty set of classes in progress, returns an initializer's result or fails on a cycle.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibStartupTest {
    /**
     * Shared by all initializers and not cleared in this class, so it holds every create call made
     * here.
     */
    static final List<String> order = new ArrayList<>();

    public static class First implements Initializer<String> {
        public String create(Context c) { order.add("first"); return "1"; }
        public List dependencies() { return Collections.emptyList(); }
    }
    public static class Second implements Initializer<String> {
        public String create(Context c) { order.add("second"); return "2"; }
        public List dependencies() { return Collections.singletonList(First.class); }
    }
    public static class Loop implements Initializer<String> {
        public String create(Context c) { return "x"; }
        public List dependencies() { return Collections.singletonList(Loop.class); }
    }

    @Test
    public void runsDependenciesFirstAndRefusesCycle() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        Bundle meta = new Bundle();
        // Only Second is named; First is reached through Second's dependencies.
        meta.putString(Second.class.getName(), "androidx.startup");
        initializer.discoverAndInitialize(meta);
        assertEquals(List.of("first", "second"), order);
        assertEquals("2", initializer.doInitialize(Second.class, new HashSet()));
        try {
            // Loop lists itself, so initializing it meets itself while still in progress; the
            // StartupException's cause reports Cycle detected.
            initializer.doInitialize(Loop.class, new HashSet());
            throw new AssertionError("cycle accepted");
        } catch (StartupException e) {
            assertTrue(e.getCause().getMessage().contains("Cycle detected"));
        }
    }
}
