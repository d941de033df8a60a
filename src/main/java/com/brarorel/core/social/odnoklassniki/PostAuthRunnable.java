/*
 * AccessTokenListener posts this once the session is authorized; running it only calls
 * CallbackRegistry.notifyLogin.
 */
package com.brarorel.core.social.odnoklassniki;

import app.auth.login.CallbackRegistry;

class PostAuthRunnable implements Runnable
{
	final OKLogin.AccessTokenListener listener;

	PostAuthRunnable(OKLogin.AccessTokenListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		CallbackRegistry.notifyLogin();
	}
}
