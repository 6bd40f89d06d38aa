package app.text.selection

/**
 * The edit-command callback a text field's input session gets (ActionLambda 11): kind 12 hands the
 * commands to the field's edit processor and the new value to its value-change callback. The
 * processor and the keyboard are plain stand-ins here, so the commands change nothing.
 * Kind 9 is the reference screen's list of rules (ScreenComposables.itemListOrLoading: the rules,
 * the arrow icon, the screen's callbacks); its rows (LazyListItem) are left out of the build with
 * that screen, so the list stays empty here.
 */
class EditTextInvoker(
    @JvmField val processor: Any?,
    @JvmField val onValueChange: Any?,
    @JvmField val session: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Unit
}
