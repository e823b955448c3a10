/*
 * Pairs a submitted network task with the callback awaiting its result.
 */
package com.tencent.navigation.protocol;

public final class PendingRequest
{
    public NetWorkTask task;
    public ResponseCallback callback;
}
