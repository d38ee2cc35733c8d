/*
 * Base response holding a success flag, an integer error code and an optional message for display,
 * converted to and from JSON. fromJSON fills only fields whose keys are present and non-null, so
 * absent values keep the Java defaults false, 0 and null.
 */
package ch.dordevia.eventsservice.webservices.gen;

import com.abonobo.ws.WSResponse;

import java.io.Serializable;

import org.apache.sling.commons.json.JSONObject;

public class WSDordeviaEventsServiceResponse
            extends WSResponse implements Serializable {
        protected boolean success;
        protected int errorCode;
        protected String messageToDisplay;

        public static WSDordeviaEventsServiceResponse fromJSON(JSONObject jsonObject)
                throws Exception {
            WSDordeviaEventsServiceResponse object = new WSDordeviaEventsServiceResponse();
            // getBoolean and getInt throw when a present value has the wrong type, and that
            // exception propagates through the throws clause.
            if (!jsonObject.isNull("success")) {
                object.setSuccess(jsonObject.getBoolean("success"));
            }
            if (!jsonObject.isNull("errorCode")) {
                object.setErrorCode(jsonObject.getInt("errorCode"));
            }
            if (!jsonObject.isNull("messageToDisplay")) {
                object.setMessageToDisplay(jsonObject.getString("messageToDisplay"));
            }
            return object;
        }
        public JSONObject toJSON() throws Exception {
            JSONObject jsonObject = new JSONObject();
            // success and errorCode are always written, so a response parsed from JSON that lacked
            // them serializes back as false and 0 rather than omitting the keys.
            jsonObject.put("success", this.success);
            jsonObject.put("errorCode", this.errorCode);
            if (this.messageToDisplay != null) {
                jsonObject.put("messageToDisplay", this.messageToDisplay);
            }
            return jsonObject;
        }
        public boolean isSuccess() {
            return success;
        }

        public int getErrorCode() {
            return errorCode;
        }
        public String getMessageToDisplay() {
            return messageToDisplay;
        }
        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }
        public void setMessageToDisplay(String messageToDisplay) {
            this.messageToDisplay = messageToDisplay;
        }
    }
