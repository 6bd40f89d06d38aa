/*
 * Shares one boolean across threads; being volatile, each write is seen by later reads on other
 * threads.
 */
package app.ui;

public final class FlagHolder {
  public volatile boolean active;
}
