/*
 * Receives the outcome of an Acp request: either all permissions granted, or the list of those
 * denied.
 */
package com.evmetro.lib.permission;

import java.util.List;

public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
