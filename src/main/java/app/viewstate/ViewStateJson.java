/*
 * Turns four ints into a JSON rectangle with keys x, y, width and height, kept as given, so zero
 * or negative values pass through unchanged.
 */
package app.viewstate;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON of a view's rectangle in screen pixels.
 */
public final class ViewStateJson {

    public static JSONObject create(int x, int y, int width, int height) {
        Map<String, Integer> rect = new LinkedHashMap<>();
        rect.put("x", x);
        rect.put("y", y);
        rect.put("width", width);
        rect.put("height", height);
        return new JSONObject(rect);
    }
}
