package app.ui.animation

import android.animation.Animator.AnimatorListener
import kotlin.jvm.internal.Lambda as com1

/**
 * Deferred action on an AnimatorListenerHolder. The constructor argument order picks the action:
 * owner first registers (kind 0), listener first unregisters (kind 1).
 */
class AnimatorListenerBinding : com1<Unit>, () -> Unit {
  val owner: AnimatorListenerHolder
  val listener: AnimatorListener
  // 0 registers the listener with the owner, 1 unregisters it
  val kind: Int

  constructor(owner: AnimatorListenerHolder,
      listener: AnimatorListener) : super(0) {
    kind = 0
    this.owner = owner
    this.listener = listener
  }

  constructor(listener: AnimatorListener,
      owner: AnimatorListenerHolder) : super(0) {
    kind = 1
    this.listener = listener
    this.owner = owner
  }

  override fun invoke() {
    when (kind) {
    0 -> {
      val current = owner.internalListener
      val listener = listener
      // The listener is attached right away only when owner.internalListener is non-null. It is added
      // to owner.userListeners either way.
      if (current != null) {
        AnimatorListenerHolder.attachListener(listener, owner)
      }
      owner.userListeners.add(listener)
    }
    else -> {
      val current = owner.internalListener
      val listeners = owner.userListeners
      val listener = listener
      // A listener equal to owner.internalListener is not detached, only removed from owner.userListeners.
      if (listener != current) {
        AnimatorListenerHolder.detachListener(listener, owner)
      }
      if (listeners.contains(listener)) {
        listeners.remove(listener)
      }
    }
    }
  }
}
