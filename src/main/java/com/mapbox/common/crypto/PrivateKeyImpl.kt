/*
 * Wraps a java.security private key so it can sign DataRef contents with a JCA Signature engine.
 * The signature comes back in a native DataRef as DER, and any thrown exception becomes an error
 * result.
 */
package com.mapbox.common.crypto

import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

internal class PrivateKeyImpl(
  private val javaKey: java.security.PrivateKey
) : PrivateKey {
  override val algorithm = javaKey.algorithm.signatureAlgorithm

  override fun sign(data: DataRef): Expected<String, Signature> = try {
    // Sign the data
    val signature = java.security.Signature.getInstance(
      algorithm.getSignatureName(javaKey)
    )
    signature.initSign(javaKey)
    signature.update(data.asByteArray())
    val signedData = signature.sign()

    // Copy the signature into a DataRef
    val outputDataRef = DataRef.allocateNative(signedData.size)
    // put leaves the position after the signature bytes, so rewind resets it to zero and readers
    // see the whole signature.
    outputDataRef.buffer.put(signedData).rewind()

    ExpectedFactory.createValue(Signature(
      data = outputDataRef,
      encoding = SignatureEncoding.DER,
      algorithm = algorithm
    ))
  } catch (e: Exception) {
    ExpectedFactory.createError(
      "Signing failed: ${e.message}"
    )
  }
}
