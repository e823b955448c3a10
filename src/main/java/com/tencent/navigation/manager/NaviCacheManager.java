/*
 * Reads and writes the cached card list reply for one list type. It is stored in DbStore under the
 * name that CacheManager builds from the "cards" prefix and the caller's key bytes.
 */
package com.tencent.navigation.manager;

import com.tencent.navigation.db.DbStore;
import com.tencent.navigation.protocol.jce.GetCardInfoResp;

/** The last card list reply of each list type, kept in DbStore. */
public final class NaviCacheManager {
    private static NaviCacheManager instance;

    /**
     * Creates the single shared instance on first use; the method is synchronized so two first
     * calls at once cannot build two instances.
     */
    public static synchronized NaviCacheManager getInstance() {
        if (instance == null) {
            instance = new NaviCacheManager();
        }
        return instance;
    }

    public GetCardInfoResp getCardInfo(byte[] key) {
        return (GetCardInfoResp) DbStore.load(CacheManager.name("cards", key), null, GetCardInfoResp.class);
    }

    public void saveCardInfo(byte[] key, GetCardInfoResp resp) {
        DbStore.save(CacheManager.name("cards", key), resp);
    }
}
