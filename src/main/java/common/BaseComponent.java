package common;

import datahandler.ContentHandlerRegistry;

/**
 * Holds the shared content handler registry, created on first use.
 */
public final class BaseComponent {
    public static ContentHandlerRegistry registry;
}
