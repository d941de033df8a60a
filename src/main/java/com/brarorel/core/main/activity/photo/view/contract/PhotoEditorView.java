package com.brarorel.core.main.activity.photo.view.contract;

import android.graphics.Bitmap;

import java.util.List;

/**
 * View contract of the categories strip: its previews, its brightness panel and its dialogs.
 */
public interface PhotoEditorView {

	void showPreview(Bitmap previewBitmap, String imagePath, String text);
	
	void showCategoryDialog(String category);
	
	void showTextDialog(String text, float fontSize);

    void setItems(List<String> items);
    
    void showNoItemsMessage();
    
    void clearPreviews();

	void clearAll();

    void hideScrollView();
    
    void showCriticalError();
    
    void toggleScrollView();
    
    void hideBrightPanel();
    
    void showBrightPanel(int progress);
    
    boolean isBrightPanelVisible();
}
