package app.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleKt;

/**
 * Passes the clicked index `which`, the stored values, the point and the tag to a new
 * PhotoSourceCoroutine. It runs in the lifecycle scope of the owner's lifecycleOwner.
 */
public final class ScopedDialogClickListener implements DialogInterface.OnClickListener {
	public final CameraCaptureBase owner;
	public final String tag;
	public final int[] values;

	public ScopedDialogClickListener(
			CameraCaptureBase state,
			String tag,
			int[] values,
			float x,
			float y,
			int index) {
		super();
		this.values = values;
		this.x = x;
		this.y = y;
		this.owner = state;
		this.tag = tag;
		this.index = index;
	}



	public final int index;
	public final float x, y;

	@Override
	public final void onClick(
			DialogInterface  dialog, 
			int which) {
		final CameraCaptureBase state = owner;
		LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(state.getLifecycle());
		kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
		coroutines.CoroutineLauncher.launch(scope,
				kotlinx.coroutines.Dispatchers.getMain(),
				null,
				new PhotoSourceCoroutine(which, values, state, x, y, tag, index, null), 2);
	}
	
}
