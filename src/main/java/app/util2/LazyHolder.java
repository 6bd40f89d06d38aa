/*
 * Holds one shared Kotlin lazy value, computed from IndexedSupplier on first access.
 */
package app.util2;

import app.carinput.IndexedSupplier;

public abstract class LazyHolder {
	public static final kotlin.Lazy LAZY_VALUE = kotlin.LazyKt.lazy(new IndexedSupplier(19));
}
