/*
 * Fetches several pushed configuration sections in one PushInfoReq and applies each one to app
 * state. requestPushInfo asks for the search interface, share words and share icons, plus the
 * splash screen when not on Wi-Fi, each tagged with the last successful refresh time kept in
 * AppSettings. onSuccess saves the reply's time, then decodes each section in its own try block so
 * one failure does not stop the others. The splash entry goes to SplashManager, the search URL and
 * tip to AppSettings and SearchConfig, the share words to memory and DbStore, and the share icons
 * to AppSettings. Failures are only logged.
 */
package com.tencent.navigation.module;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.AppSettings;
import com.tencent.navigation.db.DbStore;
import com.tencent.navigation.manager.NaviCacheManager;
import com.tencent.navigation.manager.SplashManager;
import com.tencent.navigation.model.SplashInfo;
import com.tencent.navigation.net.NetworkState;
import com.tencent.navigation.protocol.JceCodec;
import com.tencent.navigation.protocol.jce.FlashScreenResp;
import com.tencent.navigation.protocol.jce.NewsType;
import com.tencent.navigation.protocol.jce.PushInfoReq;
import com.tencent.navigation.protocol.jce.PushInfoResp;
import com.tencent.navigation.protocol.jce.SearchIntfResp;
import com.tencent.navigation.protocol.jce.ShareWordsResp;
import com.obmevo.navigation.search.SearchConfig;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.UrlUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PushInfoEngine extends EngineBase
{
    private static PushInfoEngine instance = null;
    private ShareWordsResp shareWords;
    private static long lastRequestTime = 0L;

    public static synchronized PushInfoEngine getInstance()
    {
        if(instance == null)
        {
            instance = new PushInfoEngine();

        }
        return instance;
    }

    /**
     * Returns the sequence number, but onSuccess does not compare it, so any PushInfoResp received
     * is applied.
     */
    public final int requestPushInfo()
    {
        PushInfoReq req = new PushInfoReq();
        req.types = new HashMap();
        long refreshTime = AppSettings.getInstance().getLong("key_last_pushinfo_refresh_suc_time");
        // The splash section is requested only off Wi-Fi. On Wi-Fi its key is absent, so onSuccess
        // finds no bytes and skips it.
        if(!NetworkState.isWifi())
            req.types.put(NewsType.flashScreen.toString(), Long.valueOf(refreshTime));
        req.types.put(NewsType.searchIntf.toString(), Long.valueOf(refreshTime));
        req.types.put(NewsType.shareWords.toString(), Long.valueOf(refreshTime));
        req.types.put(NewsType.shareIcons.toString(), Long.valueOf(refreshTime));
        return sendRequest(req);
    }

    @Override
    protected final void onSuccess(int seqNo, JceStruct req, JceStruct rsp)
    {
        if(rsp == null || !(rsp instanceof PushInfoResp))
            return;
        PushInfoResp resp = (PushInfoResp)rsp;
        NaviCacheManager.getInstance();
        // The reply's time is saved first, whatever happens to the sections below, and the next
        // requestPushInfo sends it for every type.
        AppSettings.getInstance().putValue("key_last_pushinfo_refresh_suc_time", Long.valueOf(resp.time));
        Map results = resp.getResults();
        if(results != null)
            if(!results.isEmpty())
            {
                try
                {
                    byte pageByteArray[] = (byte[])resp.getResults().get(NewsType.flashScreen.toString());
                    if(pageByteArray != null)
                    {
                        // Code 1 maps to FlashScreenResp in getRespClass, and the single decoded
                        // entry is handed to SplashManager as a one-item list.
                        FlashScreenResp pageResp = (FlashScreenResp)JceCodec.decodeClass(getRespClass((byte)1), pageByteArray);
                        if(pageResp != null)
                        {
                            List pages = new ArrayList();
                            SplashInfo info = new SplashInfo(pageResp);
                            pages.add(info);
                            SplashManager.getInstance().refreshEntries(pages);
                            Logger.logDebug((new StringBuilder()).append("splash.getImageUrl : ").append(info.getImageUrl()).toString());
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
                try
                {
                    byte intfByteArray[] = (byte[])resp.getResults().get(NewsType.searchIntf.toString());
                    // Code 2 maps to SearchIntfResp. The URL is decoded once for AppSettings and
                    // once for SearchConfig, and the tip is stored as given.
                    SearchIntfResp intfResp = (SearchIntfResp)JceCodec.decodeClass(getRespClass((byte)2), intfByteArray);
                    if(intfResp != null)
                    {
                        AppSettings.getInstance().putValue("key_search_url", UrlUtils.decodeUrl(intfResp.url));
                        AppSettings.getInstance().putValue("key_home_page_search_bar_tip", intfResp.tips);
                        SearchConfig.getInstance().setSearchUrl(UrlUtils.decodeUrl(intfResp.url));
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
                try
                {
                    byte shareByteArray[] = (byte[])resp.getResults().get(NewsType.shareWords.toString());
                    // Code 3 maps to ShareWordsResp. The result is kept for getShareWords and
                    // saved to DbStore under share_words, where getShareWords loads it when the
                    // field is empty.
                    shareWords = (ShareWordsResp)JceCodec.decodeClass(getRespClass((byte)3), shareByteArray);
                    NaviCacheManager.getInstance();
                    DbStore.save("share_words", shareWords);
                }
                catch(Exception e)
                {
                    Logger.warn("GetPushInfoEngine", e.getMessage(), e);
                }
                try
                {
                    byte shareConfigByteArray[] = (byte[])resp.getResults().get(NewsType.shareIcons.toString());
                    if(shareConfigByteArray != null)
                    {
                        // The share icons arrive as a Java-serialized Map read through
                        // openConfigStream. Only its two icon entries are used, each cast to
                        // String.
                        ByteArrayInputStream byteInputStream = new ByteArrayInputStream(shareConfigByteArray);
                        ObjectInputStream objectInputStream = openConfigStream(byteInputStream);
                        Map shareConfig = (Map)objectInputStream.readObject();
                        Logger.debug("GetPushInfoEngine", (new StringBuilder()).append("shareConfig:").append(shareConfig).toString());
                        if(shareConfig != null)
                        {
                            AppSettings.getInstance().setShareCartoonIcon((String)shareConfig.get("share_cartoon_icon"));
                            AppSettings.getInstance().setShareDefaultIcon((String)shareConfig.get("share_default_icon"));
                        }
                    }
                }
                catch(Exception e)
                {
                    Logger.warn("GetPushInfoEngine", e.getMessage(), e);
                }
            }

    }

    @Override
    protected final void onFailure(int seqNo, int errorCode, JceStruct req, JceStruct rsp)
    {
        Logger.error("GetPushInfoEngine", (new StringBuilder()).append("onRequestFailed errorCode=").append(errorCode).toString());
    }

    /**
     * Wraps the stream so that deserialization resolves only classes in java.lang or java.util, or
     * arrays of them or of primitives. Any other class, including sub-packages such as
     * java.util.concurrent, and any proxy class ends reading with InvalidClassException.
     */
    private static ObjectInputStream openConfigStream(InputStream in) throws IOException
    {
        return new ObjectInputStream(in) {
            @Override
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
            {
                String name = desc.getName();
                int dims = 0;
                // Counts leading '[' characters to find the array dimensions; for example, "[[I"
                // gives 2 and "[Ljava.lang.String;" gives 1.
                while(dims < name.length() && name.charAt(dims) == '[')
                    dims++;
                // A primitive array name is brackets plus one letter, such as "[I", and is
                // resolved directly.
                if(dims > 0 && name.length() == dims + 1)
                    return super.resolveClass(desc);
                // For object arrays the element name sits between the "L" after the brackets and
                // the trailing ';'; for example, "[Ljava.lang.String;" gives java.lang.String in
                // package java.lang.
                String element = dims > 0 ? name.substring(dims + 1, name.length() - 1) : name;
                int dot = element.lastIndexOf('.');
                // A class with no package gets an empty package name and is rejected below.
                String pkg = dot < 0 ? "" : element.substring(0, dot);
                if(!"java.lang".equals(pkg) && !"java.util".equals(pkg))
                    throw new InvalidClassException(name, "Unexpected class in share config");
                return super.resolveClass(desc);
            }

            @Override
            protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
            {
                throw new InvalidClassException("Unexpected proxy class in share config");
            }
        };
    }

    /**
     * Maps the section codes used in onSuccess to reply classes: 1 is splash, 2 is search
     * interface and 3 is share words. Any other code gives null.
     */
    private static Class getRespClass(byte type)
    {
        Class cls = null;
        switch(type)
        {
        default:
            break;

        case 1:
            cls = FlashScreenResp.class;
            break;

        case 2:
            cls = SearchIntfResp.class;
            break;

        case 3:
            cls = ShareWordsResp.class;
            break;
        }
        return cls;
    }

    /**
     * Returns the share words from memory, loading them from DbStore when the field is still null,
     * for example before any reply this run.
     */
    public final ShareWordsResp getShareWords()
    {
        if(shareWords == null)
        {
            NaviCacheManager.getInstance();
            shareWords = (ShareWordsResp)DbStore.load("share_words", null, ShareWordsResp.class);
        }
        return shareWords;
    }
}
