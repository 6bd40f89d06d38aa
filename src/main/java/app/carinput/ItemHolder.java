/*
 * Empty abstract base type with no members and no behaviour.
 */
package app.carinput;

public abstract class ItemHolder {}
