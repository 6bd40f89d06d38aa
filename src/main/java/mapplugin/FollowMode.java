/*
 * Two follow modes, HEADING with ordinal 0 and COURSE with ordinal 1.
 */
package mapplugin;

public enum FollowMode {
    HEADING,
    COURSE;

    FollowMode() {
    }
}
