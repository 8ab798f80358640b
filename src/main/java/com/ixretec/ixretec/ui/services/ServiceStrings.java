/*
 * Supplies one constant string through a static getter; every call returns the same literal.
 */
package com.ixretec.ixretec.ui.services;

/**
 * The fully qualified class name of the services view model, used as its key.
 */
public final class ServiceStrings {
    public static String get() {
        return "com.ixretec.ixretec.ui.services.ServicesViewModel";
    }
}
