/*
 * Popup panel of the photo editor: a RelativeLayout inflated from the menu layout, with a button
 * row labelled through the public TextEditPresenter controller and a web view for item info HTML.
 * Buttons are found by string tag. Each plain Button's tag is parsed as an int to get its label.
 * "102" holds the popup title text, and "100" is the link button that showLinkButton adds on
 * demand and removeLinkButton removes. setupViews must run before showItemInfo or toggleInfo,
 * since those use the webView it assigns. Button clicks are forwarded to
 * controller.onButtonPressed with the button's tag.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.sticker.model.Product;
import com.brarorel.core.main.activity.photo.item.presenter.TextEditPresenter;
import com.brarorel.core.main.activity.photo.view.contract.EditorLayerView;

public class PopupView extends RelativeLayout implements EditorLayerView {

    private Context context;
    private WebView webView;

    public TextEditPresenter controller;

    public PopupView(Context context){
        super(context);
        init(context);
    }

    public PopupView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, LayoutIds.photo_menu_view, this);
        this.context = context;
    }

    private void removeButton(View button) {
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.popupButtonsLinearLayout);
        // removeViewInLayout detaches the child without requesting a new layout pass.
        linearLayout.removeViewInLayout(button);
    }

    public void setupViews() {
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.popupButtonsLinearLayout);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            // The exact class check skips Button subclasses and ImageButtons, so only plain
            // Buttons have their tag parsed; each of them needs a numeric string tag, or parseInt
            // throws.
            if (view.getClass() == Button.class) {
                Button button = (Button) linearLayout.getChildAt(i);
                int tag = Integer.parseInt((String) button.getTag());
                // controller is a public field set after construction; setupViews runs once it
                // is set.
                String label = controller.getButtonLabel(tag);
                button.setText(label);
            }
        }

        ImageButton button = (ImageButton) findViewById(ViewIds.infoButton);
        button.setOnClickListener(new InfoButtonClickListener(this));

        webView = (WebView) findViewById(ViewIds.webinfoView);
        // The web view only shows HTML passed to showItemInfo and starts hidden until toggleInfo
        // toggles it.
        webView.getSettings().setDatabaseEnabled(false);
        webView.setBackgroundResource(DrawableIds.rect_rounded);
        webView.setVisibility(View.GONE);
    }

    // Tag "100" marks the dynamically added button
    private void addButton(String label) {
        LinearLayout layout = (LinearLayout) findViewById(ViewIds.popupButtonsLinearLayout);

        Button button = new Button(CacheApplication.getAppContext());
        button.setTag("100");

        // Sizes are given in dp and converted to pixels: the button is 240 by 40, with a 10 dp
        // margin on the left, top and right and none below.
        int width = AppUtils.dpToPx(240);
        int height = AppUtils.dpToPx(40);
        int margin = AppUtils.dpToPx(10);
        int padding = AppUtils.dpToPx(0);

        button.setBackgroundResource(DrawableIds.btn_buy_custom);
        button.setTextColor(Color.WHITE);

        button.setText(label);
        button.setAllCaps(false);
        button.setPadding(0,0,0,0);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Clicks go through ButtonClickListener, which passes the String tag "100" to the
        // controller.
        button.setOnClickListener(new ButtonClickListener());

        // Index 0 puts the link button first in the row.
        layout.addView(button, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(margin, margin, margin, padding);

        // The layout params are applied after addView and replace the default params the layout
        // gave the button.
        button.setLayoutParams(params);
    }

    @Override
    public void removeLinkButton() {
        // The whole view tree is searched for the tag; when no such button exists, nothing
        // happens.
        View button = findViewWithTag("100");
        if(button != null)
            removeButton(button);
    }

    @Override
    public void showItemInfo(Product item) {
        String textValue = controller.getInfoHtml(item);
        // The HTML is loaded as UTF-8 text with an empty base URL and an empty history URL.
        webView.loadDataWithBaseURL("", textValue,"text/html", "utf-8", "");
    }

    @Override
    public void showLinkButton(String label) {
        Button button = (Button) findViewWithTag("100");
        // An existing link button is only relabelled, so repeated calls do not add a second one.
        if (button == null)
            addButton(label);
        else button.setText(label);
    }

    @Override
    public void showPopup(String text, Product item) {
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.popupButtonsLinearLayout);
        // The button tagged "102" carries the popup text; the cast and setText require the layout
        // to contain it.
        Button button = (Button) linearLayout.findViewWithTag("102");
        button.setText(text);
        setVisibility(View.VISIBLE);
        // The popup is made visible before the controller fills in the item labels.
        controller.showItemLabels(item);
    }

    @Override
    public void setCategoryLabel(String category) {
        TextView label = (TextView) findViewById(ViewIds.label_category);
        // setPaintFlags replaces all paint flags with underline alone, and the typeface is then
        // forced to bold italic.
        label.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        label.setTypeface(null, Typeface.BOLD_ITALIC);

        label.setText(category);
    }

    @Override
    public void setItemLabel(String text) {
        TextView label = (TextView) findViewById(ViewIds.label_item);
        label.setText(text);
    }

    @Override
    public void hidePopup() {
        setVisibility(View.GONE);
        // webView stays null until setupViews runs, hence the check here.
        if(webView != null)
            webView.setVisibility(View.GONE);
    }

    @Override
    public void toggleInfo() {
        // Switches between VISIBLE and GONE; a view in any other state, such as INVISIBLE, becomes
        // VISIBLE.
        int visibility = webView.getVisibility()== View.VISIBLE? View.GONE : View.VISIBLE;
        webView.setVisibility(visibility);

        // Info is requested only when the panel opens, so closing it does not reload the HTML.
        if(visibility == View.VISIBLE)
            controller.showSelectedInfo();
    }

    /**
     * An inner class so it can reach controller; the raw tag object is passed on unchanged.
     */
    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            controller.onButtonPressed(view.getTag());
        }
    }
}
