/*
 * Copies a DataRef's buffer, from its current position, into a capacity-sized byte array, and maps
 * ECDSA to the "EC" key name.
 */
package com.mapbox.common.crypto

import com.mapbox.bindgen.DataRef

private fun DataRef.asByteArray(): ByteArray {
  buffer.apply {
    val array = ByteArray(capacity())
    get(array)
    return array
  }
}

private fun SignatureAlgorithm.keyName() = when (this) {
  SignatureAlgorithm.ECDSA -> "EC"
}
