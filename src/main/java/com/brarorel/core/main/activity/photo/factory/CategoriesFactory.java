/*
 * A router that links a CategoriesView and a new PhotoPresenter in both directions, then attaches
 * a list presenter, a tip presenter and a web link opener bound to the activity. The presenter is
 * exposed as both target and extra, and PhotoActivity reads it through getTarget after open.
 */
package com.brarorel.core.main.activity.photo.factory;

import android.app.Activity;

import com.brarorel.core.main.activity.ActivityRouter;
import com.brarorel.core.main.activity.photo.item.PhotoPresenter;
import com.brarorel.core.main.activity.photo.list.PhotoListPresenter;
import com.brarorel.core.main.activity.photo.navigation.BaseLinkOpener;
import com.brarorel.core.main.activity.photo.navigation.WebLinkOpenerImpl;
import com.brarorel.core.main.activity.photo.tip.TipPresenter;
import com.brarorel.core.main.activity.photo.view.CategoriesView;

public class CategoriesFactory extends ActivityRouter {

    @Override
    public void open(Object view, Activity activity) {

        CategoriesView categoriesView = (CategoriesView) view;
        PhotoPresenter photoPresenter = new PhotoPresenter();
        categoriesView.presenter = photoPresenter;
        photoPresenter.setView(categoriesView);
        PhotoListPresenter listPresenter = createPresenter();
        listPresenter.attachView(photoPresenter);
        photoPresenter.listPresenter = listPresenter;
        photoPresenter.tipPresenter = new TipPresenter(activity);
        WebLinkOpenerImpl baseLinkOpener = new WebLinkOpenerImpl();
        baseLinkOpener.attachActivity(activity);
        photoPresenter.setRouter(baseLinkOpener);
        target = photoPresenter;
        extra = photoPresenter;
    }

    /**
     * An overridable hook through which a subclass can supply its own PhotoListPresenter, which
     * open then attaches to the photo presenter.
     */
    protected PhotoListPresenter createPresenter() {
        return new PhotoListPresenter();
    }
}
