// A small stand-in for Slidr (com.r0adkll.slidr), written for this app, with only the members the
// app calls.
package com.r0adkll.slidr.model;

/**
 * Handle on an attached slide-to-close.
 */
public interface SlidrInterface {
}
