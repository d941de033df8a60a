/*
 * Helpers that turn a JSON array string into Product objects and split delimited text.
 */
package app.cache.util;

import java.util.ArrayList;
import java.util.List;

import app.sticker.model.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextParser
{

    public static List<Product> parseItems(String stringData)
    {
        List<Product> resultList = new ArrayList<Product>();
        try {
            // Any parse error ends the loop and the items parsed so far are returned, so the
            // result may be partial but is never null.
            JSONArray itemsArray = new JSONArray(stringData);
            int arrayLength = itemsArray.length();
            for (int i = 0; i < arrayLength; i++) {
                JSONObject itemObject = itemsArray.getJSONObject(i);
                Product anItem = new Product();
                // Objects that Product.parse rejects are skipped.
                if (anItem.parse(itemObject)) { resultList.add(anItem); }
            }
        }
        catch (JSONException jsEx) { PrLogger.logVerbose(jsEx.getMessage()); }
        catch (Exception anyEx)    { PrLogger.logVerbose(anyEx.getMessage());}
        return resultList;
    }

    public static String [] splitByDelimiter(final String sourceString, final String delimiter)
    {
        if (sourceString == null || delimiter == null) { return new String [0]; }
        // One trailing delimiter is cut before splitting, and split treats the delimiter as a
        // regular expression. For example, a,b, with a comma gives a and b.
        final String trimmedSourceString = sourceString.endsWith(delimiter) ?
                sourceString.substring(0, (sourceString.length() - delimiter.length())) : sourceString;
        return trimmedSourceString.split(delimiter);
    }
}
