/*
 * Sends one JSON body holding the method name and the serialized request to the events web
 * service, and returns the response object from the reply. Each call opens a new connection to the
 * configured base URL plus /events, using the configured timeouts.
 */
package ch.dordevia.choose.webservices

import ch.dordevia.choose.Config
import ch.dordevia.choose.log
import ch.dordevia.eventsservice.webservices.gen.WSDordeviaEventsServiceClient
import ch.dordevia.eventsservice.webservices.gen.WSDordeviaEventsServiceRequest
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.logging.Level
import org.apache.commons.io.IOUtils
import org.apache.sling.commons.json.JSONException
import org.apache.sling.commons.json.JSONObject

/*** Events web service client to be used to consume the unique endpoint of
 * events web service */
class EventsWSClient : WSDordeviaEventsServiceClient() {

    override fun sendRequest(request: WSDordeviaEventsServiceRequest, method: String): JSONObject? {
        val wsResponse: JSONObject?

        try {
            val requestJSON = JSONObject()
            requestJSON.put("method", method)
            // If toJSON throws, the request is still sent, carrying only the method field.
            try {
                requestJSON.put("request", request.toJSON())
            } catch (ignored: Exception) {
            }
            val requestContent = requestJSON.toString().toByteArray(Charsets.UTF_8)

            val url = URL(endPoint())
            val connection = url.openConnection() as HttpURLConnection
            // Enabling output makes HttpURLConnection send the body as a POST.
            connection.doOutput = true
            connection.connectTimeout = Config.wsTimeoutMS
            connection.readTimeout = Config.wsTimeoutMS
            connection.setRequestProperty("Content-Type", "application/json")

            val out = connection.outputStream
            IOUtils.write(requestContent, out)
            IOUtils.closeQuietly(out)

            // For HTTP error statuses, reading the input stream throws an IOException, which is
            // rethrown below.
            val `in` = connection.inputStream
            val output = ByteArrayOutputStream()
            IOUtils.copy(`in`, output)
            IOUtils.close(connection)

            val responseContent = output.toByteArray()
            val wsResponseDictionary = JSONObject(String(responseContent, StandardCharsets.UTF_8))
            // Only the nested response object is returned; a reply lacking it throws JSONException
            // and yields null.
            wsResponse = wsResponseDictionary.getJSONObject("response")
        } catch (ex: JSONException) {
            log(this, Level.SEVERE, "json decoding error", ex)
            return null
        } catch (ex: IOException) {
            // Network failures reach the caller as a new IOException that keeps the original as
            // its cause.
            throw IOException(ex.message, ex)
        }
        return wsResponse
    }

    override fun endPoint(): String = Config.wsUrl + "/events"
}
