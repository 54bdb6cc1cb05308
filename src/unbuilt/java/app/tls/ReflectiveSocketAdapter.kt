/*
 * Pulls the trust manager out of an SSL socket factory by reflection. It reads the factory's
 * sslParameters field, then that object's x509TrustManager field, and falls back to its
 * trustManager field when the first is null. A null sslParameters value throws
 * NullPointerException through the non-null assertion.
 */
package app.tls

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import util.ReflectionUtil

class ReflectiveSocketAdapter(
    sslSocketClass: Class<*>,
    @JvmField val socketClass: Class<*>,
    @JvmField val sslParametersClass: Class<*>
) : SocketAdapter(sslSocketClass) {

    @Throws(IllegalAccessException::class)
    override fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        val context =
            ReflectionUtil.readFieldOrNull("sslParameters", sslParametersClass, sslSocketFactory)!!
        val manager =
            ReflectionUtil.readFieldOrNull("x509TrustManager", X509TrustManager::class.java, context) as X509TrustManager?

        return manager
            ?: ReflectionUtil.readFieldOrNull("trustManager", X509TrustManager::class.java, context) as X509TrustManager?
    }

    /**
     * Matching tests the factory against socketClass, not against the class given to the base
     * constructor.
     */
    override fun matchesSocket(sslSocketFactory: SSLSocketFactory): Boolean = socketClass.isInstance(sslSocketFactory)
}
