package com.brarorel.core.main.activity.photo.list.contract;

/**
 * Contract for the photo list backend; load and search run asynchronously and report back through
 * an attached view.
 */
public interface PhotoListView
{
	/**
	 * unregister  listener
	 */
	void unregisterListener();

	/**
	 * search target item
	 * @param query find request
	 */
	void search(String query);

	/**
	 * Recycle photo item bitmaps
	 */
	void recycleBitmaps();

	/**
	 * load photo items async
	 */
	void loadItems();

	/**
	 * get items count
	 * @return photo items count
	 */
	int getCount();

	/**
	 * reset found items
	 */
	void resetPaths();

	/**
	 * register listener
	 */
	void registerListener();
}
