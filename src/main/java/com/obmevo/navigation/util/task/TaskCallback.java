/*
 * Task lifecycle hooks that do nothing by default, so subclasses override only the events they
 * need.
 */
package com.obmevo.navigation.util.task;

public class TaskCallback {

    public void onStart() {
    };

    public void onProgressUpdate(Object... progresses) {
    };

    public void onSuccess(Object data) {
    };
    
    public void onCancelled() {
    };

    public void onError(Object data, Throwable exception) {
    };

    public void onFinish() {
    };
}
