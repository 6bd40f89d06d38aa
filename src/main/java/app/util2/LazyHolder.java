package app.util2;

import app.carinput.IndexedSupplier;

public abstract class LazyHolder {
	/**
	 * Created when this class is initialised, from IndexedSupplier with index 19.
	 */
	public static final lazy.CacheDirectories LAZY_VALUE = lazy.LazyFactory.create(new IndexedSupplier(19));
}
