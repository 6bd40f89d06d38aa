package app.ui5;

/** What the reference screen shows: the lessons, one lesson, or one text of its own (a rule). */
public enum ReferenceMode {
    LESSONS,
    LESSON,
    CUSTOM
}
