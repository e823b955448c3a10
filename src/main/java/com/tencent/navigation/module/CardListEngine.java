/*
 * Keeps a paged list of cards of one type, fetched from the server with GetCardInfoReq and
 * mirrored in NaviCacheManager under a one-byte key made from the type. getRefreshId starts a
 * refresh from the first page, and requestNext asks for the page after nextCardId. Replies arrive
 * through onSuccess, which drops any sequence number other than the latest requestId, and through
 * onFailure; both pass results to handleResponse. handleResponse replaces or extends cards,
 * records lastTime and nextCardId, and posts a CardListDispatcher to listeners. After each
 * successful reply the next page is requested while hasNetwork is true, so pages chain until the
 * server returns nextCardId 0.
 */
package com.tencent.navigation.module;

import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.Global;
import com.tencent.navigation.manager.NaviCacheManager;
import com.tencent.navigation.model.CardInfoWrapper;
import com.tencent.navigation.module.nac.NacManager;
import com.tencent.navigation.module.nac.ServerAddress;
import com.tencent.navigation.net.NetworkState;
import com.tencent.navigation.protocol.jce.CardInfo;
import com.tencent.navigation.protocol.jce.GetCardInfoReq;
import com.tencent.navigation.protocol.jce.GetCardInfoResp;
import com.tencent.navigation.util.ListUtils;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CardListEngine extends EngineBase
{
    /**
     * Sequence number of the latest request sent; onSuccess ignores replies carrying any other
     * number. It is -1 before the first request.
     */
    protected int requestId = -1;
    private String serverUrl;
    /**
     * Card type sent in each request. It also selects the cache entry, and only type 1 turns on
     * load-time reporting.
     */
    protected int type;
    protected List cardIds;
    protected List cards;
    /**
     * Paging cursor from the last server reply, where 0 means no further page. It also starts at
     * 0, so requestNext returns -1 until a reply sets it.
     */
    protected int nextCardId;
    /**
     * Card ids removed through removeCard, mapped to the time of removal. Their keys are sent as
     * delCardIds with each later request.
     */
    protected Map deletedCardIds;
    /**
     * Sequence number of the pending refresh, or -1 once a reply or failure for it has been
     * handled. While it is positive, getRefreshId returns it instead of sending another refresh.
     */
    private int refreshId;
    /**
     * Server time of the last reply applied, sent back as lastTime. It is -1 until known, and in
     * that case requestCards reads it from the cached reply.
     */
    protected long lastTime;
    private final int pageSize = 10;
    /**
     * Start times of type-1 requests keyed by sequence number, read by reportLoadTime.
     */
    private SparseArray requestTimes;
    /**
     * Flag copied onto every card wrapper built from a reply.
     */
    private int cardFlag;
    private boolean hasNewCard;

    /**
     * Default engine: it ends with type 4 and cardFlag -1.
     */
    protected CardListEngine()
    {
        lock = new byte[0];
        cardIds = new ArrayList(10);
        deletedCardIds = new HashMap(5);
        cards = new ArrayList(10);
        requestTimes = new SparseArray();
        lastTime = -1L;
        type = 1;
        cardFlag = -1;
        hasNewCard = false;
        type = 4;
    }

    protected CardListEngine(int type, int flag)
    {
        lock = new byte[0];
        cardIds = new ArrayList(10);
        deletedCardIds = new HashMap(5);
        cards = new ArrayList(10);
        requestTimes = new SparseArray();
        lastTime = -1L;
        this.type = 1;
        cardFlag = -1;
        hasNewCard = false;
        this.type = type;
        cardFlag = flag;
    }

    /**
     * Builds and sends one GetCardInfoReq and returns its sequence number, which also becomes
     * requestId. A refresh asks from card id 0, while paging continues from nextCardId. Known card
     * ids and deleted ids are sent only when non-empty.
     */
    private synchronized int requestCards(boolean isRefresh)
    {
        onPrepareRequest();
        GetCardInfoReq req = new GetCardInfoReq();
        req.setType(type);
        req.setNextCardId(isRefresh ? 0 : nextCardId);
        if(!cardIds.isEmpty())
            req.setCardIds((ArrayList)cardIds);
        if(!deletedCardIds.isEmpty())
        {
            ArrayList delCardIds = new ArrayList();
            delCardIds.addAll(deletedCardIds.keySet());
            req.setDelCardIds(delCardIds);
        }
        // With no lastTime yet, the time of the cached reply is used. The first request therefore
        // carries the cache's time rather than -1 whenever a cache entry exists.
        if(-1L == lastTime)
        {
            GetCardInfoResp cachedResp = getCachedResp();
            if(cachedResp != null)
                lastTime = cachedResp.getTime();
        }
        req.setLastTime(lastTime);
        requestId = sendRequest(req);
        int reqId = requestId;
        // serverUrl holds the server address, used only to report load times; it falls back to the
        // global address when address 1 is not known.
        ServerAddress address = NacManager.getInstance().getServerAddress(1);
        if(address == null)
            serverUrl = Global.getServerAddress();
        else
            serverUrl = address.getAddress();
        if(type == 1)
            requestTimes.put(reqId, Long.valueOf(System.currentTimeMillis()));
        Logger.logDebug((new StringBuilder()).append("TYPE =").append(type).append("   load  isRefresh =").append(isRefresh).append("  mLastRespTime =").append(lastTime).append("  mAllCardIdList :").append(cardIds.toString()).append("  mDeletedCardIdList :").append(deletedCardIds.toString()).append("  mNextCardId :").append(nextCardId).toString());
        return requestId;
    }

    // Reports how long a card request took, only for type 1
    private void reportLoadTime(int reqId, int state, int reasonCode)
    {
        if(type != 1)
            return;
        Long requestTime = (Long)requestTimes.get(reqId);
        if(null == requestTime)
            return;
        // Span in milliseconds from send to handling. For example, a request sent at 1000 and
        // handled at 1350 gives 350.
        long span = System.currentTimeMillis() - requestTime.longValue();
        ArrayList cardReportLines = new ArrayList();
        StringBuilder sb = new StringBuilder();
        String host = UrlUtils.getHost(serverUrl);
        // One report line: the fixed prefix, current time, state, span and reason code, then the
        // network type and the host of the server used for the request.
        sb.append("v2|").append(System.currentTimeMillis()).append("|8|").append(state).append("|").append(span).append("|").append(reasonCode).append(";").append(NetworkState.getNetworkType()).append(";").append(host);
        cardReportLines.add(sb.toString());
        ReportEngine.getInstance().report(cardReportLines, -1);
    }

    /**
     * Hook run at the start of every requestCards call, before the request is built.
     */
    protected void onPrepareRequest()
    {
    }

    public final boolean isCardListEmpty()
    {
        return cards == null || cards.isEmpty();
    }

    /**
     * Returns the sequence number of the refresh in flight, or starts one. When needsRefresh is
     * true and the list is empty, cached cards are shown first through refreshFromCache. A
     * positive refreshId means a refresh is already pending, so no second one is sent.
     */
    public final int getRefreshId()
    {
        if(shouldRefreshFromCache())
            refreshFromCache();
        if(refreshId > 0)
            return refreshId;
        refreshId = requestCards(true);
        return refreshId;
    }

    public final GetCardInfoResp getCachedResp()
    {
        return NaviCacheManager.getInstance().getCardInfo(buildCacheKey());
    }

    /**
     * The cache key is the type cast to a single byte, so engines of different types within byte
     * range use separate cache entries.
     */
    private byte[] buildCacheKey()
    {
        return (new byte[] {
            (byte)type
        });
    }

    /**
     * Hook for subclasses. When it returns true and the card list is empty, cached cards are shown
     * before a refresh and in place of an error on failure.
     */
    protected boolean needsRefresh()
    {
        return false;
    }

    private boolean shouldRefreshFromCache()
    {
        return needsRefresh() && isCardListEmpty();
    }

    /**
     * Returns -1 without sending when nextCardId is 0; otherwise returns the new request's
     * sequence number.
     */
    public final int requestNext()
    {
        if(!hasNextPage())
            return -1;
        else
            return requestCards(false);
    }

    protected boolean hasNetwork()
    {
        return NetworkState.isNetworkAvailable();
    }

    @Override
    protected void onSuccess(int seq, JceStruct req, JceStruct resp)
    {
        Logger.logDebug((new StringBuilder()).append("TYPE: ").append(type).append("   Successed seq:").append(seq).append(", mReqeustId:").append(requestId).toString());
        // Stale replies, for any request other than the latest, are dropped here without touching
        // refreshId or requesting the next page.
        if(seq != requestId)
            return;
        if(resp != null && (resp instanceof GetCardInfoResp))
        {
            GetCardInfoResp respData = (GetCardInfoResp)resp;
            boolean isRefresh;
            // A reply counts as a refresh when the list is still empty or when it answers the
            // pending refresh. Only such replies are written to the cache here and update
            // hasNewCard.
            if(!cards.isEmpty() && seq != refreshId)
                isRefresh = false;
            else
                isRefresh = true;
            if(isRefresh)
            {
                NaviCacheManager.getInstance().saveCardInfo(buildCacheKey(), respData);
                // The server reports new cards as 1; any other value clears the flag.
                hasNewCard = 1 == respData.getHasNewCard();
            }
            handleResponse(seq, 0, isRefresh, respData);
        }
        // This reset must come after handleResponse, which compares the sequence number with
        // refreshId to decide whether to replace the cards. Resetting it first would append a
        // refresh to the old list.
        refreshId = -1;
        // Chains paging: each successful reply requests the next page until nextCardId is 0 or
        // hasNetwork is false. For example, replies with nextCardId 20 and then 0 send one more
        // request and stop.
        if(hasNetwork())
            requestNext();
    }

    @Override
    protected final void onFailure(int seq, int errorCode, JceStruct req, JceStruct resp)
    {
        Logger.logDebug((new StringBuilder()).append("TYPE: ").append(type).append("   Failed seq:").append(seq).toString());
        // On failure, cached cards are shown instead when needsRefresh holds, the list is empty
        // and a cache entry exists. Otherwise listeners get the error code and no lists, with
        // refresh set when the list is empty. This path handles any sequence number.
        boolean cacheShown = (shouldRefreshFromCache() && refreshFromCache());
        if(!cacheShown)
            handleResponse(seq, errorCode, isCardListEmpty(), null);
        refreshId = -1;
    }

    /**
     * An empty or missing card list is passed on with null lists and leaves cards and lastTime as
     * they were; a server reply's nextCardId is still taken, so paging ends where the server says.
     */
    protected void handleResponse(int reqId, int errorCode, boolean isRefresh, GetCardInfoResp resp)
    {
        // In the load-time report, state 0 marks a refresh and 1 marks a later page.
        if(isRefresh)
            reportLoadTime(reqId, 0, errorCode);
        else
            reportLoadTime(reqId, 1, errorCode);
        if(resp == null || ListUtils.isEmpty(resp.cardlist))
        {
            // A reqId of -1 marks a cache replay, which never moves nextCardId.
            if(resp != null && -1 != reqId)
                nextCardId = resp.nextCardId;
            notifyListeners(reqId, errorCode, isRefresh, null, null);
            return;
        }
        // Cards are replaced for the pending refresh or a cache replay, and appended for any other
        // reply, including a paging reply.
        boolean replaceCards = reqId == refreshId || -1 == reqId;
        if(replaceCards)
            cards.clear();
        lastTime = resp.time;
        ArrayList serverCards = resp.cardlist;
        List rspCardIds = new ArrayList(serverCards.size());
        // Each server card is wrapped, tagged with cardFlag, appended in server order and passed
        // to onCardParsed.
        Iterator it = serverCards.iterator();
        do
        {
            if(!it.hasNext())
                break;
            CardInfo cardInfo = (CardInfo)it.next();
            CardInfoWrapper wrapper = new CardInfoWrapper(cardInfo);
            wrapper.setCardFlag(cardFlag);
            cards.add(wrapper);
            rspCardIds.add(wrapper);
            onCardParsed(wrapper);
        } while(true);
        if(-1 != reqId)
            nextCardId = resp.nextCardId;
        // Listeners get the engine's own cardIds and cards lists, not copies; getCardsCopy gives a
        // snapshot.
        notifyListeners(reqId, errorCode, isRefresh, cardIds, cards);
        Logger.logDebug((new StringBuilder()).append("TYPE =").append(type).append("   request :\u3000 ").append(" mLastRespTime =").append(lastTime).append("  mAllCardIdList :").append(cardIds.toString()).append("  mNextCardId :").append(nextCardId).toString());
    }

    protected void onCardParsed(CardInfoWrapper card)
    {
    }

    /**
     * Writes the current list back over the cached reply for this type, under lock. Only an
     * existing cache entry is updated; with none, nothing is stored. An empty list clears the
     * cached cards and ids and sets nextCardId to 0. In either case the cached time becomes
     * lastTime.
     */
    public final void saveCache()
    {
        byte key[] = buildCacheKey();
        synchronized(lock)
        {
            GetCardInfoResp resp = NaviCacheManager.getInstance().getCardInfo(key);
            if(resp != null)
            {
                if(ListUtils.isEmpty(cards))
                {
                    resp.setCardlist(null);
                    resp.setCardIds(null);
                    resp.setNextCardId(0);
                } else
                {
                    ArrayList list = new ArrayList();
                    // Wrappers are turned back into CardInfo so the cached reply has the same
                    // shape as a server reply.
                    for(Iterator it = cards.iterator(); it.hasNext(); list.add(((CardInfoWrapper)it.next()).toCardInfo()));
                    resp.setCardlist(list);
                    resp.setCardIds((ArrayList)cardIds);
                    resp.setNextCardId(nextCardId);
                }
                resp.setTime(lastTime);
                NaviCacheManager.getInstance().saveCardInfo(key, resp);
            }
        }
    }

    private void notifyListeners(int reqId, int errorCode, boolean isRefresh, List cardIds, List cards)
    {
        postCallback(new CardListDispatcher(this, reqId, errorCode, isRefresh, cardIds, cards));
    }

    /**
     * Replays the cached reply through handleResponse as a refresh with reqId -1, so it replaces
     * the cards without changing nextCardId. Returns false when nothing is cached.
     */
    private boolean refreshFromCache()
    {
        GetCardInfoResp cachedResp = NaviCacheManager.getInstance().getCardInfo(buildCacheKey());
        if(cachedResp != null)
        {
            handleResponse(-1, -804, true, cachedResp);
            return true;
        } else
        {
            return false;
        }
    }

    public final boolean hasNextPage()
    {
        return nextCardId != 0;
    }

    /**
     * Returns a new list, so callers can iterate while the engine changes cards; the wrapper
     * objects themselves are shared.
     */
    public final List getCardsCopy()
    {
        return new ArrayList(cards);
    }

    public final List getCardIds()
    {
        return cardIds;
    }

    /**
     * Elements must be Integer. An empty list yields a new list with capacity 10.
     */
    public final ArrayList getCardIdsCopy()
    {
        int count = cardIds.size();
        ArrayList copyids;
        if(count <= 0)
        {
            copyids = new ArrayList(10);
        } else
        {
            copyids = new ArrayList(count);
            int cardId;
            for(Iterator it = cardIds.iterator(); it.hasNext(); copyids.add(Integer.valueOf(cardId)))
                cardId = ((Integer)it.next()).intValue();
        }
        return copyids;
    }

    /**
     * Moves a card to the front of both lists and calls onListChanged. Nothing happens when the
     * list is empty, or when the first card already has this id and is read. An unread first card
     * still goes through the steps and triggers onListChanged.
     */
    public final void moveToTop(int cardId)
    {
        if(cards.isEmpty())
            return;
        CardInfoWrapper wrapper = (CardInfoWrapper)cards.get(0);
        if(wrapper.getCardId() == cardId && !wrapper.isUnread())
            return;
        CardInfoWrapper iWrapper;
        for(Iterator it = cards.iterator(); it.hasNext();)
        {
            iWrapper = (CardInfoWrapper)it.next();
            if(iWrapper.getCardId() == cardId)
            {
                // Breaking right after the removal matters, because advancing the iterator after
                // the list has changed would throw ConcurrentModificationException.
                cards.remove(iWrapper);
                cards.add(0, iWrapper);
                break;
            }
        }

        // Boxing selects remove(Object), so the id is removed by value rather than treated as an
        // index. The id goes to the front even when no card with it was found.
        cardIds.remove(Integer.valueOf(cardId));
        cardIds.add(0, Integer.valueOf(cardId));
        onListChanged();
    }

    public final void removeCard(int cardId)
    {
        CardInfoWrapper iWrapper;
        for(Iterator it = cards.iterator(); it.hasNext();)
        {
            iWrapper = (CardInfoWrapper)it.next();
            if(iWrapper.getCardId() == cardId)
            {
                cards.remove(iWrapper);
                break;
            }
        }

        cardIds.remove(Integer.valueOf(cardId));
        // The deletion is remembered so that later requests send it as delCardIds.
        deletedCardIds.put(Integer.valueOf(cardId), Long.valueOf(System.currentTimeMillis()));
        onListChanged();
    }

    /**
     * Inserts a card at a position, first removing any card and id with the same id so that
     * neither list holds a duplicate.
     */
    public final void insertCard(int position, CardInfoWrapper card)
    {
        CardInfoWrapper iWrapper;
        for(Iterator it = cards.iterator(); it.hasNext();)
        {
            iWrapper = (CardInfoWrapper)it.next();
            if(iWrapper.getCardId() == card.getCardId())
            {
                cards.remove(iWrapper);
                break;
            }
        }

        cardIds.remove(Integer.valueOf(card.getCardId()));
        // The position is clamped to the list end; for example, position 15 in a list of 3 inserts
        // at index 3. It must not be negative.
        int cardPos = position <= cards.size() ? position : cards.size();
        cards.add(cardPos, card);
        int cardIdPos = position <= cardIds.size() ? position : cardIds.size();
        cardIds.add(cardIdPos, Integer.valueOf(card.getCardId()));
        onListChanged();
    }

    protected void onListChanged()
    {
    }

    public final boolean isHasNewCard()
    {
        return hasNewCard;
    }

    /**
     * Counts the cards still unread, so an empty list gives 0.
     */
    public final int getUnreadCount()
    {
        int unreadCount = 0;
        CardInfoWrapper iWrapper;
        for(Iterator it = cards.iterator(); it.hasNext();)
        {
            iWrapper = (CardInfoWrapper)it.next();
            if(iWrapper.isUnread())
                unreadCount++;
        }

        return unreadCount;
    }

    /**
     * Appends an id only if it is absent, and onListChanged runs only when the list changed.
     */
    public final void addCardId(int cardId)
    {
        if(!cardIds.contains(Integer.valueOf(cardId)))
        {
            cardIds.add(Integer.valueOf(cardId));
            onListChanged();
        }
    }

    public final boolean isFirstCard(int cardId)
    {
        return cardIds.size() > 0 && ((Integer)cardIds.get(0)).intValue() == cardId;
    }

    /**
     * Monitor for saveCache, whose cache read-modify-write runs under it.
     */
    private final byte lock[];
}
