package com.brarorel.core.main.activity.photo.view.contract;

import app.sticker.model.Product;

/**
 * Layer operations for the editor; named layers are addressed by String, new ones come from a
 * Product or text.
 */
public interface EditorLayerView {

	void selectLayer(String layer);
	
	void redrawLayers();
	
	void commitLayers();
	
	void clearLayer();
	
	void replaceLayer(String name, Product product);
	
	void removeLayer(String name);
	
	void addLayer(Product product);
	
	void addTextLayer(String text);
}
