package app.auth.login;

/**
 * Supplies the request listener a caller should use.
 */
public interface ListenerProvider {
    BaseRequestListener getListener();
}
