/*
 * Stateless SbpEvent with one shared INSTANCE, so it can be compared by identity.
 */
package app.sbp;

public final class DismissEvent extends SbpEvent {

  public static final DismissEvent INSTANCE = new DismissEvent();

}
