package com.brarorel.core.main.activity.photo.tip;

/**
 * Each tip is meant to appear at most once per install, tracked outside this interface.
 */
public interface TipHandler
{
    /**
     * Shows context menu tip once
     */
    void showContextTip();

    /**
     * Shows scale tip once
     */
    void showScaleTip();
}
