/*
 * Checks server certificate chains against the certificates held in trustedChain. For each entry,
 * it looks for a chain certificate that is within its validity dates and either equals that entry
 * or is signed by its key. It then requires every earlier certificate in the chain to be signed by
 * the one after it. The first full match accepts the chain; if none is found, a
 * CertificateException names the first non-null certificate.
 */
package app.tasks;

import kotlin.Result;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import app.activity.CommonUtils;
import app.callbacks.CallbackHub;
import app.util2.ErrorReporter;

public final class PinnedTrustManager implements X509TrustManager {
    public static final X509Certificate[] noCertificates = new X509Certificate[0];
    /**
     * Must be set before checkServerTrusted runs, since the outer loop iterates it directly.
     */
    public Certificate[] trustedChain;

    @Override
    public final void checkClientTrusted(X509Certificate[] certificateArr, String str) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain != null) {
            int length = chain.length;
            if (length > 0) {
                // Holds the first non-null certificate in the chain so the failure message can
                // describe it.
                X509Certificate lowestInChain = null;
                for (Certificate trusted : this.trustedChain) {
                    for (int index = 0; index < length; index++) {
                        X509Certificate certificate = chain[index];
                        if (certificate != null) {
                            if (lowestInChain == null) {
                                lowestInChain = certificate;
                            }
                            // Any failed validity, signature or downward check is caught, so the
                            // search moves on to the next position or pinned entry.
                            try {
                                Result.Companion logger = Result.Companion;
                                certificate.checkValidity();
                                if (!certificate.equals(trusted)) {
                                    certificate.verify(trusted.getPublicKey());
                                }
                                // each certificate below the pinned one must be signed by its successor
                                for (int index2 = index; index2 > 0; index2--) {
                                    // For a match at index 2, this checks chain[1] against
                                    // chain[2]'s key, then chain[0] against chain[1]'s key; a
                                    // match at index 0 checks nothing more.
                                    Certificate issuerCertificate = chain[index2 - 1];
                                    Certificate certificate2 = chain[index2];
                                    issuerCertificate.verify(certificate2.getPublicKey());
                                }
                                return;
                            } catch (Throwable th) {
                                Result.Companion logger = Result.Companion;
                            }
                        }
                    }
                }
                // If every entry is null, the exception carries no message.
                if (lowestInChain == null) {
                    throw new CertificateException();
                }
                byte[] signature = lowestInChain.getSignature();
                // The message is the signature in hex, then a comma, then the subject name.
                throw new CertificateException(CommonUtils.buildThreeStrings(ErrorReporter.toHex(signature), ", ", lowestInChain.getSubjectX500Principal().getName()));
            }
            CallbackHub.throwIllegalArgumentMsg("empty certificate chain");
            return;
        }
        CallbackHub.throwIllegalArgumentMsg("empty certificate chain");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns a shared empty array.
        return noCertificates;
    }
}
