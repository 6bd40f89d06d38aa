/*
 * Holds a single composable lambda, built once when the class loads and shared by every use.
 */
package app.ui5;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui2.ComposeSlotLambda;

public abstract class ComposableLambdas {
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1023796093, new ComposeSlotLambda(6), false);
}
