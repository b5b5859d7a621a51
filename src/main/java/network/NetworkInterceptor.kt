package network

import app.util.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Application interceptor of the app's HTTP client: passes each request on and logs its answer.
 */
object NetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        Logger.log("NetworkInterceptor", "${request.method} ${request.url} -> ${response.code}")
        return response
    }
}
