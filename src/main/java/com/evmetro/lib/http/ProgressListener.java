/*
 * Callback for transfer progress that reports the bytes so far, the expected total and whether the
 * transfer has finished.
 */
package com.evmetro.lib.http;

public interface ProgressListener {

    void onProgressChanged(long numBytes, long totalBytes, boolean done);
}
