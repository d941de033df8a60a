/*
 * Declares an empty package-private class with no members.
 */
package app.cache2;

class EmptyMarker {
}
