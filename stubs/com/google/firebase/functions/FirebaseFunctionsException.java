// Stand-in for Cloud Functions' FirebaseFunctionsException: why a callable function failed.
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {

    public enum Code {
        /**
         * Only two codes exist here; Firebase defines many more.
         */
        INVALID_ARGUMENT, NOT_FOUND
    }

    private final Code code;
    private final Object details;

    FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public Code getCode() {
        return code;
    }

    public Object getDetails() {
        return details;
    }
}
