/*
 * Fixes BaseSettings' three constructor arguments at -1, false and false.
 */
package app.config

class DefaultSettings : BaseSettings(-1, false, false)
