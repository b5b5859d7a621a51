/*
 * SocketAdapter for Conscrypt sockets that sets session tickets and ALPN through Conscrypt's
 * static helpers. For sockets that Conscrypt.isConscrypt rejects, getSelectedProtocol returns null
 * and configureTls does nothing. FACTORY creates an adapter for a DeferredSocketAdapter once a
 * matching socket appears.
 */
package ssl.adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platform.AndroidPlatform
import platform.ConscryptSupport

class ConscryptSocketAdapter : SocketAdapter {
    override val isSupported: Boolean
        get() = ConscryptSupport.isAvailable

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket))
            // The protocol is returned as Conscrypt reports it, without the empty-to-null step
            // that the other adapters apply.
            Conscrypt.getApplicationProtocol(sslSocket)
        else
            null
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        if (matchesSocket(sslSocket)) {
            // Session tickets are switched on before the ALPN names are set.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket,
                AndroidPlatform.alpnProtocolNames(protocols).toTypedArray()
            )
        }
    }

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // This reads ConscryptSupport.isSupported, a different member from the isAvailable
                // used by the adapter's own isSupported.
                return ConscryptSupport.isSupported && Conscrypt.isConscrypt(sslSocket)
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                return ConscryptSocketAdapter()
            }
        }
    }
}
