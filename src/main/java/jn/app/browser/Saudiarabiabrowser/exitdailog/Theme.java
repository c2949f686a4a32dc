package jn.app.browser.Saudiarabiabrowser.exitdailog;

/** Theme used by a {@link MaterialDialog}. */
public enum Theme {
    /**
     * Light dialog background.
     */
    LIGHT,
    DARK
}
