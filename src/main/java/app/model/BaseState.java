/*
 * Empty abstract base type; it declares no fields or methods of its own.
 */
package app.model;

public abstract class BaseState {}
