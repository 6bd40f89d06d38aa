package activities

import activities.inputCar.RegisterInputCar.RegisterInputCarActivity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.XAlertDialog
import androidx.lifecycle.lifecycleScope
import app.App
import app.AppState
import app.connection.City
import app.connection.Disposable
import app.connection.ResourceLookup
import app.model2.AppConfig
import app.model2.Driver
import app.res.ids.LayoutRes
import app.res.ids.StringRes
import app.res.ids.ViewIds
import app.sound.DialogParamsPool
import app.tasks.RequestState
import app.tasks.TelemetryCollector
import app.ui.ActionClickListener
import app.ui.CalendarAdapter2
import app.ui.CalendarDayAdapter
import app.ui.CalendarDayAdapter2
import app.ui.ClickHandler
import app.ui.DeferredAction
import app.ui.DialogButtonHandler
import app.ui.DialogClickListener
import app.ui.ExperienceAdapter
import app.ui.FocusChangeHandler
import app.ui.FocusRunnable
import app.ui.FocusScrollListener
import app.ui.InputSanitizingWatcher
import app.ui.ItemClickListener3
import app.ui.KeyboardVisibilityListener
import app.ui.LinkSpan
import app.ui.RegisterCallback
import app.ui.RegisterDialogListener
import app.ui.RegisterDialogTask
import app.ui.RegisterFormViews
import app.ui.RegisterLifecycleBlock
import app.ui.RegisterLocationCallback
import app.ui.RegisterResponseHandler
import app.ui.RegisterResultCallback
import app.ui.RegisterSpinnerListener
import app.ui.RegisterSpinnerListener2
import app.ui.RegisterStepClickListener
import app.ui.RegisterTouchListener
import app.ui.SimpleActivity
import app.ui.SpinnerAdapter2
import app.ui.DropdownItemAdapter
import app.ui.StateCallback
import app.ui.Tags
import app.ui.ViewClickListener
import app.util2.ErrorReporter
import java.util.Calendar
import kankan.wheel.widget.WheelView
import kotlinx.coroutines.launch
import app.ui.CalcRequest
import app.ui.LoadState

/**
 * Registration of a new driver, one page at a time: the note on personal data (step 1), the
 * personal data (2), the car (3, entered in RegisterInputCarActivity), the nickname (4) and the
 * phone, which gets a password by SMS and logs the new driver in (5). Each page's fields go to the
 * server (register_set) as the driver leaves the page; the driver the server keeps comes back with
 * the sync and fills the fields the driver has not edited since (Tags). App.loginFlags bit 1 brings
 * a restarted app back here.
 */
class RegisterActivity : SimpleActivity(), StateCallback {
    @JvmField var formViews: RegisterFormViews? = null
    /** The page shown, 1 to 5. */
    @JvmField var step = 1
    /** Set while the driver goes forward: the answer to the page's data opens the next page. */
    @JvmField var movingForward = false
    /** The regions table awaited before the personal page can show its country and city. */
    @JvmField var requestState: RequestState = RequestState.NONE
    @JvmField var regionsRequestState: RequestState = RequestState.NONE
    @JvmField var regionsRequestCount = 0
    /** The country picked (the parent of the cities listed), its position in the country list. */
    @JvmField var selectedIndex = 0
    @JvmField var selectedCityId = 0
    /** The position picked in the experience list (0: none yet). */
    @JvmField var experiencePosition = 0
    @JvmField var selectedNickname: String? = null
    /** The colour the phone field shows its validation in, by the country of the city picked. */
    @JvmField var validationState = 0
    /** The "no password?" dialogs and their request, made on the first password request. */
    @JvmField var calcRequest: CalcRequest? = null
    @JvmField var loadState: LoadState? = null
    /** When the password was last asked for (elapsed realtime), for the "no password?" dialogs. */
    @JvmField var sessionId = 0L
    /** The password request: its id (answers to older ones are dropped) and whether it is out. */
    @JvmField var currentRequestId = 0
    @JvmField var isSubmitting = false
    /** The edit counters when the password was asked for. */
    @JvmField var selectedOption: Tags? = null
    /** The nickname list request is out. */
    @JvmField var submitting = false
    /** The page data request (register_set): its id, whether it is out, what it was for. */
    @JvmField var registerRequestId = 0
    @JvmField var registerPending = false
    @JvmField var retryCount = 0
    @JvmField var registerFlags = 0
    @JvmField var registerTags: Tags? = null
    /** The query of the page data last sent, so the same data is not sent twice. */
    @JvmField var lastSent: String? = null
    /** A token kept from an earlier session, sent with the registration login. */
    @JvmField var savedToken: String? = null
    @JvmField var nicknames: Array<String?>? = null
    /** The driver and snapshot handed over by the car screen, applied once the form is bound. */
    private var handedItem: Driver? = null
    private var handedTags: Tags? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the bit of value 1: a restart comes back to this screen.
        App.loginFlags = App.loginFlags or 1
        val intent = intent
        // Back from Служба поддержки: its "result" is this screen's state (the car screen's holds no page)
        val saved = savedInstanceState ?: intent?.getBundleExtra("result")?.takeIf { it.containsKey("step") }
        if (saved != null) {
            restoreTags(saved)
            step = saved.getInt("step", 1)
            selectedCityId = saved.getInt("city", 0)
            experiencePosition = saved.getInt("experience", 0)
            selectedNickname = saved.getString("nickname")
        } else {
            currentTags = Tags(null, false, false, false, false)
            step = intent?.getIntExtra("tag", 1) ?: 1
            // Back from the car screen with the car entered: the next page follows.
            if (intent != null && intent.getBooleanExtra("car_next", false)) step++
            handedItem = intent?.getParcelableExtra("item") as Driver?
            handedTags = intent?.getParcelableExtra("tags") as Tags?
        }
        if (step < 1 || step > 5) step = 1
        setContentViewSafe(LayoutRes.register)
        // and what the fields held (Android restores the views only from savedInstanceState)
        if (savedInstanceState == null && saved != null) onRestoreInstanceState(saved)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!contentViewSet) return
        val root = findViewById<ViewGroup>(android.R.id.content)
        val views = RegisterFormViews(this, root)
        formViews = views
        setTitleRes(StringRes.DriverRegistration)
        bindConfidential(views)
        bindPersonal(views)
        bindNickname(views)
        bindPhone(views)
        views.back.setOnClickListener(RegisterStepClickListener(this, views))
        views.next.setOnClickListener(ClickHandler(this, 10))
        views.content.setOnTouchListener(RegisterTouchListener(this, views.focus1, views.surname, views.name, views.patronymic, views.phone))
        views.carForm.let { (it.animationSet as View).setOnClickListener { openCarScreen() } }
        val item = handedItem
        val tags = handedTags
        handedItem = null
        handedTags = null
        if (item != null && tags != null) applyItem(item, tags)
        showStep(step, false)
        lifecycleScope.launch { RegisterLifecycleBlock(this@RegisterActivity, views.phone).invoke(this) }
    }

    private fun bindConfidential(views: RegisterFormViews) {
        val text = findViewById<TextView>(ViewIds.Confidential) ?: return
        text.movementMethod = LinkMovementMethod.getInstance()
        updateLinks()
    }

    /** The note links the offer and the personal data law, at the addresses the server gave. */
    fun updateLinks() {
        val text = findViewById<TextView>(ViewIds.Confidential) ?: return
        val driver = currentItem
        val color = getColor(app.res.ids.ColorResources.primary)
        val builder = SpannableStringBuilder(getString(StringRes.RegisterConfidential))
        val offer = driver?.offerUrl
        val law = driver?.offerPersonalDataLaw
        for (url in arrayOf(offer, law)) {
            if (url.isNullOrEmpty()) continue
            builder.append("\n")
            val start = builder.length
            builder.append(url)
            builder.setSpan(LinkSpan(url, this, color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.text = builder
    }

    private fun bindPersonal(views: RegisterFormViews) {
        views.surname.addTextChangedListener(InputSanitizingWatcher(this, views.surname, 0))
        views.name.addTextChangedListener(InputSanitizingWatcher(this, views.name, 1))
        views.patronymic.addTextChangedListener(InputSanitizingWatcher(this, views.patronymic, 2))
        views.surname.setOnEditorActionListener(FocusRunnable(this, views.surname, views.name))
        views.name.setOnEditorActionListener(FocusRunnable(this, views.name, views.patronymic))
        views.patronymic.setOnEditorActionListener(FocusRunnable(this, views.patronymic, views.dateOfBirth))
        for (field in arrayOf<TextView>(views.surname, views.name, views.patronymic)) {
            field.onFocusChangeListener = FocusChangeHandler(this, field, views.pagePersonal, 2)
        }
        views.dateOfBirth.setOnClickListener(ViewClickListener(this, views.dateOfBirth, views.experience, 2))
        views.experience.adapter = ExperienceAdapter(this)
        views.experience.onItemSelectedListener = RegisterSpinnerListener(this, views.experience, 1)
        views.country.onItemSelectedListener = RegisterSpinnerListener2(this, views.country, ResourceLookup.getCurrentTable())
        views.city.onItemSelectedListener = RegisterSpinnerListener(this, views.city, 0)
        views.reloadRegions.setOnClickListener(ItemClickListener3(this, views, 1))
    }

    private fun bindNickname(views: RegisterFormViews) {
        views.nickname.onItemSelectedListener = RegisterSpinnerListener2(this, views)
    }

    private fun bindPhone(views: RegisterFormViews) {
        views.getPassword.setOnClickListener(ActionClickListener(this, views.phone, views.getPassword, views.password, views.noPassword, 1))
        views.noPassword.setOnClickListener { requestNoPasswordHelp() }
        views.login.setOnClickListener(ClickHandler(this, 10))
        views.password.setOnEditorActionListener(DeferredAction(this, 2))
        views.phone.onFocusChangeListener = FocusScrollListener(views.pagePhone, views.scroll, views.phone, views.getPassword)
        views.pagePhone.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(views.pagePhone, views.password, views.scroll, views.phone, views.login))
    }

    // --- pages --------------------------------------------------------------------------------

    /** Shows one page; forward says the driver moved on to it (its first field gets the focus). */
    fun showStep(step: Int, forward: Boolean) {
        val views = formViews ?: return
        this.step = step
        val pages = arrayOf<View>(views.pageConfidential, views.pagePersonal, views.pageCar, views.pageNickname, views.pagePhone)
        for (i in pages.indices) ErrorReporter.setVisibility(if (i == step - 1) View.VISIBLE else View.GONE, pages[i])
        val checks = arrayOf(views.check1, views.check2, views.check3, views.check4, views.check5)
        for (i in checks.indices) ErrorReporter.setCheckedState(checks[i], i < step)
        ErrorReporter.setVisibility(if (step > 1) View.VISIBLE else View.INVISIBLE, views.back)
        // The phone page ends with its own login button.
        ErrorReporter.setVisibility(if (step < 5) View.VISIBLE else View.GONE, views.next)
        views.next.setText(if (step == 1) StringRes.Register else StringRes.Continue)
        when (step) {
            2 -> {
                requestRegions(false)
                if (forward) views.surname.requestFocus()
            }
            3 -> updateCarForm()
            4 -> {
                if (nicknames == null) requestNicknames()
                refreshFields(false)
            }
            5 -> if (forward) views.phone.requestFocus()
        }
        views.scroll.scrollTo(0, 0)
        updateFormState(false)
    }

    /** The Next button: checks the page, sends its data and goes on. */
    fun onRegisterClick() {
        val views = formViews ?: return
        clearInputFocus()
        if (step == 5) {
            showTerms()
            return
        }
        if (!checkStep(views, step)) return
        if (step == 3 && !hasCar()) {
            openCarScreen()
            return
        }
        movingForward = true
        loadContent()
        showStep(step + 1, true)
    }

    /** Whether the page's fields are filled well enough to go on; the first one that is not gets the focus. */
    fun checkStep(views: RegisterFormViews, step: Int): Boolean {
        when (step) {
            2 -> {
                for (field in arrayOf(views.surname, views.name)) {
                    if (field.text.trim().isEmpty()) {
                        showFieldError(StringRes.InputSurname, field)
                        return false
                    }
                }
                if (views.dateOfBirth.tag !is String) {
                    ErrorReporter.setErrorState(views.dateOfBirth, true)
                    showMessage(StringRes.SpecifyDateOfBirth)
                    return false
                }
                if (experiencePosition <= 0) {
                    ErrorReporter.showError(views.experience, true)
                    showMessage(StringRes.SpecifyDrivingExperience)
                    return false
                }
                if (selectedCityId == 0) {
                    ErrorReporter.showError(views.city, true)
                    showMessage(StringRes.SelectCity)
                    return false
                }
            }
            4 -> if (selectedNickname.isNullOrEmpty()) {
                showMessage(StringRes.PickNickname)
                return false
            }
        }
        return true
    }

    /** Whether the server keeps a car for the driver. */
    fun hasCar(): Boolean = !currentItem?.carNumber.isNullOrEmpty()

    /** The car is entered on its own screen; it comes back here with "car_next". */
    fun openCarScreen() {
        App.loginFlags = App.loginFlags or 2
        val intent = Intent(this, RegisterInputCarActivity::class.java)
        intent.putExtra("tags", currentTags as Parcelable?)
        intent.putExtra("item", currentItem as Parcelable?)
        if (blacklisted) intent.putExtra("blacklisted", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        if (startActivitySafe(intent, false)) finishAndRemoveTask()
    }

    /** Shows the car the server keeps on the car page. */
    fun updateCarForm() {
        val form = formViews?.carForm ?: return
        val driver = currentItem
        (form.titleView as TextView).text = driver?.carBrand ?: ""
        (form.progressView as TextView).text = driver?.carModel ?: driver?.comment ?: ""
        (form.clearButton as TextView).text = driver?.carColor ?: ""
        (form.currentMessage as TextView).text = driver?.carYear ?: ""
        (form.backIcon as TextView).text = driver?.carNumber ?: ""
    }

    fun clearInputFocus() {
        val focused = currentFocus ?: return
        focused.clearFocus()
        hideSoftInput(focused)
    }

    /** Scrolls the form so that the field, inside its page, is in view. */
    fun scrollToField(field: TextView, page: View) {
        val views = formViews ?: return
        views.scroll.post { views.scroll.smoothScrollTo(0, page.top + field.top) }
    }

    /** After an edit: the data goes to the server a moment later, edits in between go along. */
    fun refreshState() {
        scheduleRefresh()
        updateFormState(false)
    }

    /** Enables Next once the page can go on (the fields are checked again on the click). */
    fun updateFormState(busy: Boolean) {
        val views = formViews ?: return
        views.next.isEnabled = !busy && !registerPending
    }

    fun onSpinnerSelected(city: Boolean) {
        if (city) ErrorReporter.showError(formViews?.city, false)
        refreshState()
    }

    /** A nickname (or the country) was picked: the example and the data to send follow. */
    fun refreshFields(countryChanged: Boolean) {
        if (countryChanged) selectedCityId = 0
        refreshState()
    }

    fun setFormEnabled(enabled: Boolean) {
        val views = formViews ?: return
        for (field in arrayOf<View>(views.surname, views.name, views.patronymic, views.dateOfBirth, views.experience, views.country, views.city, views.nickname)) {
            field.isEnabled = enabled
        }
        updateFormState(!enabled)
    }

    fun setBusy(busy: Boolean) {
        setProgressVisibility(busy)
        formViews?.let {
            it.getPassword.isEnabled = !busy
            it.login.isEnabled = !busy
        }
    }

    fun setCircleProgressBarVisible(visible: Boolean) {
        val views = formViews ?: return
        ErrorReporter.setVisibility(if (visible) View.VISIBLE else View.GONE, views.progress)
    }

    fun showRegisterForm() {
        setCircleProgressBarVisible(false)
        setFormEnabled(true)
        showStep(step, false)
    }

    /** The server dropped the registration: everything starts over on the first page. */
    fun resetRegistration() {
        currentItem = null
        selectedCityId = 0
        experiencePosition = 0
        selectedNickname = null
        nicknames = null
        lastSent = null
        formViews?.let {
            it.surname.setText("")
            it.name.setText("")
            it.patronymic.setText("")
            it.dateOfBirth.text = ""
            it.dateOfBirth.tag = null
        }
        showStep(1, false)
    }

    fun onRequestFinished() {
        setBusy(false)
        setFormEnabled(true)
    }

    fun onDelayElapsed() {
        updateFormState(false)
    }

    // --- the driver the server keeps ------------------------------------------------------------

    /** Fills the fields the driver has not edited since the snapshot from the server's driver. */
    override fun applyTags(any: Driver, tags: Tags) {
        val views = formViews ?: return
        suppressAutoFill = true
        try {
            if (tags.savedTagA >= savedTagA) setField(views.surname, any.surname)
            if (tags.savedTagB >= savedTagB) setField(views.name, any.name)
            if (tags.savedTagC >= savedTagC) setField(views.patronymic, any.patronymic)
            if (tags.savedTagE >= savedTagE) {
                val date = any.dateOfBirth
                if (!date.isNullOrEmpty()) {
                    views.dateOfBirth.tag = date
                    views.dateOfBirth.text = date
                }
            }
            if (tags.savedTagF >= savedTagF && any.experience >= 0) {
                val position = any.experience + 1
                if (position != views.experience.selectedItemPosition) {
                    experienceSpinnerSet = true
                    views.experience.setSelection(position)
                }
                experiencePosition = position
            }
            if (tags.savedTagG >= savedTagG && any.cityId != 0) selectedCityId = any.cityId
            if (tags.savedTagH >= savedTagH && !any.nickname.isNullOrEmpty()) selectedNickname = any.nickname
            if (tags.savedTagI >= savedTagI && views.phone.length() == 0 && !any.phone.isNullOrEmpty()) views.phone.setText(any.phone)
        } finally {
            suppressAutoFill = false
        }
        updateLinks()
        updateCarForm()
    }

    private fun setField(field: EditText, value: String?) {
        if (value != null && !value.contentEquals(field.text)) field.setText(value)
    }

    /** Sends the fields edited since the server's driver was applied (register_set). */
    override fun loadContent() {
        val views = formViews ?: return
        val applied = currentTags
        val tags = Tags(null, false, false, false, false)
        val query = StringBuilder()
        fun add(key: String, value: String?) {
            if (query.isNotEmpty()) query.append('&')
            query.append(key).append('=').append(Uri.encode(value ?: ""))
        }
        if (applied == null || savedTagA > applied.savedTagA) add("surname", views.surname.text.toString().trim())
        if (applied == null || savedTagB > applied.savedTagB) add("name", views.name.text.toString().trim())
        if (applied == null || savedTagC > applied.savedTagC) add("patronymic", views.patronymic.text.toString().trim())
        if (applied == null || savedTagE > applied.savedTagE) (views.dateOfBirth.tag as? String)?.let { add("date_of_birth", it) }
        if ((applied == null || savedTagF > applied.savedTagF) && experiencePosition > 0) add("experience", (experiencePosition - 1).toString())
        if ((applied == null || savedTagG > applied.savedTagG) && selectedCityId != 0) add("city", selectedCityId.toString())
        if ((applied == null || savedTagH > applied.savedTagH) && !selectedNickname.isNullOrEmpty()) add("nickname", selectedNickname)
        val forward = movingForward
        if (forward) add("step", (step + 1).toString())
        if (query.isEmpty()) return
        val sent = query.toString()
        if (sent == lastSent && !forward) return
        lastSent = sent
        registerPending = true
        pendingLoad = true
        RegisterLocationCallback(this, ++registerRequestId, if (forward) step + 1 else step, tags, SystemClock.elapsedRealtime(), sent)
            .send(1, "register_set", sent)
    }

    /** The answer to the page data: the driver the server now keeps, for the snapshot sent. */
    fun setMessageSentScreen(driver: Driver, tags: Tags, sentAt: Long, query: String, applied: Boolean) {
        pendingLoad = false
        movingForward = false
        if (applied) applyItem(driver, tags)
        updateFormState(false)
    }

    override fun showContent() {
        showStep(step, false)
    }

    override fun onBackRequested() {
        if (step > 1) {
            movingForward = false
            clearInputFocus()
            showStep(step - 1, false)
            return
        }
        val params = DialogParamsPool.obtain(getString(StringRes.RegisterCloseAppQst))
        params.positiveText = getString(StringRes.OK)
        params.negativeText = getString(StringRes.Cancel)
        params.positiveListener = DialogInterface.OnClickListener { _, _ -> finishAndRemoveTask() }
        enqueueDialog(params)
    }

    override fun isBackHandlingEnabled(): Boolean = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("step", step)
        outState.putInt("city", selectedCityId)
        outState.putInt("experience", experiencePosition)
        outState.putString("nickname", selectedNickname)
    }

    // --- StateCallback: the spinner adapters ----------------------------------------------------

    override fun isReady(): Boolean = darkTheme

    /** A row of a list could not be built from its layout: the list shows a blank row instead. */
    override fun setValue(code: Int) {
        ErrorReporter.report(IllegalStateException("row layout $code"))
    }

    // --- regions --------------------------------------------------------------------------------

    /** Asks for the regions table again (force) or waits for the one the sync brings. */
    fun requestRegions(force: Boolean) {
        val views = formViews ?: return
        val table = ResourceLookup.getCurrentTable()
        if (table != null && !force) {
            requestState = RequestState.REQUESTED
            lifecycleScope.launch { submitForm(views, table) }
            return
        }
        regionsRequestState = RequestState.REQUESTING
        regionsRequestCount++
        ErrorReporter.setVisibility(View.VISIBLE, views.loadingRegions)
        ErrorReporter.setVisibility(View.GONE, views.reloadRegions)
        // the regions of the position (BaseMessagesActivity); the table's arrival shows the page again
        locationState = RequestState.NONE
        requestLocation(true)
    }

    /** Fills the country and city lists from the table once it is there. */
    suspend fun submitForm(views: RegisterFormViews?, table: Disposable?): Any? {
        val form = views ?: formViews ?: return null
        val regions = table ?: ResourceLookup.getCurrentTable() ?: return null
        val index = fetchRegions(form, regions)
        loadRegions(form, regions, index)
        return null
    }

    /** The position in the country list to select: the country of the city picked, else the first. */
    suspend fun fetchRegions(views: RegisterFormViews, table: Disposable): Int {
        val countries = countries()
        val city = ResourceLookup.getTableItems()?.firstOrNull { it != null && it.id == selectedCityId }
        val parent = city?.parentId ?: return 0
        val index = countries.indexOfFirst { it.id == parent }
        return if (index < 0) 0 else index + 1
    }

    /** Lists the countries (regions without a parent) with the one at index selected. */
    suspend fun loadRegions(views: RegisterFormViews, table: Disposable, index: Int) {
        regionsRequestState = RequestState.NONE
        ErrorReporter.setVisibility(View.GONE, views.loadingRegions)
        ErrorReporter.setVisibility(View.VISIBLE, views.country)
        ErrorReporter.setVisibility(View.VISIBLE, views.city)
        val countries = countries()
        citySpinnerSuppressed = true
        // the adapter adds the header row at position 0 itself
        views.country.adapter = DropdownItemAdapter(this, LayoutRes.list_item_single_line_pad_spinner, countries.toTypedArray(), 1f)
        views.country.setSelection(index)
        selectedIndex = index
        if (index > 0) loadCityList(views, table, countries[index - 1].id)
    }

    private fun countries(): List<City> = ResourceLookup.getTableItems()?.filterNotNull()?.filter { it.parentId == null } ?: emptyList()

    /** Lists the cities of the country, with the one picked (if any) selected. */
    fun loadCityList(views: RegisterFormViews, table: Disposable?, countryId: Int) {
        val cities = ResourceLookup.getTableItems()?.filterNotNull()?.filter { it.parentId == countryId } ?: emptyList()
        districtSpinnerSuppressed = true
        views.city.adapter = DropdownItemAdapter(this, LayoutRes.list_item_single_line_pad_spinner, cities.toTypedArray(), 1f)
        val position = cities.indexOfFirst { it.id == selectedCityId }
        views.city.setSelection(if (position < 0) 0 else position + 1)
    }

    /** The closest city the location gave: picked unless the driver picked one. */
    fun onCitySelected(city: City?) {
        if (city == null || selectedCityId != 0) return
        selectedCityId = city.id
        val views = formViews ?: return
        val table = ResourceLookup.getCurrentTable() ?: return
        lifecycleScope.launch { submitForm(views, table) }
    }

    // --- date of birth ----------------------------------------------------------------------------

    /** The date of birth field: a dialog with year, month and day wheels. */
    fun onSelectorClicked(field: TextView, next: View) {
        clearInputFocus()
        try {
            dismissDialogs()
            val builder = createDialogBuilder(0)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(LayoutRes.dialog_date_of_birth, null)
            val dayWheel = view.findViewById<WheelView>(ViewIds.Day)
            val monthWheel = view.findViewById<WheelView>(ViewIds.Month)
            val yearWheel = view.findViewById<WheelView>(ViewIds.Year)
            val baseYear = Calendar.getInstance().get(Calendar.YEAR) - 80
            yearWheel.setViewAdapter(CalendarDayAdapter2(inflater, baseYear, 1))
            yearWheel.setCurrentItem(50)
            monthWheel.setViewAdapter(CalendarAdapter2(inflater, resources.getStringArray(app.res.ids.ArrayRes.months_for_format), 1))
            dayWheel.setViewAdapter(CalendarDayAdapter(inflater, 1))
            val params = builder.params
            params.title = getString(StringRes.DateOfBirth)
            params.view = view
            params.positiveButtonText = getString(StringRes.OK)
            params.positiveButtonListener = DialogButtonHandler(this, field, yearWheel, monthWheel, dayWheel, baseYear, next)
            params.negativeButtonText = getString(StringRes.Cancel)
            val dialog: XAlertDialog = builder.create()
            dialog.setCanceledOnTouchOutside(false)
            currentDialog = dialog
            dialog.show()
        } catch (t: Throwable) {
            ErrorReporter.report(t)
            showMessage(StringRes.ErrorTryAgain)
        }
    }

    // --- nickname -------------------------------------------------------------------------------

    fun requestNicknames() {
        if (submitting) return
        submitting = true
        val views = formViews
        if (views != null) ErrorReporter.setVisibility(View.VISIBLE, views.loadingNicknames)
        RegisterResultCallback(this, this).send(1, "nicknames", "city=$selectedCityId")
    }

    /** The nicknames the server offers; the one picked before stays picked. */
    fun onNicknamesLoaded(lines: Array<String?>?) {
        submitting = false
        nicknames = lines
        val views = formViews ?: return
        ErrorReporter.setVisibility(View.GONE, views.loadingNicknames)
        val list = lines?.filterNotNull()?.toTypedArray() ?: return
        nicknameSpinnerSuppressed = true
        val adapter = SpinnerAdapter2(this, list, selectedNickname)
        views.nickname.adapter = adapter
        if (adapter.selectedIndex >= 0) views.nickname.setSelection(0)
    }

    // --- phone and password ---------------------------------------------------------------------

    fun showPhoneError(reason: Int, field: View) {
        showFieldError(if (reason != 0) reason else StringRes.InvalidPhoneMsg, field)
    }

    /**
     * Asks the server to send a password to the phone (number as parsed, phone as typed): by text, or
     * the way (method) the driver picked from the server's offer (RegisterDialogTask).
     */
    @JvmOverloads
    fun requestPassword(number: String, phone: String, method: String? = null) {
        if (isSubmitting) return
        isSubmitting = true
        sessionId = SystemClock.elapsedRealtime()
        setFormEnabled(false)
        setBusy(true)
        App.lastPhone = phone
        RegisterResponseHandler(this, ++currentRequestId, Tags(null, false, false, false, false), phone)
            .send(1, "register_phone", "phone=$number" + if (method.isNullOrEmpty()) "" else "&method=" + Uri.encode(method))
    }

    /** "No password?": the server's options for getting it another way. */
    fun requestNoPasswordHelp() {
        val views = formViews ?: return
        if (loadState == null) loadState = LoadState()
        RegisterDialogTask(this, views.phone.text.toString(), AppState.loadToken(this), 0)
            .send(1, "register_no_sms", "phone=" + Uri.encode(views.phone.text.toString()))
    }

    /** The agreement to the terms, asked before the registration is sent. */
    fun showTerms() {
        val views = formViews ?: return
        if (views.password.length() == 0) {
            showFieldError(StringRes.InputPasswordMsg, views.password)
            return
        }
        val check = CheckBox(this)
        check.setText(StringRes.AgreementWithTheTerms)
        val builder = createDialogBuilder(0)
        val params = builder.params
        params.view = check
        params.positiveButtonText = getString(StringRes.DoRegister)
        params.positiveButtonListener = DialogClickListener(20, check, this)
        params.negativeButtonText = getString(StringRes.Cancel)
        val dialog = builder.create()
        currentDialog = dialog
        dialog.show()
    }

    fun continueRegistration() {
        showTerms()
    }

    fun applyToken(token: String) {
        savedToken = token
    }

    /** Logs the new driver in with the phone and the password from the SMS (register=1). */
    fun submitRegistration() {
        val views = formViews ?: return
        // the number as parsed, as the password was asked for it (ActionClickListener)
        val parsed = ErrorReporter.parsePhone(views.phone.text.toString(), 0)
        val number = (if (parsed.status == app.util2.LookupSuccess) parsed.normalized else null)?.filter { it.isDigit() }?.toLongOrNull() ?: run {
            showPhoneError(0, views.phone)
            return
        }
        setBusy(true)
        RegisterCallback(this, currentItem?.completed == 0, number, views.password.text.toString()).retry(0, views.password.text.toString(), number)
    }

    /** The server took the registration: the driver is logged in (the message is the session token, as a login's) and goes on to the app. */
    fun onRegistered(config: AppConfig, phone: Long, newAccount: Boolean, message: String) {
        App.loginFlags = 0
        openMainScreen(if (newAccount) 1 else 0, config, phone, newAccount, message)
    }

    /** The dialogs of the "no password?" help: the queue goes on, or the one shown closes. */
    fun continueShowingDialogs() {
        showNextDialog()
    }

    fun hideAlertDialog() {
        dismissDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        formViews = null
        loadState = null
        val request = calcRequest
        if (request != null) {
            calcRequest = null
            request.release()
        }
    }

    companion object {
        /** Swallows the one selection event the experience list gets when the code sets it. */
        @JvmField var experienceSpinnerSet = false
        /** Set while fields are filled from the server's driver: such edits are not the driver's. */
        @JvmField var suppressAutoFill = false
        @JvmField var districtSpinnerSuppressed = false
        @JvmField var citySpinnerSuppressed = false
        @JvmField var nicknameSpinnerSuppressed = false

        /** The page shown, by which page is visible (1 when none is). */
        @JvmStatic
        fun currentStep(form: RegisterFormViews): Int {
            val pages = arrayOf<View>(form.pageConfidential, form.pagePersonal, form.pageCar, form.pageNickname, form.pagePhone)
            for (i in pages.indices) if (pages[i].visibility == View.VISIBLE) return i + 1
            return 1
        }
    }
}
