/*
 * Describes a component and is built through Builder. The builder gathers dependencies one at a
 * time and build() checks that a factory was set before making the definition.
 */
package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A component: the interface it provides, its dependencies, when it is instantiated and the
 * factory that creates it.
 */
public final class ComponentDefinition<T> {
    public final Class<T> type;
    public final Set<Dependency> dependencies;
    public final int instantiation;
    public final ComponentFactory<T> factory;

    public ComponentDefinition(Class<T> type, Set<Dependency> dependencies, int instantiation, ComponentFactory<T> factory) {
        this.type = type;
        // The set is kept as given, without a copy.
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> type) {
        return new Builder<>(type);
    }

    public static final class Builder<T> {
        public final Class<T> type;
        /**
         * Dependency does not override equals, so two separate required(X) objects are both kept.
         */
        public final Set<Dependency> dependencies = new HashSet<>();
        /**
         * This stays 0 unless set, since build() does not check it.
         */
        public int instantiation;
        public ComponentFactory<T> factory;

        public Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> required(Dependency dependency) {
            this.dependencies.add(dependency);
            return this;
        }

        public ComponentDefinition<T> build() {
            // Only the factory is checked, so a null type passes.
            if (this.factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            // unmodifiableSet returns a read-only view of the builder's own set, so required()
            // calls made after build() still show up in it.
            return new ComponentDefinition<>(this.type, Collections.unmodifiableSet(this.dependencies), this.instantiation, this.factory);
        }
    }
}
