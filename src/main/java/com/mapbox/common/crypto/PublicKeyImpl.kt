/*
 * Wraps a java.security public key to check a Signature over DataRef contents. The signature is
 * first re-encoded to DER, the form the JCA verifier takes, and exceptions become error results.
 */
package com.mapbox.common.crypto

import com.mapbox.bindgen.DataRef
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.ExpectedFactory

internal class PublicKeyImpl(
  private val javaKey: java.security.PublicKey
) : PublicKey {
  override val algorithm = javaKey.algorithm.signatureAlgorithm

  override fun verify(signature: Signature, data: DataRef): Expected<String, Boolean> = try {
    java.security.Signature.getInstance(
      algorithm.getSignatureName(javaKey)
    ).apply {
      initVerify(javaKey)
      update(data.asByteArray())
    }.let { verifier ->
      signature.reEncode(SignatureEncoding.DER).mapValue { verifier.verify(it.data.asByteArray()) }
    }
  } catch (e: Exception) {
    ExpectedFactory.createError(
      "Verification failed: ${e.message}"
    )
  }
}
