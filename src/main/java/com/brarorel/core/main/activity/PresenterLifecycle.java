/*
 * Lifecycle callbacks a presenter receives; the shown BaseActivity calls all of them except
 * reload.
 */
package com.brarorel.core.main.activity;

public abstract interface PresenterLifecycle {

	public abstract void resume();

	public abstract void reload();

	public abstract void destroy();

	public abstract void pause();

	public abstract void start();

	public abstract void stop();

}
