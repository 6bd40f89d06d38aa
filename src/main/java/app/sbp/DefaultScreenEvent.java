package app.sbp;

/**
 * The constants carry no fields, so they can only be told apart by reference.
 */
public final class DefaultScreenEvent extends SbpEvent {

    public static final DefaultScreenEvent DEFAULT = new DefaultScreenEvent();

    public static final DefaultScreenEvent PENDING = new DefaultScreenEvent();

    public static final DefaultScreenEvent CONFIRMED = new DefaultScreenEvent();

    public static final DefaultScreenEvent CANCELLED = new DefaultScreenEvent();

    public static final DefaultScreenEvent TIMEOUT = new DefaultScreenEvent();

}
