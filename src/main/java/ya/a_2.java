package ya;

import java.util.Set;

/**
 * A component: its name, the interfaces it provides, its dependencies, how and when it is
 * instantiated, the factory that creates it, and the events it publishes.
 */
public final class a_2<T> {
    public final String a;
    public final Set<?> b;
    public final Set<?> c;
    public final int d;
    public final int e;
    public final d_2<T> f;
    public final Set<?> g;

    public a_2(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation, int type,
               d_2<T> factory, Set<?> publishedEvents) {
        this.a = name;
        this.b = providedInterfaces;
        this.c = dependencies;
        this.d = instantiation;
        this.e = type;
        this.f = factory;
        this.g = publishedEvents;
    }
}
