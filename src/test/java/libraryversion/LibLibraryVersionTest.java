/*
 * Checks both LibraryVersionComponents factories. The fixed one ignores its container, which is
 * given as null here, and yields LibraryVersion("lib", "1.2"). The context one gets a Context from
 * the container, applies the extractor (here getPackageName) and declares exactly one dependency.
 */
package libraryversion;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import components.ComponentContainer;
import components.ComponentDefinition;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibLibraryVersionTest {
    @Test
    public void componentsGiveTheirVersions() {
        ComponentDefinition<?> fixed = LibraryVersionComponents.createLibraryVersionComponent("lib", "1.2");
        assertEquals(new LibraryVersion("lib", "1.2"), fixed.factory.create(null));
        ComponentDefinition<?> fromContext = LibraryVersionComponents.createContextVersionComponent("app", Context::getPackageName);
        // This container answers every get with the Robolectric application cast to the requested
        // type. Asking for a type the application is not throws ClassCastException.
        ComponentContainer container = new ComponentContainer() {
            public <T> T get(Class<T> type) { return type.cast(RuntimeEnvironment.getApplication()); }
        };
        LibraryVersionInfo info = (LibraryVersionInfo) fromContext.factory.create(container);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), info.getVersion());
        assertEquals(1, fromContext.dependencies.size());
    }
}
