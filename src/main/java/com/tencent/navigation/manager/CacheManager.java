/*
 * Names cache entries in DbStore from a prefix plus a byte key, and reads or writes the
 * navigation-list and weather replies under those names. The singleton holds no state; every
 * accessor is static.
 */
package com.tencent.navigation.manager;

import com.tencent.navigation.db.DbStore;
import com.tencent.navigation.protocol.jce.GetNavlistResp;
import com.tencent.navigation.protocol.jce.GetWeatherResp;

/** The last navigation list and weather replies, kept in DbStore under their keys. */
public final class CacheManager {
    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Each byte is appended as an unsigned decimal after an underscore. For example, prefix
     * weather with key {1, -1} gives weather_1_255, and an empty key gives the prefix alone.
     */
    static String name(String prefix, byte[] key) {
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : key) {
            sb.append('_').append(b & 0xff);
        }
        return sb.toString();
    }

    public static GetNavlistResp getNavList() {
        // Reads the entry for the one-byte key 0, which is named navlist_0.
        return (GetNavlistResp) DbStore.load(name("navlist", new byte[]{0}), null, GetNavlistResp.class);
    }

    /** The list to start from when none was received: an empty one, dated 0. */
    public static GetNavlistResp getDefaultNavList() {
        return new GetNavlistResp();
    }

    public static void saveNavList(byte[] key, GetNavlistResp resp) {
        DbStore.save(name("navlist", key), resp);
    }

    public static GetWeatherResp getWeather(byte[] key) {
        return (GetWeatherResp) DbStore.load(name("weather", key), null, GetWeatherResp.class);
    }

    public static void saveWeather(byte[] key, GetWeatherResp resp) {
        DbStore.save(name("weather", key), resp);
    }
}
