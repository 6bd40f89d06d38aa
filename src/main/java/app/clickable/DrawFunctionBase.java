/*
 * Abstract Function1 with no members; subclasses supply invoke.
 */
package app.clickable;

import kotlin.jvm.functions.Function1;

public abstract class DrawFunctionBase implements Function1 {}
