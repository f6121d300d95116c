package ya;

/**
 * Creates a component's instance from the container that holds its dependencies.
 */
public interface d_2<T> {
    T c(w_2 container);
}
