package app.util2;

/**
 * Holds three plain values. Nothing here keeps total equal to end minus start.
 */
public final class Timings {
    public long start;
    public long end;
    public long total;
}
