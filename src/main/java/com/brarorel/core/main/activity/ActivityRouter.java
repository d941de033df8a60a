/*
 * Holds a navigation target and an extra value; getTarget returns whatever target has been stored.
 */
package com.brarorel.core.main.activity;

import android.app.Activity;

public class ActivityRouter {

    protected Object target;
    protected Object extra;

    public Object getTarget() {
        return target;
    }

    public void open(Object target, Activity activity) {
        throw null;
    }

}
