// Stand-in for the calculator that TaskRunner's last branch calls (a Compose calculator under this name).
package logging;

public final class SampleSizeCalculator {
    private SampleSizeCalculator() {
    }

    /** TaskRunner's last branch (a Compose calculator under the same name): a plain stand-in, the items as they are. */
    public Object calculate(Object params, java.util.List items) {
        return items;
    }
}
