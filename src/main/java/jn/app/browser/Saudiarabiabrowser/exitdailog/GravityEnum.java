package jn.app.browser.Saudiarabiabrowser.exitdailog;

/** Represents a method of gravity to position content for a {@link MaterialDialog}.  */
public enum GravityEnum {
    /**
     * Aligns content to the reading start.
     */
    START,
    CENTER,

    /** Gravity end is for languages that read from end-to-start. */
    END
}
