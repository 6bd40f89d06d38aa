/*
 * Source of an OrderInfo, read through its single getParameters method.
 */
package app.request;

public interface ParamsProvider {
    OrderInfo getParameters();
}
