package controllers

/** Shows one of a screen's pages by its index (the main screen's order tabs: MainPagerAdapter). */
interface PageController {
    fun show(page: Int)
}
