package app.ui.animation

import android.animation.ValueAnimator.AnimatorUpdateListener
import kotlin.jvm.internal.Lambda as com1

/**
 * Deferred action on an AnimatorListenerHolder for update listeners. Owner first in the
 * constructor registers (kind 0); listener first unregisters (kind 1).
 */
class AnimatorUpdateListenerBinding : com1<Unit>, () -> Unit {
  val owner: AnimatorListenerHolder
  val listener: AnimatorUpdateListener
  // 0 registers the update listener with the owner, 1 unregisters it
  val kind: Int

  constructor(owner: AnimatorListenerHolder,
      listener: AnimatorUpdateListener) : super(0) {
    kind = 0
    this.owner = owner
    this.listener = listener
  }

  constructor(listener: AnimatorUpdateListener,
      owner: AnimatorListenerHolder) : super(0) {
    kind = 1
    this.listener = listener
    this.owner = owner
  }

  override fun invoke() {
    when (kind) {
    0 -> {
      val current = owner.internalUpdateListener
      val listener = listener
      // The update listener is attached immediately only when owner.internalUpdateListener is non-null.
      // It always joins owner.userUpdateListeners.
      if (current != null) {
        AnimatorListenerHolder.attachUpdateListener(listener, owner)
      }
      owner.userUpdateListeners.add(listener)
    }
    else -> {
      val current = owner.internalUpdateListener
      val listeners = owner.userUpdateListeners
      val listener = listener
      // A listener equal to owner.internalUpdateListener is skipped by detach but still removed from
      // owner.userUpdateListeners.
      if (listener != current) {
        AnimatorListenerHolder.detachUpdateListener(listener, owner)
      }
      if (listeners.contains(listener)) {
        listeners.remove(listener)
      }
    }
    }
  }
}
