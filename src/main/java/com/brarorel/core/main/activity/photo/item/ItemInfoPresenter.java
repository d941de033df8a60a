/*
 * Supplies the text shown in the photo editor's item popup and info panel. It reads the "btnname"
 * parameter of an item's URL to pick a link button label, shows price or category text, gives
 * labels for the menu codes 101 to 105, and builds an HTML info block. Popup button presses arrive
 * as string tags, are parsed to integer codes, dispatched to the edit presenter, and the popup is
 * then hidden. View calls go through viewRef and edit actions through editorRef.
 */
package com.brarorel.core.main.activity.photo.item;

import android.content.Context;

import app.cache.CacheApplication;
import app.cache.remote.store.ItemsManager;
import app.cache.util.AppUtils;
import app.cache.util.PrLogger;
import app.cache.util.ViewHelper;
import app.cache2.ServerConfig;
import app.resources.StringResources;
import app.sticker.model.Product;
import com.brarorel.core.main.activity.BasePresenter;
import com.brarorel.core.main.activity.photo.item.presenter.ImageEditPresenter;
import com.brarorel.core.main.activity.photo.item.presenter.TextEditPresenter;
import com.brarorel.core.main.activity.photo.view.contract.EditorLayerView;

import java.lang.ref.WeakReference;

/**
 * Supplies layer text and labels for the editor; setImagePresenter must be called before
 * onButtonPressed or showSelectedInfo.
 */
public class ItemInfoPresenter extends BasePresenter<EditorLayerView, Object> implements TextEditPresenter
{
    /**
     * Weak reference: get() returns null before setImagePresenter runs or once the edit presenter
     * has been collected, and every call through it then throws NullPointerException.
     */
    private WeakReference<ImageEditPresenter> editorRef;

    @Override
    public void showItemInfo(Product layer)
    {
        viewRef.get().showItemInfo(layer);
    }

    public void setImagePresenter(ImageEditPresenter presenter_)
    {
        editorRef = new WeakReference<ImageEditPresenter>(presenter_);
    }

    @Override
    public void showSelectedInfo()
    {
        editorRef.get().showSelectedInfo();
    }

    @Override
    public void showPopup(String label, Product layer)
    {
        viewRef.get().showPopup(label, layer);
    }

    @Override
    public void showItemLabels(Product layer)
    {
        // The length is checked before trimming, so a URL of only spaces still enters this branch.
        // It trims to "", parseButtonName returns null, and the default buy label is shown.
        if (layer.getUrl().length() != 0)
        {
            String url = layer.getUrl().trim();
            // Any exception from parsing or from the view is only logged. The link button step is
            // skipped, but the category and name labels below are still set.
            try
            {
                String type = parseButtonName(url);
                String label = buyButtonLabel(type);

                viewRef.get().showLinkButton(label);
            }
            catch (Exception e)
            {
                PrLogger.logVerbose(e.getMessage());
            }
        }
        else
        {
            viewRef.get().removeLinkButton();
        }

        // For a layer whose guid matches the text key, this is the parent id itself; otherwise it
        // is the item JSON looked up by parent id, or "" on failure.
        String priceJson = priceText(layer);

        viewRef.get().setCategoryLabel(priceJson);

        String name = layer.getName();

        viewRef.get().setItemLabel(name);
    }

    @Override
    public void onButtonPressed(Object tag)
    {
        // The tag must be a String holding an integer. Another type throws ClassCastException and
        // non-numeric text throws NumberFormatException, and either way the popup stays open.
        int type = Integer.parseInt((String) tag);

        // Codes 100 to 105 map to facade actions; other values only hide the popup below.
        switch (type)
        {
            case 100:
            {
                editorRef.get().openItemLink();
                break;
            }

            case 101:
            {
                editorRef.get().bringSelectedToFront();
                break;
            }

            case 102:
            {
                editorRef.get().toggleFixed();
                break;
            }

            case 103:
            {
                editorRef.get().showSaturation();
                break;
            }

            case 104:
            {
                editorRef.get().mirrorSelected();
                break;
            }

            case 105:
            {
                editorRef.get().removeSelected();
                break;
            }

            default:
                break;
        }

        // Always runs, even for unknown codes, so the popup is hidden after every change.
        editorRef.get().hidePopup();
    }

    @Override
    public void toggleInfo()
    {
        viewRef.get().toggleInfo();
    }

    @Override
    public void hidePopup()
    {
        viewRef.get().hidePopup();
    }

    @Override
    public String getButtonLabel(int tag)
    {
        String result = "";

        Context context = CacheApplication.getAppContext();

        // Values 101 to 105 select menu labels; other values give an
        // empty string.
        switch (tag)
        {
            // Code 100 has no label here, though onButtonPressed maps it to opening the item link,
            // so getButtonLabel(100) returns "".
            case 101:
            {
                result = context.getResources().getString(StringResources.send_to_back);
                break;
            }

            case 102:
            {
                result = context.getResources().getString(StringResources.fix);
                break;
            }

            case 103:
            {
                result = context.getResources().getString(StringResources.change_brightness);
                break;
            }

            case 104:
            {
                result = context.getResources().getString(StringResources.mirror);
                break;
            }

            case 105:
            {
                result = context.getResources().getString(StringResources.delete);
                break;
            }

            default:
                break;
        }

        return result;
    }

    /**
     * check btnname value
     *
     * @param linkName link
     * @return button name or null
     */
    private String parseButtonName(String linkName)
    {
        // The name is matched anywhere in the link, not only as a parameter name. "btnname" with
        // no "=" after it, or "btnname=" at the end, splits into a single part and returns null.
        // For example, "x?btnname=1&y=2" splits into "btnname", "1&y" and "2", and the second part
        // cut at "&" gives "1".
        String button_name_property_name = "btnname";

        // Takes text after the first "btnname" and splits on "=", up to the next "&", so
        // "x?btnname=2" and "btnname=2&a=b" both yield "2".
        int index = linkName.indexOf(button_name_property_name);
        if (-1 != index)
        {
            String substr = linkName.substring(index);
            String param[] = substr.split("=");
            if (param.length >= 2)
            {
                return param[1].split("&")[0].trim();
            }
        }
        return null;
    }

    /**
     * returns buy button label
     *
     * @param buttonId button id
     * @return label
     */
    private String buyButtonLabel(String buttonId)
    {
        Context appContext = CacheApplication.getAppContext();
        // The default label is buy_small. Ids "0" to "3" are compared ignoring case, so "2" gives
        // download_game. A null or unknown id, such as "7", keeps the default.
        String button_label_buy = appContext.getString(StringResources.buy_small);

        if (buttonId != null)
        {
            if (buttonId.equalsIgnoreCase("0"))
            {
                button_label_buy = appContext.getString(StringResources.buy_small);
            }
            else if (buttonId.equalsIgnoreCase("1"))
            {
                button_label_buy = appContext.getString(StringResources.get_discount);
            }
            else if (buttonId.equalsIgnoreCase("2"))
            {
                button_label_buy = appContext.getString(StringResources.download_game);
            }
            else if (buttonId.equalsIgnoreCase("3"))
            {
                button_label_buy = appContext.getString(StringResources.more_info);
            }
        }
        return button_label_buy;
    }

    /**
     * return price text of the layer
     *
     * @param layer photo item
     * @return text, empty on error
     */
    private String priceText(Product layer)
    {
        String priceJson = "";

        // The guid is compared with the text key ignoring case. Matching layers carry their text
        // directly in the parent id, while other layers look it up in ItemsManager, and an
        // exception there leaves "".
        if (layer.getGuid().equalsIgnoreCase(ViewHelper.getTextKey()))
        {
            priceJson = layer.getParentId();
        }
        else
        {
            try
            {
                String priceId = layer.getParentId();
                priceJson = ItemsManager.getInstance().getItemJson(priceId);
            }
            catch (Exception e)
            {
                PrLogger.logVerbose(e.getMessage());
            }
        }
        return priceJson;
    }

    /**
     * return item info html
     *
     * @param layer (photo item )
     * @return html text
     */
    @Override
    public String getInfoHtml(Product layer)
    {
        // Each present field adds one line ending in "<br>". For example, an empty comment, price
        // "5" and empty discount and URL give the item_price text followed by "5<br>". Only when
        // no field was added is the partner link line emitted instead.
        Context appContext = CacheApplication.getAppContext();
        StringBuilder stringBuilder = new StringBuilder();
        String mark = "<br>";
        boolean hasInfo = false;

        if (layer.getComment().trim().length() != 0)
        {
            // Comments starting with "font|" hold font data, which selectItem in PhotoPresenter
            // parses, so they are not shown. The check is on the untrimmed comment.
            if (!layer.getComment().startsWith("font|"))
            {
                String comment = String.format("%s" + mark, layer.getComment());
                stringBuilder.append(comment);
                hasInfo = true;
            }
        }
        if (layer.getPrice().trim().length() != 0)
        {
            String price = String.format("%s%s" + mark, appContext.getString(StringResources.item_price), layer.getPrice());
            stringBuilder.append(price);
            hasInfo = true;
        }
        if (layer.getDiscount().trim().length() != 0)
        {
            String discount = String.format("%s%s" + mark, appContext.getString(StringResources.item_discount), layer.getDiscount());
            stringBuilder.append(discount);
            hasInfo = true;
        }
        if (layer.getUrl().trim().length() != 0)
        {
            // The href uses the URL with its button parameters stripped, while the label names a
            // fixed "here" string.
            String url = String.format("<a href=\"%s\">%s!</a>", AppUtils.stripBtnParams(layer.getUrl().trim()), appContext.getString(StringResources.here));
            String buy = String.format("%s %s" + mark, appContext.getString(StringResources.buy), url);
            stringBuilder.append(buy);
            hasInfo = true;
        }

        if (!hasInfo)
        {
            String partnerUrl = ServerConfig.getInstance().getPartnerUrl();
            String itemInfo = String.format("<a href=\"%s\">%s</a>", partnerUrl, appContext.getString(StringResources.item_info));

            String info = String.format("%s" + mark, itemInfo);
            stringBuilder.append(info);
        }
        return stringBuilder.toString();
    }
}
