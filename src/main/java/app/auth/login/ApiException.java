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

    public ApiException(String string) {
        super(string);

        this.errorCode = 0;
        this.type = "";
        this.message = "";

        this.message = string;
    }

    public ApiException(String string, String type2, int code) {
        super(string);

        this.errorCode = 0;
        this.type = "";
        this.message = "";
        this.type = type2;
        this.errorCode = code;

        this.message = string;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setMessage(String message2) {
        this.message = message2;
    }

    public String getType() {
        return this.type;
    }

    public String getMessage() {
        return this.message;
    }
}
