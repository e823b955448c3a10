/*
 * Keeps app settings as strings in an in-memory map keyed by "_" plus the setting name, backed by
 * a "setting" table with uin, key and value columns. One lazily created instance fills the map
 * through SettingsDatabase.loadAll and, in debug builds, from FileUtil.readDebugSettings. Reads
 * look only at the map and fall back to a caller default; writes go to the map first and then
 * update or insert the table row. Typed getters and setters wrap this with fixed key names, and
 * card id lists and maps are stored as comma-separated text.
 */
package com.tencent.navigation;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.tencent.navigation.db.setting.SettingsDatabase;
import com.tencent.navigation.util.FileUtil;
import com.obmevo.navigation.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSettings{

    private static AppSettings instance;
    private static HashMap cache = new HashMap();
    private SettingsDatabase dbHelper;
    /**
     * Values sit here as Strings under "_"-prefixed keys; readValue casts each entry to String.
     */
    private ConcurrentHashMap memoryCache = new ConcurrentHashMap();

    private AppSettings(){
        NaviApp.getInstance();
        dbHelper = new SettingsDatabase((byte) 0);
        // The map is handed to loadAll before debug properties are applied, so a debug property
        // replaces a loaded value with the same key.
        SettingsDatabase.loadAll(memoryCache);
        if(Global.checkDebug()){
            Map properties = FileUtil.readDebugSettings();
            if(properties.size() > 0){
                // Each property overrides the setting of the same name, as read through getKey.
                for (Object name : properties.keySet()) {
                    memoryCache.put(getKey((String) name), properties.get(name));
                }
            }
        }
    }

    /**
     * The first call builds the instance, which also loads every setting; later calls return that
     * same object.
     */
    public static AppSettings getInstance(){
        if(null == instance){
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * Map keys get this "_" prefix while the table stores the bare key; getInt builds the same
     * form when its uin is empty.
     */
    private String getKey(String key) {
        return "_" + key;
    }

    private boolean readBoolean(String key, boolean defaultValue) {
        // Values are saved through String.valueOf, so true is held as "true"; any other text
        // parses as false.
        return Boolean.parseBoolean(readValue(getKey(key), defaultValue));
    }

    private String readString(String key, String defaultValue) {
        return readValue(getKey(key), defaultValue);
    }

    private long readLong(String key, long defaultValue) {
        // A missing key gives the default, e.g. 0L becomes "0" and then 0; stored text that is not
        // a whole number makes Long.valueOf throw NumberFormatException.
        return Long.valueOf(readValue(getKey(key), defaultValue));
    }

    private String readValue(String key, Object defaultValue) {
        // Only the map is read, never the table; the default is turned into text so callers parse
        // it the same way as a stored value.
        return memoryCache.containsKey(key) ? (String) memoryCache.get(key) : String.valueOf(defaultValue);
    }

    public final boolean putValue(String key, Object value) {
        // Every row is written with this empty uin.
        String uid = "";
        // The map is updated before the database, so reads already see the new value even if the
        // database write then throws.
        memoryCache.put(getKey(key), String.valueOf(value));
        SQLiteDatabase db = SettingsDatabase.getDbHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("value", String.valueOf(value));
        // When a row for this uin and key already exists it is updated in place and the method
        // returns at once without inserting.
        if (db.update("setting", values, "uin=? and key=?", new String[]{uid, key}) > 0) {
            return false;
        }
        SQLiteDatabase insertDb = SettingsDatabase.getDbHelper().getWritableDatabase();
        ContentValues insertValues = new ContentValues();
        insertValues.put("uin", uid);
        insertValues.put("key", key);
        insertValues.put("value", String.valueOf(value));
        // Reached only when no row matched; reports whether insert gave a positive row id, as
        // SQLiteDatabase.insert returns -1 on failure.
        return insertDb.insert("setting", null, insertValues) > 0L;
    }

    public final int getInt(String uin, String key) {
        // Reads the map key uin + "_" + key, so an empty uin gives the same key as getKey; a
        // missing value gives 0, and non-numeric text makes Integer.valueOf throw.
        return Integer.valueOf(readValue(uin + "_" + key, 0));
    }

    public final long getLong(String key) {
        return readLong(key, 0L);
    }

    public final String getString(String key, String defaultValue) {
        return readString(key, defaultValue);
    }

    public final void setNacDomain(boolean isNac) {
        putValue("nac_domain", isNac);
    }

    public final boolean isNacDomain() {
        return readBoolean("nac_domain", true);
    }

    public final long getAdvancedIpUpdateTime() {
        return getLong("advanced_ip_update_time");
    }

    public final boolean setAdvancedIpUpdateTime(long time) {
        return putValue("advanced_ip_update_time", time);
    }

    public final long getLastConfigTime() {
        return getLong("last_config_time");
    }

    public final boolean setLastConfigTime(long time) {
        return putValue("last_config_time", time);
    }

    public final boolean isFirstWebsNaviSaved(){
        return readBoolean("key_first_webs_navi_saved", false);
    }

    public final boolean setFirstWebsNaviSaved() {
        return putValue("key_first_webs_navi_saved", true);
    }

    public final boolean setDiscoverCardsManuallyModified() {
        return putValue("key_discover_cards_manual_modified", true);
    }

    /**
     * 设置漫画分享按钮的icon地址
     *
     * @param url
     */
    public final boolean setShareCartoonIcon(String url) {
        // A null or empty url is ignored and false returned, so the saved or default icon stays in
        // use.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return putValue("key_share_cartoon_icon", url);
    }

    /**
     * 获取漫画分享按钮的icon地址
     *
     */
    public final String getShareCartoonIcon() {
        // Falls back to the cartoon_share_icon_url string resource while nothing is saved.
        return getString("key_share_cartoon_icon", NaviApp.getInstance().getString(R.string.cartoon_share_icon_url));
    }

    /**
     * 设置分享按钮的默认icon地址
     *
     * @param url
     */
    public final boolean setShareDefaultIcon(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return putValue("key_share_default_icon", url);
    }

    /**
     * 获取分享按钮的默认icon地址
     *
     */
    public final String getShareDefaultIcon() {
        // Falls back to the default_icon_url string resource while nothing is saved.
        return getString("key_share_default_icon", NaviApp.getInstance().getString(R.string.default_icon_url));
    }

    // 保存选中的card ids
    public final void saveSelectedCardIds(List ids) {
        // Builds text such as [3, 7] into "3,7," and then trims the trailing comma to "3,7"; an
        // empty list saves an empty string.
        StringBuilder sb = new StringBuilder();
        for (Integer id : (List<Integer>)ids) {
            sb.append(id.intValue()).append(",");
        }
        // 排除最后的", "
        int length = sb.length();
        if (length - 1 >= 0 && sb.lastIndexOf(",") == length - 1) {
            sb.deleteCharAt(length - 1);
        }
        putValue("key_selected_card_id_list", sb.toString());
    }

    //取出保存的选中的card ids
    public final List getSelectedCardIds() {
        List ids = new ArrayList<>(10);
        String idsStr = getString("key_selected_card_id_list","");
        // An empty saved string yields an empty list; otherwise each comma-separated part must be
        // an integer or Integer.valueOf throws, e.g. "3,7" gives [3, 7].
        if (!TextUtils.isEmpty(idsStr)) {
            for (String idStr : idsStr.split(",")) {
                ids.add(Integer.valueOf(idStr));
            }
        }
        return ids;
    }


    // 保存被删除的card时间
    public final void saveDeletedCardIds(Map ids) {
        // Each entry becomes key:value, e.g. {3=100, 7=200} gives "3:100,7:200" once the trailing
        // comma is removed; order follows the map's iterator.
        StringBuilder sb = new StringBuilder();
        Iterator iter = ids.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            sb.append(entry.getKey())
                    .append(":").append(entry.getValue())
                    .append(",");
        }
        // 排除最后的", "
        int length = sb.length();
        if (length - 1 >= 0 && sb.lastIndexOf(",") == length - 1) {
            sb.deleteCharAt(length - 1);
        }
        putValue("key_deleted_card_id_list_v2", sb.toString());
    }

    // 取出被删除的card id和时间
    public final Map getDeletedCardIds() {
        Map ids = new HashMap(5);
        String deletedCardIds = getString("key_deleted_card_id_list_v2", "");
        if (!TextUtils.isEmpty(deletedCardIds)) {
            for (String idTimeStr : deletedCardIds.split(",")) {
                String[] idTimeArr = idTimeStr.split(":");
                // Each part needs an integer id, a colon and a long time; a part without a colon
                // makes idTimeArr[1] throw, and a repeated id keeps its last time.
                ids.put(Integer.valueOf(idTimeArr[0]), Long.valueOf(idTimeArr[1]));
            }
        }
        return ids;
    }

    public final void setLastLocationCityCode(String code) {
        putValue("key_last_location_city_code", code);
    }

    /**
     * 获取首页搜索框的提示语
     *
     */
    public final String getHomePageSearchBarTip() {
        // Returns an empty string while no tip has been saved.
        return getString("key_home_page_search_bar_tip", "");
    }

    public final boolean setVersion2000015GuideShown() {
        return putValue("key_is_version_2000015_guide_shown", true);
    }


    public final boolean isPickCardShowRedDot() {
        // Reads true until a false value has been saved.
        return readBoolean("IsPickCardShowRedDot", true);
    }

    public final void setPickCardShowRedDot(boolean show) {
        putValue("IsPickCardShowRedDot", show);
    }

    public final boolean isLowColorDepthEnabled() {
        // Reads true until a false value has been saved.
        return readBoolean("enable_low_color_depth", true);
    }

    public final void setLowColorDepthEnabled(boolean enabled) {
        putValue("enable_low_color_depth", enabled);
    }

}
