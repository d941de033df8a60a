/*
 * Callback with a single method, taking no arguments and returning nothing.
 */
package com.brarorel.core.main.activity.photo.callback;

public interface PhotoCallback
{
    void notifyDone();

}
