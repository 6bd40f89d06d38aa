/*
 * An empty abstract type with no members.
 */
package app.profile;

public abstract class ProfileDataBase {}
