// Stand-in for the android-wheel library's text adapter base (not on Maven Central), under the name its callers
// (app.ui.CalendarDayAdapter2, CalendarDayAdapter3) use: the same base as oe.Do, whose getItemsCount and getItem
// the wheel asks for.
package widgets;

public abstract class CellAdapter extends oe.Do {
}
