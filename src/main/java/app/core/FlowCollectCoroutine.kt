package app.core

import app.data.class_
import app.data.lpt4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

suspend fun FlowCollectCoroutine(
    flow: Flow<Any?>,
    target: UpdateTarget,
    holder: LocationFlowHolder
) {
    flow.collect(class_(UpdateCollector(target, holder), 2))
}

suspend fun FlowCollectCoroutine(
    holder: LocationFlowHolder,
    flow: Flow<Any?>,
    target: UpdateTarget,
) {
    // transformLatest cancels the previous inner transform whenever sourceFlow emits a new value.
    holder.sourceFlow
        .transformLatest(lpt4(holder, flow))
        .collect(UpdateCollector(target, 1))
}
