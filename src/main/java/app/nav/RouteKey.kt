/*
 * Pairs a string key with an extras map kept through CommonUtils.immutableMap, so two keys are
 * equal, and hash the same, exactly when both key and extras match.
 */
package app.nav

import app.util.CommonUtils

class RouteKey(
  val key: String,
  extras: Map<*, *>,
) {
  val extras: Map<*, *> = CommonUtils.immutableMap(extras)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteKey) return false

    return key == other.key && extras == other.extras
  }

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString(): String {
    return "Key(key=$key, extras=$extras)"
  }
}
