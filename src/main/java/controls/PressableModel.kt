package controls

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A control's pressed state, which BackgroundTasks kind 15 follows from its interactions. */
class PressableModel {
    @JvmField val isPressed: MutableState<Boolean> = mutableStateOf(false)
}
