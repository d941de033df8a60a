/*
 * LinkOpener subtype with no further methods, implemented by WebLinkOpenerImpl.
 */
package com.brarorel.core.main.activity.photo.navigation.api;

public interface WebLinkOpener extends LinkOpener {
}
