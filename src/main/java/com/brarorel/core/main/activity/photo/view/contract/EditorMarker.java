package com.brarorel.core.main.activity.photo.view.contract;

/**
 * Marker interface without members.
 */
public interface EditorMarker {
}
