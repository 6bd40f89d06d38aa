/*
 * Finds the registration screen's views by id in a view tree and keeps them in fields for the
 * register activity. The constructor walks the root with bindViews, which assigns the top-level
 * containers and hands each page subtree to its own binder: confidential, personal, car, nickname,
 * phone and footer. Each binder scans children from last to first, stores or styles views with
 * known ids, and recurses into any other view group. Text views and buttons get a regular or
 * medium typeface at scale 1 as they are found. Any field whose id is never found stays
 * uninitialized and throws when read.
 */
package app.ui

import activities.RegisterActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.TypefaceHelper
import app.res.ids.ViewIds
import util.PhoneEditTextExt
import util.XScrollView2
import util.XSpinner

class RegisterFormViews(activity: RegisterActivity, root: ViewGroup) {
    val host = activity
    /**
     * host is declared before this init block, so it is already set when bindPersonal builds the
     * city adapter from it. The lateinit fields need no initializer, so declaring them later is
     * harmless.
     */
    init { bindViews(root) }
    lateinit var content: ViewGroup; lateinit var scroll: XScrollView2; lateinit var progress: View
    lateinit var pageConfidential: ViewGroup; lateinit var doge: ImageView
    lateinit var pagePersonal: ViewGroup; lateinit var surname: EditText; lateinit var name: EditText; lateinit var patronymic: EditText; lateinit var dateOfBirth: TextView
    lateinit var focus1: View; lateinit var experience: XSpinner; lateinit var country: XSpinner; lateinit var countryContainer: View; lateinit var reloadRegions: View; lateinit var loadingRegions: View
    lateinit var city: XSpinner
    lateinit var pageCar: ViewGroup; lateinit var carForm: SearchBarController
    lateinit var pageNickname: ViewGroup; lateinit var nicknameHint: TextView; lateinit var loadingNicknames: View; lateinit var nickname: XSpinner; lateinit var nicknameExampleHead: TextView; lateinit var nicknameExample: TextView; lateinit var nicknameNote: TextView
    lateinit var pagePhone: ViewGroup; lateinit var phone: PhoneEditTextExt; lateinit var getPassword: Button; lateinit var password: EditText; lateinit var login: Button; lateinit var noPassword: Button; lateinit var noSms: TextView; lateinit var noSms1: TextView; lateinit var noSms2: Button
    lateinit var back: Button; lateinit var check1: CompoundButton; lateinit var check2: CompoundButton; lateinit var check3: CompoundButton; lateinit var check4: CompoundButton; lateinit var check5: CompoundButton; lateinit var next: Button
    /**
     * Scanning runs from the last child to the first, so when an id occurs twice the lower-index
     * view is assigned last and wins: with Progress at indices 4 and 1, index 4 is stored first
     * and then replaced by index 1.
     */
    private fun bindViews(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            // The action bar subtree is skipped entirely, so no id inside it is ever bound.
            val v = root.getChildAt(i); when (v.id) { ViewIds.actionbar -> {}
                ViewIds.Content -> { content=v as ViewGroup; bindViews(content) }
                // Only the scroll view's first child is searched, and it must be a ViewGroup or
                // the cast throws.
                ViewIds.Scroll -> { scroll=v as XScrollView2; bindViews(scroll.getChildAt(0) as ViewGroup) }
                ViewIds.Progress -> progress = v
                // A matched page goes to its own binder and is not searched further by bindViews,
                // so ids of other sections placed inside it would stay unbound.
                ViewIds.PageConfidential -> { pageConfidential=v as ViewGroup; bindConfidential(pageConfidential) }
                ViewIds.PagePersonal -> { pagePersonal=v as ViewGroup; bindPersonal(pagePersonal) }
                ViewIds.PageCar -> { pageCar=v as ViewGroup; bindCarForm(pageCar) }
                ViewIds.PageNickname -> { pageNickname=v as ViewGroup; bindNickname(pageNickname) }
                ViewIds.PagePhone -> { pagePhone=v as ViewGroup; bindPhone(pagePhone) }
                // The footer itself is not kept; only its buttons and checks are stored.
                ViewIds.Footer -> bindFooter(v as ViewGroup)
                else -> if (v is ViewGroup) bindViews(v) }; --i }
    }
    private fun bindConfidential(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            // The confidentiality text only gets its typeface; no field keeps it.
            val v = root.getChildAt(i); when (v.id) { ViewIds.Confidential -> TypefaceHelper.scaleWithRegularTypeface(1f, v as TextView)
                ViewIds.Doge -> doge = v as ImageView
                else -> if (v is ViewGroup) bindConfidential(v) }; --i } }
    private fun bindPersonal(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            val v = root.getChildAt(i); when (v.id) {
                ViewIds.Surname -> { surname = v as EditText; TypefaceHelper.scaleWithRegularTypeface(1f, surname) }
                ViewIds.Name -> { name = v as EditText; TypefaceHelper.scaleWithRegularTypeface(1f, name) }
                ViewIds.Patronymic -> { patronymic = v as EditText; TypefaceHelper.scaleWithRegularTypeface(1f, patronymic) }
                ViewIds.DateOfBirth -> { dateOfBirth = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, dateOfBirth) }
                ViewIds.Focus1 -> { focus1 = v }
                ViewIds.Experience -> { experience = v as XSpinner }
                // The country container is both stored and searched with this same binder, so
                // views nested inside it are found by the cases here.
                ViewIds.CountryContainer -> { countryContainer =v; bindPersonal(v as ViewGroup) }
                ViewIds.ReloadRegions -> { reloadRegions = v }
                ViewIds.LoadingRegions -> { loadingRegions = v }
                ViewIds.Country -> { country = v as XSpinner }
                // city gets its adapter as soon as it is found, built from host with a
                // single-entry item array.
                ViewIds.City -> { city = v as XSpinner; city.adapter = SpinnerItemAdapter(host, 1, arrayOf(""), 1f) }
                else -> if (v is ViewGroup) bindPersonal(v) }; --i } }
    private fun bindCarForm(root: ViewGroup) {
        // On the CarForm view, a SearchBarController is filled by hand rather than through its
        // bindViews. A LayoutViewBinder binds the form, and each of its brand, model, colour, year
        // and number views goes into a controller field with a different name, so carForm must be
        // read through this mapping; for example, brandText lands in titleView. Descent stops at
        // the matched form.
        var i = root.childCount - 1; while (i >= 0) { val v = root.getChildAt(i); if (v.id == ViewIds.CarForm) { val cf = v as ViewGroup; carForm = SearchBarController().also { it.animationSet =cf; val ib = LayoutViewBinder(0).also{ it.bindViews(cf) }; it.moreViews =ib.brandContainer; it.titleView =ib.brandText; it.progressView=ib.modelText; it.searchPane =ib.colorContainer; it.clearButton =ib.colorText as TextView; it.currentMessage=ib.yearText as TextView; it.searchInput=ib.numberLayout as LinearLayout; it.listView=ib.numberContainer; it.backIcon=ib.numberText } }
            else if (v is ViewGroup) bindCarForm(v); --i } }
    private fun bindNickname(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            val v = root.getChildAt(i); when (v.id) {
                ViewIds.NicknameHint -> { nicknameHint = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, nicknameHint) }
                ViewIds.LoadingNicknames -> { loadingNicknames = v }
                ViewIds.Nickname -> { nickname = v as XSpinner }
                ViewIds.NicknameExampleHead -> { nicknameExampleHead = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, nicknameExampleHead) }
                ViewIds.NicknameExample -> { nicknameExample = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, nicknameExample) }
                ViewIds.NicknameNote -> { nicknameNote = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, nicknameNote) }
                else -> if (v is ViewGroup) bindNickname(v) }; --i } }
    private fun bindPhone(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            val v = root.getChildAt(i); when (v.id) {
                ViewIds.Phone -> { phone = v as PhoneEditTextExt; TypefaceHelper.scaleWithRegularTypeface(1f, phone) }
                // Buttons get the medium typeface and text fields the regular one throughout these
                // binders.
                ViewIds.GetPassword -> { getPassword = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, getPassword) }
                ViewIds.Password -> { password = v as EditText; TypefaceHelper.scaleWithRegularTypeface(1f, password) }
                ViewIds.Login -> { login = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, login) }
                ViewIds.NoPasswordButton -> { noPassword = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, noPassword) }
                ViewIds.NoSms -> { noSms = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, noSms) }
                ViewIds.NoSms1 -> { noSms1 = v as TextView; TypefaceHelper.scaleWithRegularTypeface(1f, noSms1) }
                ViewIds.NoSms2 -> { noSms2 = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, noSms2) }
                else -> if (v is ViewGroup) bindPhone(v) }; --i } }
    private fun bindFooter(root: ViewGroup) {
        var i = root.childCount - 1; while (i >= 0) {
            val v = root.getChildAt(i); when (v.id) {
                ViewIds.Back -> { back = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, back) }
                // Check boxes are stored without any typeface change.
                ViewIds.Check1 -> { check1 = v as CompoundButton }
                ViewIds.Check2 -> { check2 = v as CompoundButton }
                ViewIds.Check3 -> { check3 = v as CompoundButton }
                ViewIds.Check4 -> { check4 = v as CompoundButton }
                ViewIds.Check5 -> { check5 = v as CompoundButton }
                ViewIds.Next -> { next = v as Button; TypefaceHelper.scaleWithMediumTypeface(1f, next) }
                else -> if (v is ViewGroup) bindFooter(v) }; --i } }
}
