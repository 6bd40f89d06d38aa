/*
 * Abstract LocalizedName subtype that declares no members of its own.
 */
package app.search;

public abstract class AbstractLocalizedName extends LocalizedName {

}
