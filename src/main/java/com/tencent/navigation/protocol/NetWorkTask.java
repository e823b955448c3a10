/*
 * Runs one protocol call on a worker thread. run wraps the configured JCE request in a Request
 * envelope with a ReqHead, compresses the body when it is large and always encrypts it, then posts
 * it over HTTP. On the reply it reverses decryption and decompression and decodes the typed body.
 * Outcomes are reported through onFinish, which hands an error code and, on success only, the
 * decoded struct to the TaskListener. setRequest, setNet, setHeaders and setListener must be
 * called before run, which reads those fields. 0 means success, the negative codes set here mark
 * local failures, and a non-200 HTTP status or a nonzero server ret is passed through as the code.
 */
package com.tencent.navigation.protocol;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.navigation.Global;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.login.model.NoneIdentityInfo;
import com.tencent.navigation.manager.LoginManager;
import com.tencent.navigation.net.NetworkState;
import com.tencent.navigation.protocol.jce.JceCmd;
import com.tencent.navigation.protocol.jce.Net;
import com.tencent.navigation.protocol.jce.ReqHead;
import com.tencent.navigation.protocol.jce.Request;
import com.tencent.navigation.protocol.jce.Response;
import com.tencent.navigation.protocol.jce.RspHead;
import com.tencent.navigation.util.Compressor;
import com.tencent.navigation.util.JsonHelper;
import com.obmevo.navigation.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.ByteArrayBuffer;

public final class NetWorkTask implements Runnable {
    private static final String TAG = "NetWorkTask";
    private HttpPost post = null;
    private HttpClient client = null;
    private boolean aborted = false;
    private TaskListener listener = null;
    private JceStruct request = null;
    private HashMap headers = null;
    private Net net = null;
    private String url = null;
    private int dataLength = 0;
    private int cmdId = -1;
    private String cmdName = null;
    private final int requestId;
    /**
     * Taken when the task is built, not when it runs, so the time handed to the listener includes
     * any wait in the executor queue.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Reset just before execute, so the logged network time covers only the HTTP exchange and
     * reading the reply.
     */
    private long networkStartNanos = System.nanoTime();
    
    public NetWorkTask(final HttpClient client,final String url ) {
        this.client = client;
        this.url = url;
        aborted = false;
        // The id is fixed at construction so ProtocolSender can key its pending map before the
        // task runs.
        requestId = JsonHelper.generateId();
    }
    
    public final int getRequestId() {
        return requestId;
    }
    
    public final void run() {
        dataLength = 0;
        
        // The request's simple class name minus its last three characters; for example
        // StatReportReq gives StatReport. It is used in logs and compared in onFinish, and it is
        // "null" when no request was set.
        cmdName = (request == null ? "null" : request.getClass().getSimpleName().substring(0, request.getClass().getSimpleName().length() - 3));
        Logger.verbose(TAG, "mHttpHeaders:" + headers + ", url:" + url);
        
        if (request != null) {
            // The same stripped name selects the command code sent in ReqHead.cmdId; without a
            // request, cmdId stays -1.
            cmdId = JceCmd.fromName(request.getClass().getSimpleName().substring(0, request.getClass().getSimpleName().length() - 3)).getCode();
        }
        
        // A 50 ms sleep comes before each early failure.
        if (aborted) {
            SystemClock.sleep(50L);
            // -801 means aborted. It is checked before network availability, so it wins over -800.
            onFinish(-801, null, null);
            return ;
        }
        
        if (!NetworkState.isNetworkAvailable()) {
            SystemClock.sleep(50L);
            // -800 means no network; ProtocolSender counts this code like success when reporting
            // to NacManager.
            onFinish(-800, null, null);
            return ;
        }
        
        if (client == null || url == null || request == null) {
            SystemClock.sleep(50L);
            // -802 means a missing client, url or request. These early returns happen before the
            // try, so no wake lock is taken.
            onFinish(-802, null, null);
            return ;
        }

        // Global must be initialized before its terminal, channel and version are copied into the
        // head below.
        if (!Global.isInitialized()) {
        	Global.init();
        }
        
        post = new HttpPost(url);
        post.addHeader("User-Agent", "NAVI" + "/" + "4.1.0");
        // Caller-supplied host headers are skipped for URLs containing 3g.qq.com; then only the
        // User-Agent is added here.
        if (!url.contains("3g.qq.com")) {
        	addHeaders(post, headers);
        }
        
        HttpEntity entity = null;
        PowerManager powerManager = null;
        PowerManager.WakeLock cpuWakeLock = null;
        try {
            byte[] bodyData = null;
            // The fields are copied into locals. The head then carries the id, command, network
            // type, terminal, channel, version and login ticket.
            int cmdId = this.cmdId;
            int requestId = this.requestId;
            Net net = this.net;
            JceStruct request = this.request;
            Request requestData = null;
            if (request == null) {
                requestData = null;
            } else {
                Request envelope = new Request();
                ReqHead head = new ReqHead();
                head.requestId = requestId;
                head.cmdId = cmdId;
                head.net = net;
                head.terminal = Global.getTerminal();
                head.channelId = Global.getChannel();
                head.version = Global.getVersionCode();
                head.ticket = LoginManager.getInstance().buildTicket();
                envelope.head = head;
                envelope.body = JceCodec.encode(request);
                requestData = envelope;
            }
            
            // encryptWithPack flags: bit 0 = compressed body, bit 1 = encrypted body
            requestData.head.encryptWithPack = 0;
            
            // Bodies over 256 bytes are compressed. A 300-byte body gets bit 0, and encryption
            // then adds bit 1 for flags 3; a 200-byte body ends with flags 2.
            if (requestData.body.length > 256) {
                bodyData = Compressor.compress(requestData.body);
                requestData.body = bodyData;
                requestData.head.encryptWithPack = (byte)(requestData.head.encryptWithPack | 1);
            }
            
            // Encryption runs after compression, so the reply path must decrypt first and
            // decompress second, as done below.
            bodyData = NoneIdentityInfo.getInstance().encrypt(requestData.body);
            requestData.body = bodyData;
            requestData.head.encryptWithPack = (byte)(requestData.head.encryptWithPack | 2);
            
            // The whole envelope is serialized, head included; only the body inside it was
            // compressed and encrypted.
            final byte[] datas = (requestData == null ? null : JceCodec.encode(requestData));
            if (Global.checkDebug()) {
                Logger.debug(TAG, "send dataLenght:" + datas.length + ", cmd:" + cmdName);
            }
            post.setEntity(new ByteArrayEntity(datas));
            powerManager = (PowerManager)NaviApp.getInstance().getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU awake during the blocking execute; it
            // is not reference counted, so one release in finally frees it.
            cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            cpuWakeLock.setReferenceCounted(false);
            cpuWakeLock.acquire();
            networkStartNanos = System.nanoTime();
            // This is a blocking call. Connection and socket failures surface as the exceptions
            // mapped in the catch blocks below.
            final HttpResponse httpResponse = this.client.execute(post);
            if (httpResponse != null) {
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                	// A 200 reply that ResponseValidator rejects is reported as -803 without
                	// reading its body.
                	if (ResponseValidator.isInvalidResponse(httpResponse)) {
                		this.onFinish(-803, null, null);
                	} else {
                		entity = httpResponse.getEntity();
                    	if (entity != null) {
                            final long contentLength = entity.getContentLength();
                            // The initial capacity is the declared length, or 2048 when the length
                            // is unknown (getContentLength returns a negative value). The buffer
                            // grows as needed.
                            final ByteArrayBuffer buffer = new ByteArrayBuffer(contentLength < 0 ? 2048 : (int)contentLength);
                            final InputStream contentStream = entity.getContent();
                            byte[] b = null;
                            int len = 2048;
                            // Reads 2048-byte chunks until end of stream and appends only the len
                            // bytes each read returned.
                            while ((len = contentStream.read((b = new byte[2048]))) != -1) {
                                buffer.append(b, 0, len);
                            }
                            // Only the bytes read, not the buffer's whole backing array.
                            final byte[] data = buffer.toByteArray();
                            dataLength = data.length;
                            Logger.debug(TAG, cmdName + ", network time:" + (System.nanoTime() - networkStartNanos) / 1E6D + ", dataLenth:" + dataLength);
                            // Null here means fewer than 4 bytes or an unreadable envelope, which
                            // is reported as -861.
                            final Response resp = JceCodec.decodeResponse(data);
                            if (resp == null) {
                                onFinish(-861, null, null);
                            }
                            else {
                                final RspHead head = resp.head;
                                // A missing head gives -840, and a nonzero server ret is passed to
                                // the listener as the error code.
                                if (null == head || head.ret != 0) {
                                    if (head != null) {
                                        onFinish(head.ret, null, null);
                                    } else {
                                        onFinish( -840, null, null );
                                    }
                                } else {
                                	// Bit 1 means the server encrypted the body, and decryption
                                	// comes before decompression, mirroring the send order. An
                                	// empty result ends with -872, and the return still runs the
                                	// finally block.
                                	if ((head.encryptWithPack & 0x2) == 0x2) {
                                        resp.body = NoneIdentityInfo.getInstance().decrypt(resp.body);
                                        if (null == resp.body || resp.body.length == 0) {
                                            onFinish(-872, null, null);
                                            return;
                                        }
                                    }
                                    // Bit 0 means the body is compressed; an empty result after
                                    // decompressing ends with -871.
                                    if ((head.encryptWithPack & 0x1) == 0x1) {
                                        resp.body = Compressor.decompress(resp.body);
                                        if (null == resp.body || resp.body.length == 0) {
                                            onFinish( -871, null, null );
                                            return;
                                        }
                                    }
                                    // The reply class is derived from the request's class name, so
                                    // a request type without a matching Resp class ends as -862.
                                    final JceStruct jceStruct = JceCodec.decodeBody(request, resp.body);
                                    if (jceStruct != null) {
                                        onFinish(0, null, jceStruct);
                                    } else {
                                        onFinish(-862, null, null);
                                    }
                                }
                            }
                        } else {
                            // A 200 reply with no entity reuses -840, the same code as a missing
                            // head.
                            onFinish(-840, null, null);
                        }
                    }
                } else {
                    onFinish(httpResponse.getStatusLine().getStatusCode(), null, null);
                }
            } else {
                onFinish(-841, null, null);
            }
        } catch (MalformedURLException e) {
            onFinish(-820, e, null);
        } catch (ClientProtocolException e) {
            onFinish(-821, e, null);
        } catch (ConnectTimeoutException e) {
            onFinish(-822, e, null);
        } catch (ConnectException e) {
            onFinish(-824, e, null);
        } catch (SocketTimeoutException e) {
            onFinish(-823, e, null);
        } catch (SocketException e) {
            onFinish(-825, e, null);
        } catch (IOException e) {
            onFinish(-826, e, null);
        } catch (Exception e) {
            onFinish( -827, e, null );
        } finally {
            // This runs on every path through the try, including the returns after decryption or
            // decompression. It releases the wake lock and drains the entity so the connection can
            // be reused.
            if (cpuWakeLock != null && cpuWakeLock.isHeld()) {
                cpuWakeLock.release();
            }
            if (entity != null) {
                try {
                    entity.consumeContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public final void setHeaders(final HashMap headers) {
        this.headers = headers;
    }
    
    public final void setListener(final TaskListener listener) {
        this.listener = listener;
    }
    
    public final void setRequest(final JceStruct request) {
        this.request = request;
    }
    
    public final void setNet(final Net net) {
        this.net = net;
    }
    
    private static void addHeaders(final HttpPost httpPost, final HashMap headers) {
        // A missing post or header map adds nothing.
        if (httpPost == null || headers == null) {
            return;
        }
        final Set headerEntries = headers.entrySet();
        final Iterator iterator = headerEntries.iterator();
        while (iterator.hasNext()) {
            final Map.Entry headerEntry = (Map.Entry) iterator.next();
            // Keys and values are added with toString. addHeader appends, so it does not replace a
            // header that is already set.
            httpPost.addHeader(headerEntry.getKey().toString(), headerEntry.getValue().toString());
        }
    }
    
    private void onFinish(final int errorCode, final Exception exception, final JceStruct jce) {
        if (Global.checkDebug()) {
            // In debug builds, logs the command, the code and the exception's stack trace; the
            // stack trace text is empty when the exception is null.
            Logger.debug(TAG, "onFinish:" + cmdName + ", errorCode:" + errorCode + "\n" + Log.getStackTraceString(exception));
        }
        if (!"StatReport".equals(cmdName)) {
            final HashMap hashMap = new HashMap();
            hashMap.put("errorCode", String.valueOf(errorCode));
        }
        
        if (errorCode != 0 && errorCode != -800 && exception != null) {
            StringWriter sw = null;
            PrintWriter pw = null;
            try {
                sw = new StringWriter();
                pw = new PrintWriter(sw);
                exception.printStackTrace(pw);
                sw.flush();
            } catch (Exception any) {
                any.printStackTrace();
            } finally {
                if (sw != null) {
                    try {
                        sw.close();
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                if (pw != null) {
                    pw.close();
                }
            }
        }
        
        // Success passes the decoded struct, and failures pass null. Without a listener the result
        // is dropped.
        if (this.listener != null) {
            this.listener.onResponse(this.requestId, errorCode, this.request, jce, startTime);
        }
    }
}
