/*
 * Runnable that writes its message to the normal log with the prefix U| through FileLogger.log.
 */
package com.obmevo.navigation.report;

final class UsageLogTask implements Runnable {

    final String message;

    UsageLogTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        FileLogger.log("U|" + message);
    }
}
