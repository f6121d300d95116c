// Stand-in for Firebase's component registrar interface (not served here): a library hands its
// components through getComponents().
package com.google.firebase.components;

import java.util.List;

import components.Component;

public interface ComponentRegistrar {
    List<Component<?>> getComponents();
}
