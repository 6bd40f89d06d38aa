package app.tasks

/** Set while an instance holds the order state; an order update with no orders then keeps it. */
object InstanceHolder {
    @JvmField var hasInstance = false
}
