package components;

/**
 * Hands a component factory the instances it depends on, by class.
 */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
