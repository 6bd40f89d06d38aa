package app.ui2

private suspend inline fun showIndicator(node: ScrollIndicatorNode) = node.alpha.snapTo(1f)

private suspend inline fun updateIndicator(node: ScrollIndicatorNode) {
    // The indicator stays fully opaque while this holds; otherwise it fades out.
    if (node.scrollState.g.a()) {
        node.alpha.snapTo(1f)
    } else {
        node.alpha.animateTo(0f, ScrollModifiers.scrollAnimationSpec)
    }
}
