/*
 * Runnable that passes its message to FileLogger.log unchanged, adding no type prefix.
 */
package com.obmevo.navigation.report;

final class RawLogTask implements Runnable {

    final String message;

    RawLogTask(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        FileLogger.log(message);
    }
}
