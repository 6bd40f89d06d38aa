package app.download

/** What checking a downloaded package found: the checksum it has, when that is not the one expected. */
class VerificationResult {
    @JvmField var message: String? = null
}
