/*
 * Checks that ProxyFactory builds a Greeter proxy whose calls reach the wrapped Impl, so
 * greet(ann) returns hi ann, and that a null handler gives null instead of a proxy.
 */
package app.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.delegate.ProxyTarget;
import org.junit.Test;

public class LibProxyTest {
    public interface Greeter { String greet(String name); }

    static final class Impl implements Greeter, ProxyTarget {
        public String greet(String name) { return "hi " + name; }
    }

    @Test
    public void proxyForwardsToTarget() {
        Greeter proxy = ProxyFactory.createProxy(Greeter.class, new ProxyFactory.DelegatingHandler(new Impl()));
        assertEquals("hi ann", proxy.greet("ann"));
        assertNull(ProxyFactory.createProxy(Greeter.class, null));
    }
}
