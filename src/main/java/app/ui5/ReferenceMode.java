package app.ui5;

/** What the reference screen shows: the lessons, or one text of its own (a rule). */
public enum ReferenceMode {
    LESSONS,
    CUSTOM
}
