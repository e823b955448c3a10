/*
 * Runnable that writes its message to the normal log with the prefix R|, for example R|2|0.
 */
package com.obmevo.navigation.report;

final class RecordLogTask implements Runnable {

    final String message;

    RecordLogTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        FileLogger.log("R|" + message);
    }
}
