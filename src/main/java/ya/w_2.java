package ya;

/**
 * The container a component factory creates its instance from.
 */
public interface w_2 {
}
