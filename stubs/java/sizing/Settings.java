// Stand-in for the Compose settings whose current parameters TaskRunner's last branch hands to the calculator.
package sizing;

public final class Settings {
    public final Params params = new Params();

    public static final class Params {
        public Object value;
    }
}
