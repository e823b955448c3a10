/*
 * A single process-wide sender that turns JCE requests into NetWorkTask runs. send takes the
 * server address from NacManager and builds a task with the network type, host headers and itself
 * as listener. It records a PendingRequest under the task's id and submits the task to a 20-thread
 * pool. When a task finishes, onResponse removes that entry, reports success or failure to
 * NacManager and calls the caller's callback on the worker thread. As an APN listener, it resets
 * the shared HTTP client whenever a network becomes available or changes.
 */
package com.tencent.navigation.protocol;

import com.qq.taf.jce.JceStruct;
import com.tencent.assistant.thumbnailCache.HttpClientHolder;
import com.tencent.navigation.Global;
import com.tencent.navigation.manager.NetworkListenerRegistry;
import com.tencent.navigation.manager.NetworkStateManager;
import com.tencent.navigation.module.nac.NacManager;
import com.tencent.navigation.module.nac.ServerAddress;
import com.tencent.navigation.net.APN;
import com.tencent.navigation.net.NetTypeInfo;
import com.tencent.navigation.net.NetworkState;
import com.tencent.navigation.protocol.jce.Net;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ProtocolSender implements NetworkListenerRegistry.ApnListener, TaskListener {
    private static ProtocolSender instance;
    private String debugEngine;
    protected ExecutorService executor;
    /**
     * Maps a request id, boxed as Integer, to its PendingRequest. The map is concurrent because
     * send and the worker threads touch it at the same time.
     */
    protected ConcurrentHashMap pendingRequests;
    private HttpClientHolder networkHandler;
    
    /**
     * Creation is lazy and synchronized, so concurrent first calls build only one instance and one
     * thread pool.
     */
    public static synchronized ProtocolSender getInstance() {
        if (ProtocolSender.instance == null) {
            ProtocolSender.instance = new ProtocolSender();
        }
        return ProtocolSender.instance;
    }
    
    private ProtocolSender() {
        this.networkHandler = new HttpClientHolder();
        NetworkStateManager.getInstance().addApnListener(this);
        this.executor = Executors.newFixedThreadPool(20);
        this.pendingRequests = new ConcurrentHashMap();
    }
    
    public final void setDebugEngine(final String debugEngine) {
        this.debugEngine = debugEngine;
    }
    
    /**
     * Returns the new request id, or -1 when the request is null or NacManager has no server
     * address; in those cases nothing is queued and the callback is never called.
     */
    public final int send(final JceStruct request, final ResponseCallback callback) {
        int requestId = -1;
        NetWorkTask runner = null;
        
        if (request != null) {
            final ServerAddress serverAddress = NacManager.getInstance().getServerAddress(1);
            runner = null;
            if (serverAddress != null) {
                final NetTypeInfo netStatus = NetworkState.getNetTypeInfo();
                final Net net = new Net();
                net.netType = netStatus.apn.getIntValue();
                String serverUrl = serverAddress.getAddress();
            	if (Global.checkDebug()) {
            		// Debug builds append the debug engine and the request's simple class name to
            		// the URL as query parameters.
            		serverUrl += "?debug_engine=" + this.debugEngine + "&debug-protoc=" + request.getClass().getSimpleName();
            	}
                runner = new NetWorkTask(this.networkHandler.getClient(), serverUrl);
                runner.setNet(net);
                runner.setRequest(request);
                runner.setListener(this);
                final HashMap headers = new HashMap();
                
                // The same host goes into all three host headers; NetWorkTask skips them for
                // 3g.qq.com URLs.
                headers.put("Host", serverAddress.host);
                headers.put("X-Online-Host", serverAddress.host);
                headers.put("x-tx-host", serverAddress.host);
                runner.setHeaders(headers);
            }
            
        }
        
        if (runner != null) {
            requestId = runner.getRequestId();
            final PendingRequest pendingRequest = new PendingRequest();
            pendingRequest.callback = callback;
            pendingRequest.task = runner;
            // Stored before submit, so even a reply that comes at once finds its entry.
            this.pendingRequests.put(requestId, pendingRequest);
            this.executor.submit(runner);
        }
        
        return requestId;
    }
    
    @Override
    public final void onResponse(final int requestId, final int errorCode, final JceStruct request, final JceStruct response, final long startTime) {
        // 0 and -800 (no network) count as success for NacManager, and any other code counts as
        // failure.
        final boolean status = (errorCode == 0 || errorCode == -800);
        NacManager.getInstance().reportResult(status, startTime);
        // Because the entry is removed, a second report for the same id finds nothing and calls no
        // callback.
        final PendingRequest prevRequest = (PendingRequest)this.pendingRequests.remove(requestId);
        if (prevRequest != null) {
            prevRequest.callback.onResponse(requestId, errorCode, request, response);
        }
    }
    
    @Override
    public final void onApnAvailable(final APN apn) {
        // A newly available network gets a fresh HTTP client, while losing the network leaves the
        // current one in place.
        this.networkHandler.resetClient();
    }
    
    @Override
    public final void onApnLost(final APN apn) {
    }
    
    @Override
    public final void onApnChanged(final APN oldApn, final APN newApn) {
        this.networkHandler.resetClient();
    }
}
