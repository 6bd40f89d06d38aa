package app.util2;

/**
 * Holds three plain values (an SNTP answer: the server's time, the elapsed time it came at, the round trip).
 * Nothing here keeps duration equal to end minus start.
 */
public final class Timings {
    public long startTime;
    public long endTime;
    public long duration;
}
