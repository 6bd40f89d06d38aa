/*
 * Pairs an int code with a message; the empty constructor leaves 0 and null.
 */
package app.util2;

public final class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public ErrorInfo() {
    }
}
