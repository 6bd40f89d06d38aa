package app.ui5;

/**
 * What the reference screen shows (PaddedColorBox by ordinal): the lessons, one lesson, the rules
 * (recommendations), or one rule's text.
 */
public enum ReferenceMode {
    LESSONS,
    LESSON,
    RULES,
    RULE
}
