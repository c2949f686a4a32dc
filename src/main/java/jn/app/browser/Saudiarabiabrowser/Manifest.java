/*
 * Holds this package's C2D_MESSAGE permission name as a constant string.
 */
package jn.app.browser.Saudiarabiabrowser;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "jn.app.browser.Saudiarabiabrowser.permission.C2D_MESSAGE";

    }
}
