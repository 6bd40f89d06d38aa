package app.util;

/** Failures of the checks the compiled code makes: a null where a value must be, a branch that cannot be reached. */
public final class Checks {
    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
