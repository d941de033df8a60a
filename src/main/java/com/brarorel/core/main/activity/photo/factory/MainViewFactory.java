/*
 * A router that links a ConfirmDialogView and a new SaveOptionsPresenter in both directions and
 * gives the presenter a chat navigator bound to the activity.
 */
package com.brarorel.core.main.activity.photo.factory;

import android.app.Activity;

import com.brarorel.core.main.activity.ActivityRouter;
import com.brarorel.core.main.activity.photo.item.SaveOptionsPresenter;
import com.brarorel.core.main.activity.photo.navigation.BaseLinkOpener;
import com.brarorel.core.main.activity.photo.navigation.ChatNavigatorImpl;
import com.brarorel.core.main.activity.photo.view.ConfirmDialogView;

public class MainViewFactory extends ActivityRouter {

    @Override
    public void open(Object view, Activity activity) {

        ConfirmDialogView confirmDialogView = (ConfirmDialogView) view;
        SaveOptionsPresenter saveOptionsPresenter = new SaveOptionsPresenter();
        saveOptionsPresenter.setView(confirmDialogView);
        confirmDialogView.itemPresenter = saveOptionsPresenter;
        ChatNavigatorImpl chatNavigator = new ChatNavigatorImpl();
        chatNavigator.attachActivity(activity);
        saveOptionsPresenter.setRouter(chatNavigator);
        // Both target and extra hold the presenter; PhotoActivity casts getTarget to
        // ItemSelectionPresenter after open.
        target = saveOptionsPresenter;
        extra = saveOptionsPresenter;
    }
}
