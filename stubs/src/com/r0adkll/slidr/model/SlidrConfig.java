// A small stand-in for Slidr (com.r0adkll.slidr), written for this app, with only the members the
// app calls.
package com.r0adkll.slidr.model;

/**
 * Settings of a slide-to-close; only "edge" (slide only from the screen's edge) is used.
 */
public class SlidrConfig {

    private boolean edgeOnly;

    private SlidrConfig() {
    }

    public static class Builder {

        private SlidrConfig config = new SlidrConfig();

        public Builder edge(boolean flag) {
            config.edgeOnly = flag;
            return this;
        }

        public SlidrConfig build() {
            return config;
        }
    }
}
