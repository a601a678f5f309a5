/*
 * Turns a raw server response into an exception when it signals failure: check parses the text and
 * throws a ZException carrying a numeric code and message, which callers read through
 * getErrorCode. Empty or unparsable text maps to NO_DATA, while an "error" object, or a top-level
 * code of 403, yields the server's own code and text.
 */
package com.renrovan.abcmusic.tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exception carrying an error code reported by the server.
 *
 */

public class ZException extends Exception {
    private static final long serialVersionUID = -9132597113150709664L;
    private static final int ERROR_CAPTCHA = 403;
    private static final String CODE_TOKEN = "code";
    private static final String MSG_TOKEN = "text";
    private static final String ERROR_TOKEN = "error";
    public static final int EXPIRED_TOKEN = 4;
    public static final int NO_DATA = 555;

    /**
     * Stays zero when built with the no-argument constructor.
     */
    protected int mErrorCode;

    public ZException() {
        super();
    }

    public ZException(int code, String message) {
        super(message);
        this.mErrorCode = code;
    }

    public static void check(String content) throws ZException {
        try {
            // content must be non-null; empty text is reported as NO_DATA before any parsing.
            if (content.length() == 0) {
                ZException exception = new ZException(NO_DATA, "Server did not return any response. Try later.");
                throw exception;
            }
            JSONObject jObj = new JSONObject(content);
            // Check if there was an error
            if (jObj.has(ERROR_TOKEN)) {
                JSONObject json = new JSONObject(jObj.getString(ERROR_TOKEN));
                // A non-numeric code throws NumberFormatException, which the JSONException handler
                // below does not catch.
                int code = Integer.parseInt(json.getString(CODE_TOKEN));
                String message = json.getString(MSG_TOKEN);
                throw new ZException(code, message);
            }

            if (jObj.has(CODE_TOKEN)) {
                int code = Integer.parseInt(jObj.getString(CODE_TOKEN));
                // Any other top-level code passes, so {"code":"200"} returns normally.
                if (code == ERROR_CAPTCHA) {
                    String message = jObj.getString(MSG_TOKEN);
                    throw new ZException(code, message);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and throws NO_DATA, as the response holds no usable data.
            Logger.error(new ZException(), "JSON parser error parsing data " + e.toString());
            throw new ZException(NO_DATA, "Server returned an invalid response. Try later.");
        }
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
