/*
 * Three screen modes, whose ordinals follow declaration order.
 */
package app.sbp;

public enum ScreenMode {
	PHONE_AND_BANK, PHONE, LOADING,
}
