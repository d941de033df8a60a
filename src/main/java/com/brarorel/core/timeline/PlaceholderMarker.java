/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brarorel.core.timeline;

class PlaceholderMarker {
}
