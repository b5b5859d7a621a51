/*
 * SocketAdapter for the platform's own TLS sockets on API 29 and later. It recognises them with
 * android.net.ssl.SSLSockets and handles ALPN through the standard SSLSocket and SSLParameters
 * API. configureTls enables session tickets and writes the ALPN names into the socket's
 * parameters. getSelectedProtocol reads back the negotiated name.
 */
package ssl.adapters

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import compat.SessionTicketSupport
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import platform.AndroidPlatform

@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {
    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    /**
     * Both conditions must hold; the API 29 check covers the SSLSockets and applicationProtocols
     * calls that the SuppressLint annotations allow.
     */
    override val isSupported: Boolean
        get() = AndroidPlatform.isSupported && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return try {
            // Null and the empty string both mean no protocol was negotiated, and both come back
            // as null.
            sslSocket.applicationProtocol.let { protocol ->
                if (protocol == null || protocol == "") null else protocol
            }
        } catch (e: UnsupportedOperationException) {
            // The socket can't report a negotiated protocol
            null
        }
    }

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SessionTicketSupport.enable(sslSocket)
            // The parameters are read, changed and assigned back, because editing the returned
            // object alone does not reconfigure the socket.
            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols =
                AndroidPlatform.alpnProtocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
