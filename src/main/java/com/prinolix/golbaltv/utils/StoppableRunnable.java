/*
 * The flag is volatile and reset at the start of run(), so a stop() from an earlier run never
 * skips a later one.
 */
package com.prinolix.golbaltv.utils;

/**
 * A task posted to a Handler. Each run calls stoppableRun() once; stop() ends the current run only,
 * so the same instance can be posted again and runs again.
 */
public abstract class StoppableRunnable implements Runnable {
    private volatile boolean stopped;

    public abstract void stoppableRun();

    @Override
    public void run() {
        stopped = false;
        while (!stopped) {
            stoppableRun();
            stop();
        }
    }

    public void stop() {
        stopped = true;
    }
}
