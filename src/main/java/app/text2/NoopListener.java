/*
 * Implements yf.lpt6 with an empty l, so both the time and the continuation are ignored.
 */
package app.text2;

public final class NoopListener implements yf.lpt6 {
    @Override
    public final void l(long time, yf.case_ continuation) {
    }
}
