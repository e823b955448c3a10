// Stand-in for the scheduler SDK's start-up failure.
package com.tencent.halley.scheduler.access.exception;

public class SchedulerInitException extends Exception {
    public SchedulerInitException(String message) {
        super(message);
    }
}
