package com.brarorel.core.main.activity.photo.item.presenter;

import app.sticker.model.Product;
import com.brarorel.core.main.activity.PresenterLifecycle;

/**
 * Presenter for the steps of posting an edited image, from start through upload to finish or
 * cancel.
 */
public interface ImagePostPresenter extends PresenterLifecycle {
	void resetPost();

	void onPostStarted();

	void setPostSaturation(double saturation);

	void setPostStep(int step);

	void setPostImage(Product image);

	void setPostCaption(String caption);

	void setPostTarget(Product target);

	void cancelPost();

	void onPostSuccess();

	String getPathOfImageToBePosted();

	void showPostProgress();

	void hidePostProgress();

	void showPostError();

	void onPostRetry();

	void onPostCancelled();

	void uploadPost();

	void finishPost();

	void showPostDialog();

	void updatePostPreview();
}
