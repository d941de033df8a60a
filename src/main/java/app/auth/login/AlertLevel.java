package app.auth.login;

/**
 * Severity passed with a message when an alert is shown.
 */
public enum AlertLevel {
    eNothing,
    eInfo,
    eError,
    eTip
}
