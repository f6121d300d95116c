package ya;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Turns the components of a registrar into the list that gets registered.
 */
public interface e_2 {
    List<a_2<?>> a(ComponentRegistrar registrar);
}
