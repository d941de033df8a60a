/*
 * Web link opener that behaves exactly like BaseLinkOpener.
 */
package com.brarorel.core.main.activity.photo.navigation;

import com.brarorel.core.main.activity.photo.navigation.api.WebLinkOpener;

public class WebLinkOpenerImpl extends BaseLinkOpener implements WebLinkOpener {
}
