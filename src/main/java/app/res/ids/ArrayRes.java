/*
 * Holds integer ids for array resources, one static field per array, numbered consecutively from
 * 2130903040 up to 2130903049 with no gaps; the fields are not final, so code can reassign them.
 */
package app.res.ids;

public abstract class ArrayRes {
  public static int NoGpsLines = 2130903040;
  public static int VipStatusStartSteps = 2130903041;
  public static int VipStatusVipPhotosSteps = 2130903042;
  public static int car_models = 2130903043;
  public static int cities = 2130903044;
  public static int com_google_android_gms_fonts_certs = 2130903045;
  public static int com_google_android_gms_fonts_certs_dev = 2130903046;
  public static int com_google_android_gms_fonts_certs_prod = 2130903047;
  public static int experiences = 2130903048;
  public static int months_for_format = 2130903049;
}
