/*
 * Shared one-argument function that renders a PropertyValue as "name = value" by string
 * concatenation.
 */
package style2;

import kotlin.jvm.internal.Lambda;
import mapbox.properties.PropertyValue;

import kotlin.jvm.functions.Function1;

public final class PropertyFormatter extends Lambda implements Function1 {

	public final static PropertyFormatter INSTANCE = new PropertyFormatter(1);
	public PropertyFormatter(int arity) {
	   super(arity);
	}

	/**
	 * Map property text display
	 * 
	*/
	@Override
	public Object invoke(Object o) {
	   // Any argument that isn't a PropertyValue throws ClassCastException.
	   PropertyValue propval = (PropertyValue)o;
	   return propval.name + " = " + propval.value;
	}
}
