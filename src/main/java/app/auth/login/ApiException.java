package app.auth.login;

/**
 * Helper class to house verbose error information
 */
public class ApiException extends Throwable {
    /**
     * Every constructor sets errorCode to 0 and type to "" unless the values are given.
     */
    private int errorCode;
    private String message;
    private String type;

    /**
     * getMessage returns this field, not the Throwable message; setMessage changes only this
     * field.
     */
    public ApiException() {
        super("");
        this.errorCode = 0;
        this.type = "";
        this.message = "";
    }

    public ApiException(String message) {
        super(message);

        this.errorCode = 0;
        this.type = "";
        this.message = "";

        this.message = message;
    }

    public ApiException(String message, String type, int code) {
        super(message);

        this.errorCode = 0;
        this.type = "";
        this.message = "";
        this.type = type;
        this.errorCode = code;

        this.message = message;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return this.type;
    }

    public String getMessage() {
        return this.message;
    }
}
