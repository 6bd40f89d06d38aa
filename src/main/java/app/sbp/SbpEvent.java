/*
 * Base type, with no members, for the screen's events such as DismissEvent and LocaleChangedEvent.
 */
package app.sbp;

public abstract class SbpEvent {

}
