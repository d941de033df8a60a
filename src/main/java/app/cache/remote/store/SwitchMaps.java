/*
 * Declares an empty package-private class with no members.
 */
package app.cache.remote.store;

class SwitchMaps {
}
