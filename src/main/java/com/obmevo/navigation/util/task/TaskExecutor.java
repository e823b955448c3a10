/*
 * Runs submitted tasks on one shared pool of ten threads; further tasks wait in the queue until a
 * thread frees.
 */
package com.obmevo.navigation.util.task;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    
    private static final String tag = TaskExecutor.class.getSimpleName();
    
    private static Executor executor = Executors.newFixedThreadPool(10);
    
    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
