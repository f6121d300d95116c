package config;

import encoding.ObjectEncoder;

/**
 * Registers the encoder used for a type; calls can be chained.
 */
public interface Configurator<T> {
    Configurator<T> registerEncoder(Class type, ObjectEncoder encoder);
}
