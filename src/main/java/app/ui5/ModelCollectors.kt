/*
 * Suspends collecting the view model's loading and error flows through a StateCollector with tag 0
 * and 1 respectively.
 */
package app.ui5

public suspend fun CheckoutViewModel.collectLoadingState() {
    this.loadingState.collect(StateCollector(this, 0))
}

public suspend fun CheckoutViewModel.collectErrorState() {
    this.errorState.collect(StateCollector(this, 1))
}
