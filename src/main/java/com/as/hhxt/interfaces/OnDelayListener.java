/*
 * Callback with no arguments and no result, run through its doSomething method.
 */
package com.as.hhxt.interfaces;

public interface OnDelayListener {
    void doSomething();
}
