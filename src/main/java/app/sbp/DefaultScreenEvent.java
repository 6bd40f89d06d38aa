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

    /** My phones are being loaded again. */
    public static final DefaultScreenEvent MyPhonesLoading = new DefaultScreenEvent();

    /** The phone list is being loaded again. */
    public static final DefaultScreenEvent PhoneListLoading = new DefaultScreenEvent();

    /** No bank list to search, or the phone is one the banks do not take. */
    public static final DefaultScreenEvent BanksUnavailable = new DefaultScreenEvent();

}
