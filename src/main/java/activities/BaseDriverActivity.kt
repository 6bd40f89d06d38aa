package activities

abstract class BaseDriverActivity : BaseActivity() {
}
