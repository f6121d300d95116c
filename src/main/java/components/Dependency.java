package components;

/**
 * A component's dependency on another class, which the container must provide.
 */
public final class Dependency {
    public final Class<?> type;

    public Dependency(Class<?> type) {
        this.type = type;
    }

    public static Dependency required(Class<?> type) {
        return new Dependency(type);
    }
}
