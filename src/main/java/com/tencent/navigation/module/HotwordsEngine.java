/*
 * Fetches hotwords through a PushInfoReq that asks only for the hotwords type, with time 0.
 * requestHotwords records the sequence number, and onSuccess handles only a reply with that
 * number. It decodes the bytes under the hotwords key into PushHotwordsResp, stores them in
 * hotwords and posts a HotwordsDispatcher, which reads that field. A failure for the latest
 * request posts a HotwordsErrorDispatcher.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.protocol.JceCodec;
import com.tencent.navigation.protocol.jce.NewsType;
import com.tencent.navigation.protocol.jce.PushHotwordsResp;
import com.tencent.navigation.protocol.jce.PushInfoReq;
import com.tencent.navigation.protocol.jce.PushInfoResp;

import java.util.HashMap;
import java.util.Map;

public final class HotwordsEngine extends EngineBase
{

    private HotwordsEngine()
    {
    }

    /**
     * Creates the single engine lazily on the first call.
     */
    public static HotwordsEngine getInstance()
    {
        if(instance == null)
            instance = new HotwordsEngine();
        return instance;
    }

    public final synchronized void requestHotwords()
    {
        PushInfoReq req = new PushInfoReq();
        Map types = new HashMap();
        types.put(NewsType.hotwords.toString(), Long.valueOf(0L));
        req.setTypes(types);
        requestId = sendRequest(req);
    }

    @Override
    protected final void onSuccess(int seqNo, JceStruct request, JceStruct response)
    {
        if(seqNo == requestId && response != null && (response instanceof PushInfoResp))
        {
            PushInfoResp resp = (PushInfoResp)response;
            Map map = resp.results;
            if(map != null)
                try
                {
                    String key = NewsType.hotwords.toString();
                    // No callback is posted when the key or its bytes are missing, or when
                    // decoding throws; listeners then hear nothing for this request.
                    if(map.containsKey(key))
                    {
                        byte parseBytes[] = (byte[])resp.results.get(key);
                        if(parseBytes != null)
                        {
                            hotwords = (PushHotwordsResp)JceCodec.decodeClass(PushHotwordsResp.class, parseBytes);
                            postCallback(new HotwordsDispatcher(this, seqNo));
                        }
                    }
                }
                catch(InstantiationException e)
                {
                    e.printStackTrace();
                }
                catch(IllegalAccessException e)
                {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Like replies, failures are passed on only for the latest request.
     */
    @Override
    protected final void onFailure(int seqNo, int errorCode, JceStruct request, JceStruct errorStruct)
    {
        if(seqNo == requestId)
            postCallback(new HotwordsErrorDispatcher(this, seqNo, errorCode));
    }

    private static HotwordsEngine instance;
    /**
     * Latest decoded hotwords, read by HotwordsDispatcher at dispatch time.
     */
    PushHotwordsResp hotwords;
    private int requestId;
}
