package util3;

/**
 * The route tracker's starting state: no route and no point tracked yet. It carries no data.
 */
public final class DefaultState {
    public static final DefaultState INSTANCE = new DefaultState();

    private DefaultState() {
    }
}
