/*
 * Cleans a server certificate chain by passing it to X509TrustManagerExtensions.checkServerTrusted
 * with the "RSA" auth type and the hostname. It returns the verified chain the platform builds. A
 * failed check surfaces as SSLPeerUnverifiedException with the original CertificateException as
 * its cause. Equality and hashing use the trust manager's identity.
 */
package ssl.adapters

import android.net.http.X509TrustManagerExtensions
import androidx.datastore.preferences.protobuf.n_2
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidCertificateChainCleaner(
    private val trustManager: X509TrustManager,
    private val extensions: X509TrustManagerExtensions
) : n_2() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun a(hostname: String, chain: List<Certificate>): List<Certificate> {
        val untrustedCerts = (chain as List<X509Certificate>).toTypedArray()
        try {
            return extensions.checkServerTrusted(untrustedCerts, "RSA", hostname)
        } catch (ce: CertificateException) {
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(ce.message)
            // SSLPeerUnverifiedException only has a message constructor, so initCause is how the
            // CertificateException is kept for callers.
            sslPeerUnverifiedException.initCause(ce)
            throw sslPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        // This uses reference equality on the trust manager, matching the identityHashCode used by
        // hashCode.
        return other is AndroidCertificateChainCleaner && other.trustManager === this.trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
