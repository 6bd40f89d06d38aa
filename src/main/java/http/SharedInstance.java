/*
 * Eagerly creates one instance at class load; the public constructor still permits more.
 */
package http;

/** Shared singleton instance. */
public final class SharedInstance {
	
	public final static SharedInstance instance;
	
	public SharedInstance(){
	}
	
	
	static {
		instance = new SharedInstance();
	}
}
