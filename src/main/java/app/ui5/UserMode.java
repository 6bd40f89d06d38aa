/*
 * Four user modes, each carrying an int code equal to its ordinal.
 */
package app.ui5;

public enum UserMode {
   REQUEST_RIDE(0),
   WORK(1),
   CLIENT(2),
   LESSONS(3);

   public final int code;

   private UserMode(int code) {
      this.code = code;
   }
}
