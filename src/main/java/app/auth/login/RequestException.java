package app.auth.login;

/**
 * Helper class to handle error conditions.
 */
public class RequestException extends Throwable {
    /**
     * code stays -1 and data stays empty unless the three-argument constructor is used.
     */
    private int code = -1;
    private String data = "";
    private String message;

    public RequestException(String message) {
        super(message);

        this.message = message;
    }

    public RequestException(String message, int code, String data) {
        super(message);
        this.code = code;
        this.data = data;

        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }
}
