/*
 * Builds a shared set of seven integer status codes once, when the class loads, and exposes it as
 * a public static field.
 */
package http;

import java.util.Set;

import app.network2.DefaultsHolder;
import kotlin.collections.ArraysKt;

public final class RetryStatusCodes implements DefaultsHolder {

	public final static Set retryableStatusCodes;
	
	public RetryStatusCodes(){}
	
	static {
		retryableStatusCodes = ArraysKt.toSet(new Integer[] { 300, 301, 404, 405, 410, 414, 501 });

	}
}
