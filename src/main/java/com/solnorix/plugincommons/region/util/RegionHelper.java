/*
 * Builds full region names from a JSON table in the plugin's raw resources. The table is parsed on
 * first use into an id-to-object map and cached in a static field. getFullPlaceName then walks
 * parent links through it, joining the names from the top region down.
 */
package com.solnorix.plugincommons.region.util;

import android.content.Context;

import com.solnorix.utils.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Region names from the region table shipped with the plugin (res/raw/regions.json: id, parent,
 * name, level).
 */
public class RegionHelper {
    /**
     * Null until the first getRegions call; it is never cleared afterwards.
     */
    private static Map<Long, JSONObject> regions;

    /**
     * @return the names of the region's ancestors and its own, e.g. "浙江省杭州市拱墅区", or null for an
     * unknown id.
     */
    public static String getFullPlaceName(long id) {
        // Worked example: ids 1 (no parent entry), 2 (parent 1) and 3 (parent 2) named A, B and C
        // give "ABC" for id 3.
        JSONObject region = getRegions().get(id);
        if (region == null) {
            return null;
        }
        // A missing parent reads as 0. Any parent id absent from the table ends the walk, and the
        // region's own name is then used alone.
        String parentName = getFullPlaceName(region.optLong("parent"));
        return parentName == null ? region.optString("name") : parentName + region.optString("name");
    }

    /**
     * Synchronized, so concurrent first calls parse the table once and every caller sees the
     * finished map.
     */
    private static synchronized Map<Long, JSONObject> getRegions() {
        if (regions == null) {
            Map<Long, JSONObject> table = new HashMap<>();
            Context context = AppContextHolder.getContext();
            // Found by name in the context's package rather than through a generated id.
            int resId = context.getResources().getIdentifier("regions", "raw", context.getPackageName());
            try {
                InputStream in = context.getResources().openRawResource(resId);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
                in.close();
                // Decoded as UTF-8 so that non-ASCII region names survive.
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject region = array.getJSONObject(i);
                    // A row without a numeric id throws here, and the rest of the array is not
                    // read.
                    table.put(region.getLong("id"), region);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            // Stored even after an error, so a failed or partial load stays cached and later calls
            // do not read the resource again.
            regions = table;
        }
        return regions;
    }
}
