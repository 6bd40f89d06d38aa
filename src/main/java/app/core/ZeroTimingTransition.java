/*
 * An ExtensionBase subclass that also offers two static builders. Each returns a new Value
 * wrapping a map with delay and duration both set to 0L.
 */
package app.core;

import com.mapbox.bindgen.Value;

import java.util.HashMap;

import app.geo.ExtensionBase;

public final class ZeroTimingTransition
  extends ExtensionBase
{
  public ZeroTimingTransition(String registerName)
  {
    super(registerName);
  }
  
  public static Value zeroTimingOptions()
  {
    HashMap<String, Value> localHashMap = new HashMap<>();
    localHashMap.put("delay", new Value(0L));
    localHashMap.put("duration", new Value(0L));
    return new Value(localHashMap);
  }

  /**
   * Builds the same contents as zeroTimingOptions. Each call creates a fresh HashMap, so returned
   * Values never share a map.
   */
  public static Value zeroTimingFallback()
  {
    HashMap<String, Value> localHashMap = new HashMap<>();
    localHashMap.put("delay", new Value(0L));
    localHashMap.put("duration", new Value(0L));
    return new Value(localHashMap);
  }
}
