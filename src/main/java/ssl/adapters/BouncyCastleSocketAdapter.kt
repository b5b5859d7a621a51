/*
 * SocketAdapter for Bouncy Castle JSSE sockets, supported only while BouncyCastleSupport reports
 * the provider loaded. It writes ALPN names through BCSSLSocket parameters and reads the
 * negotiated name back. FACTORY lets a DeferredSocketAdapter create an adapter once it meets a
 * matching socket.
 */
package ssl.adapters

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import platform.AndroidPlatform
import platform.BouncyCastleSupport

class BouncyCastleSocketAdapter : SocketAdapter {
    override val isSupported: Boolean
        get() = BouncyCastleSupport.isLoaded

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return sslSocket is BCSSLSocket
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // This casts without calling matchesSocket, so a socket that is not a BCSSLSocket throws
        // ClassCastException; an empty or null protocol becomes null.
        return (sslSocket as BCSSLSocket).applicationProtocol.let { protocol ->
            if (protocol == null || protocol == "") null else protocol
        }
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets of any other type are left unchanged.
        if (matchesSocket(sslSocket)) {
            val socket = sslSocket as BCSSLSocket

            // The parameters are read, modified and set back, so the ALPN change reaches the
            // socket only through the assignment below.
            val sslParameters = socket.parameters
            sslParameters.applicationProtocols =
                AndroidPlatform.alpnProtocolNames(protocols).toTypedArray()

            socket.parameters = sslParameters
        }
    }

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // A socket matches only when the provider is loaded and the socket is a
                // BCSSLSocket.
                return BouncyCastleSupport.isLoaded && sslSocket is BCSSLSocket
            }

            override fun create(sslSocket: SSLSocket): SocketAdapter {
                // Each call returns a new adapter, and the socket argument is not used.
                return BouncyCastleSocketAdapter()
            }
        }
    }
}
