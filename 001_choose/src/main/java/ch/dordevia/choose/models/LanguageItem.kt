/*
 * Bundles a web-service language, audio stream and room into one value that compares by content.
 */
package ch.dordevia.choose.models

import ch.dordevia.eventsservice.webservices.gen.WSAudioStream
import ch.dordevia.eventsservice.webservices.gen.WSLanguage
import ch.dordevia.eventsservice.webservices.gen.WSRoom

data class LanguageItem (val wsLanguage: WSLanguage, val wsAudioStream: WSAudioStream, val wsRoom: WSRoom)
