/*
 * Ignores every progress event, for callers that need a listener but want no updates.
 */
package com.evmetro.lib.http;

public class SimpleProgressListener implements ProgressListener {

    @Override
    public void onProgressChanged(long numBytes, long totalBytes, boolean done) {
    }
}
