/*
 * Pairs an image with an extras map held through CommonUtils.immutableMap and gives them value
 * semantics: instances with equal image and equal extras are equal and hash alike.
 */
package app.nav

import app.lazy.Image
import app.util.CommonUtils

class ImageValue(
  val image: Image,
  extras: Map<*, *>,
) {
  val extras: Map<*, *> = CommonUtils.immutableMap(extras)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ImageValue) return false

    return image == other.image && extras == other.extras
  }

  override fun hashCode(): Int {
    var result = image.hashCode()
    result = 31 * result + extras.hashCode()
    return result
  }

  override fun toString(): String {
    return "Value(image=$image, extras=$extras)"
  }
}
