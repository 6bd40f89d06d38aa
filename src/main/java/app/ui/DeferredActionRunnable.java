/*
 * When run, calls navigateBack on the given TariffLayout, for use as a posted task.
 */
package app.ui;

public final class DeferredActionRunnable implements Runnable {

	public final int mode;

	public final TariffLayout layout;

	public DeferredActionRunnable(TariffLayout layout, int mode) {
		this.mode = mode;
		this.layout = layout;
	}

	@Override
	public void run() {
		TariffLayout tariffLayout = layout;
		tariffLayout.navigateBack();
	}
}
