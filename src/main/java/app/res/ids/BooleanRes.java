/*
 * Holds integer ids for boolean resources, mostly screen-layout flags, one static field per flag.
 * The numbers rise from 2131034114 but skip some values, such as 2131034124, 2131034126 and
 * 2131034128, so ids here are not a contiguous range.
 */
package app.res.ids;

public abstract class BooleanRes {
  public static int account_confirm_landscape = 2131034114;
  public static int actionbar_balance_one_line = 2131034115;
  public static int actionbar_balance_one_line_large_text_size = 2131034116;
  public static int allow_larger_bonus_price_label = 2131034117;
  public static int allow_vertical_order_timer = 2131034118;
  public static int is_large = 2131034119;
  public static int is_tablet = 2131034120;
  public static int is_terminals_wide = 2131034121;
  public static int landscape = 2131034122;
  public static int low_screen = 2131034123;
  public static int messages_show_soft_keyboard = 2131034125;
  public static int stats_landscape = 2131034127;
  public static int vip_car_single_line = 2131034129;
}
