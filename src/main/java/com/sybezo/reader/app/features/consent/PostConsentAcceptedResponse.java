/*
 * JSON model for the reply to the consent post; hasSuccess is true only when status equals
 * "success", ignoring case, and false when status is null.
 */
package com.sybezo.reader.app.features.consent;

import com.library.basemodels.BusinessObject;

public class PostConsentAcceptedResponse extends BusinessObject {

    /**
     * "status":"<message_status>",
     * "message":"<message>"
     */

    String status;
    String message;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean hasSuccess() {
        return "success".equalsIgnoreCase(status);
    }
}
