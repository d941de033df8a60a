/*
 * Presenter base with empty lifecycle callbacks; BaseActivity relays its lifecycle here and passes
 * itself in through setView.
 */
package com.brarorel.core.main.activity;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<View, Router> implements PresenterLifecycle {

	protected WeakReference<View> viewRef;
	protected Router router;

	@Override
	public void destroy() {
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}

	@Override
	public void reload() {

	}

	public void setRouter(Router router) {
		this.router = router;
	}

	public void setView(View view) {
		// Held weakly so a presenter that outlives its screen doesn't keep it in memory; readers
		// must expect get() to return null.
		this.viewRef = new WeakReference<View>(view);
	}

}
