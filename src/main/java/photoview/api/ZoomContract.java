/*
 * Declares no members, so it serves only as a type.
 */
package photoview.api;

public interface ZoomContract {
}
