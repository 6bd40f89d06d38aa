/*
 * Holds one composable lambda, created once when the class loads, that wraps a ComposeSlotLambda
 * built with argument 4.
 */
package app.carinput;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui2.ComposeSlotLambda;

public abstract class PlaceholderLambdas {
	public static final ComposableLambdaImpl lambda;
	
	static {
		final ComposeSlotLambda slotLambda = new ComposeSlotLambda(4);
		lambda = new ComposableLambdaImpl(-63329404, slotLambda, false);
	}
}
