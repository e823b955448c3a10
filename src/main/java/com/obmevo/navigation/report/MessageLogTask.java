/*
 * Writes a message to the normal log as an M line; because tag is null, run writes M|0||message.
 */
package com.obmevo.navigation.report;

final class MessageLogTask implements Runnable {

    final String tag     = null;
    final String message;

    MessageLogTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        if (tag != null) {
            FileLogger.log("M|1|" + tag + "|" + message);
        } else {
            FileLogger.log("M|0||" + message);
        }
    }
}
