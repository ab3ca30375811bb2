/*
 * Turns a Firebase RemoteMessage into a GrxPayLoadResponse by passing the string under the
 * "message" data key to the JsonParser. A missing or null entry, or a parse result whose success
 * flag is false, is logged and returned as a Result.Failure wrapping an exception with that
 * message. A successful parse result is returned unchanged.
 */
package com.seldelix.library.payload

import app.rx.util.Result
import com.google.firebase.messaging.RemoteMessage
import com.seldelix.entity.notifications.response.GrxPayLoadResponse
import com.seldelix.gatewayimpl.network.JsonParser
import com.seldelix.logging.GrxLogger

class RemoteMessageParser(private val parsingProcessor: JsonParser) {

    fun parse(remoteMessage: RemoteMessage): Result<GrxPayLoadResponse> {

        // An empty string still passes this check and is handed to the parser.
        if (remoteMessage.data.containsKey("message") && remoteMessage.data["message"] != null) {
            val messageBody = remoteMessage.data["message"]

            messageBody?.let {
                return parsePayload(it)
            }
        }

        return errorResult("Message key is empty")


    }

    private fun errorResult(msg: String) : Result<GrxPayLoadResponse> {
        GrxLogger.logError("SeldeLixPush", msg)
        return Result.Failure(Exception(msg))
    }

    private fun parsePayload(payload: String): Result<GrxPayLoadResponse> {
        // Kotlin's toByteArray encodes with UTF-8 by default.
        return parsingProcessor.parseJson(payload.toByteArray(), GrxPayLoadResponse::class.java).let {
            if (it.success) {
                it
            } else {
                errorResult("Push payload json parsing failed")
            }
        }
    }
}
