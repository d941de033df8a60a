package com.brarorel.core.main.activity.photo.view.contract;

import android.graphics.Bitmap;

import java.util.List;

/**
 * View contract for the photo editor screen; the shown code declares only the methods, with no
 * behaviour behind them.
 */
public interface PhotoEditorView {

	void showPreview(Bitmap previewBitmap, String imagePath, String text);
	
	void showMessage(String message);
	
	void showProgressText(String text, float progress);

    void setItems(List<String> items);
    
    void hideMenu();
    
    void showMenu();

	void clearAll();

    void save();
    
    void undo();
    
    void redo();
    
    void hideBrightPanel();
    
    void showBrightPanel(int progress);
    
    boolean isBrightPanelVisible();
}
