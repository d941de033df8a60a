package app.auth.login;

/**
 * Has no members and no behaviour.
 */
class EmptyHolder {
}
