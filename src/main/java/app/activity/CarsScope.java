/*
 * Empty marker interface; CarsViewModel implements it, and kind 0 CarsComposableLambda expects it.
 */
package app.activity;

public interface CarsScope {
}
