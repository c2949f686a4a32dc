package jn.app.browser.Saudiarabiabrowser.exitdailog;

/**
 * All possible actions that may be associated with a {@link MaterialDialog}.
 */
public enum DialogAction {

    /**
     * Action bound to the confirming button.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
