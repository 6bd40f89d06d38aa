package common

/** The decoration the price wheels share, made on first use. */
object WheelDecorations {
    @JvmField val shared: Lazy<WheelDecoration> = lazy { WheelDecoration() }
}
