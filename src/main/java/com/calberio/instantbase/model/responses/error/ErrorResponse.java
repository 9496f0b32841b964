/*
 * Carries the code and message of an API error reply. The code is kept as text, not a number, and
 * both stay null until set.
 */
package com.calberio.instantbase.model.responses.error;

import java.io.Serializable;

/** An error reply of the API: its code and message. */
public class ErrorResponse implements Serializable {
    private String code;
    private String message;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
