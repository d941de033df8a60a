/*
 * Empty base that implements EditorMarker and adds no behavior.
 */
package com.brarorel.core.main.activity.photo.view;

import com.brarorel.core.main.activity.photo.view.contract.EditorMarker;

public class EmptyPhotoView implements EditorMarker {

    public EmptyPhotoView() {
    }
}
