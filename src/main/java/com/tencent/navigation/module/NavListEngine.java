/*
 * Singleton that holds the user's navigation websites as ComponentItems in memory and mirrors them
 * in a database through WebsiteDbHelper. Construction loads the stored rows and the synced flag.
 * requestNavList asks the server for the list only while the user has not yet saved a list. A
 * matching reply is cached, its first category becomes the new list, the database rows are
 * replaced and listeners are notified. addItem, removeItem and updateItems edit the list and the
 * database, and when one of them changes the list it also sets the synced flag through
 * saveNavState, which stops further server fetches. The public methods synchronize on the
 * instance.
 */
package com.tencent.navigation.module;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.db.dao.WebsiteDbHelper;
import com.tencent.navigation.manager.CacheManager;
import com.tencent.navigation.model.ComponentItem;
import com.tencent.navigation.protocol.jce.Category;
import com.tencent.navigation.protocol.jce.GetNavlistReq;
import com.tencent.navigation.protocol.jce.GetNavlistResp;
import com.tencent.navigation.protocol.jce.NavItem;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.UrlUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NavListEngine extends EngineBase {
    public static volatile NavListEngine instance;
    private WebsiteDbHelper dbHelper;
    /**
     * Sequence returned by the latest requestNavList; onSuccess ignores replies carrying any other
     * value.
     */
    int lastRequestSeq = 0;
    List navItems;
    /**
     * True once a list has been saved locally; while true, requestNavList sends nothing.
     */
    private boolean synced;

    public static NavListEngine getInstance() {
        if (instance == null) {
            synchronized (NavListEngine.class) {
                if (instance == null) {
                    instance = new NavListEngine();
                }
            }
        }
        return instance;
    }

    private NavListEngine() {
        this.synced = false;
        this.navItems = new ArrayList();
        this.dbHelper = new WebsiteDbHelper();
        this.synced = AppSettings.getInstance().isFirstWebsNaviSaved();
        // Rows already in the database become the starting list.
        if (!ListUtils.isEmpty(WebsiteDbHelper.loadWebsites())) {
            this.navItems.addAll(WebsiteDbHelper.loadWebsites());
        }
    }

    public final synchronized int requestNavList() {
        if (this.synced) {
            // -1 tells the caller that no request was sent.
            return -1;
        }
        CacheManager.getInstance();
        // The stored reply, or the default list when none is stored, only supplies the time stamp
        // sent as lastTime; with neither, lastTime is left unset.
        GetNavlistResp navlistResp = CacheManager.getNavList();
        if (navlistResp == null) {
            CacheManager.getInstance();
            navlistResp = CacheManager.getDefaultNavList();
        }
        GetNavlistReq req = new GetNavlistReq();
        req.setType(0);
        if (navlistResp != null) {
            req.setLastTime(navlistResp.time);
        }
        this.lastRequestSeq = sendRequest(req);
        return this.lastRequestSeq;
    }

    @Override
    protected final void onSuccess(int seq, JceStruct request, JceStruct response) {
        if (this.lastRequestSeq != seq) {
            return;
        }
        if (response != null && (response instanceof GetNavlistResp)) {
            GetNavlistResp resp = (GetNavlistResp) response;
            if (!ListUtils.isEmpty(resp.getNavlist())) {
                CacheManager.getInstance();
                // The whole reply is cached before its items are converted.
                CacheManager.saveNavList(new byte[]{0}, resp);
                if (!ListUtils.isEmpty(resp.getNavlist())) {
                    // Only the first category's items are used; any other categories are ignored.
                    ArrayList<NavItem> itemList = ((Category) resp.getNavlist().get(0)).getItemlist();
                    if (!ListUtils.isEmpty(itemList)) {
                        // The list is replaced only when that item list is non-empty; otherwise
                        // the local list and database stay as they were and no listener is called.
                        this.navItems.clear();
                        Iterator it = itemList.iterator();
                        while (it.hasNext()) {
                            NavItem navItem = (NavItem) it.next();
                            this.navItems.add(new ComponentItem(navItem));
                        }
                        if (!ListUtils.isEmpty(this.navItems)) {
                            WebsiteDbHelper.replaceWebsites(this.navItems);
                        }
                        postCallback(new NavListSuccessCallback(this));
                    }
                }
            }
        }
    }

    @Override
    protected final void onFailure(int seq, int error, JceStruct request, JceStruct response) {
        // Unlike onSuccess, every failure is posted, whatever its sequence.
        postCallback(new NavListFailureCallback(this, seq, error));
    }

    /**
     * Example: with four items and an item whose order is 9 (out of range), the item's order
     * becomes the highest existing order plus one and it is appended at index 4; with order 2 it
     * is inserted at list index 2 and its order is left unchanged.
     */
    public final synchronized boolean addItem(ComponentItem item) {
        int order;
        boolean duplicated = false;
        boolean added = false;
        synchronized (this) {
            String host = UrlUtils.getHost(item.getUrl());
            Iterator it = this.navItems.iterator();
            while (true) {
                if (it.hasNext()) {
                    ComponentItem old = (ComponentItem) it.next();
                    // Matching is by host; a new item whose host is null never matches, so it is
                    // always added.
                    if (old != null && host != null && host.equals(UrlUtils.getHost(old.getUrl()))) {
                        duplicated = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!duplicated) {
                int index = item.getOrder();
                // an out-of-range position appends the item after the highest order
                if (index < 0 || index > this.navItems.size()) {
                    int maxIndex = 0;
                    for (ComponentItem other : (List<ComponentItem>) this.navItems) {
                        if (maxIndex < other.getOrder()) {
                            maxIndex = other.getOrder();
                        }
                    }
                    item.setOrder(maxIndex + 1);
                    // order here is a list index, not the item's order value.
                    order = this.navItems.size();
                } else {
                    order = index;
                }
                this.navItems.add(order, item);
                ArrayList newItems = new ArrayList();
                newItems.add(item);
                // Only the new row is inserted; the stored rows of the other items are not
                // rewritten.
                WebsiteDbHelper.insertWebsites(newItems);
                saveNavState();
                added = true;
            }
        }
        return added;
    }

    public final synchronized void removeItem(ComponentItem item) {
        synchronized (this) {
            // In memory, items match on decoded URLs, so two spellings of one address still match.
            Iterator it = this.navItems.iterator();
            while (true) {
                if (it.hasNext()) {
                    ComponentItem old = (ComponentItem) it.next();
                    if (UrlUtils.decodeUrl(old.getUrl()).equals(UrlUtils.decodeUrl(item.getUrl()))) {
                        // The loop breaks right after removing, since calling next() on this
                        // iterator after a direct list removal would throw
                        // ConcurrentModificationException; only the first match is removed.
                        this.navItems.remove(old);
                        saveNavState();
                        break;
                    }
                } else {
                    break;
                }
            }
            // The database delete runs even when no item in memory matched.
            SQLiteDatabase db = WebsiteDbHelper.getDbHelper().getWritableDatabase();
            // The database delete matches the item's own URL, so other sites of the same host stay.
            db.delete("websites_navi", "url = ?", new String[]{item.getUrl()});
        }
    }

    public final synchronized List getItems() {
        // Returns the engine's own list, not a copy, so changes made through it bypass the
        // database and the synced flag.
        return this.navItems;
    }

    public final synchronized int getItemCount() {
        return this.navItems.size();
    }

    /**
     * Synchronized like the other accessors; an item or url without a host never matches.
     */
    public final synchronized boolean containsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = UrlUtils.getHost(url);
        Iterator it = this.navItems.iterator();
        while (it.hasNext()) {
            String itemHost = UrlUtils.getHost(((ComponentItem) it.next()).getUrl());
            if (itemHost != null && itemHost.equals(host)) {
                return true;
            }
        }
        return false;
    }

    private void saveNavState() {
        // Only the first call writes the AppSettings flag; later calls do nothing.
        if (!this.synced) {
            this.synced = true;
            AppSettings.getInstance().setFirstWebsNaviSaved();
        }
    }

    private synchronized void replaceItems(List websitesList) {
        // The in-memory list is cleared and refilled before the database rows are replaced, so
        // both end up holding the same entries.
        this.navItems.clear();
        if (!ListUtils.isEmpty(websitesList)) {
            this.navItems.addAll(websitesList);
        }
        WebsiteDbHelper.replaceWebsites(websitesList);
        if (ListUtils.isEmpty(websitesList)) {
            Logger.writeToFile("websitesList is empty");
            Logger.writeToFile(Logger.getStackTraceDump());
        }
    }

    /**
     * Example: old [A, B] and new [B, A] differ at index 0, so the list is replaced; null or empty
     * new items with an empty old list change nothing, while null with a non-empty old list
     * empties it.
     */
    public final synchronized void updateItems(List newItems) {
        // oldItems is the live list itself; it is read only before replaceItems clears it.
        List oldItems = getItems();
        int index = 0;
        int oldSize = oldItems.size();
        boolean itemsSame = false;
        if (ListUtils.isEmpty(newItems)) {
            if (oldSize == 0) {
                itemsSame = true;
            }
        } else if (newItems.size() == oldSize) {
            index = 0;
            while (true) {
                if (index >= oldSize) {
                    itemsSame = true;
                    break;
                } else if (!((ComponentItem) newItems.get(index)).isSameAs((ComponentItem) oldItems.get(index))) {
                    break;
                } else {
                    index++;
                }
            }
        }
        if (!itemsSame) {
            replaceItems(newItems);
            saveNavState();
        }
    }
}
