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

    public RequestException(String string) {
        super(string);

        this.message = string;
    }

    public RequestException(String string, int code2, String data2) {
        super(string);
        this.code = code2;
        this.data = data2;

        this.message = string;
    }

    public String getMessage() {
        return this.message;
    }
}
