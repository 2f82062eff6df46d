/*
 * Publishes the connected accessibility service through the static instance, from
 * onServiceConnected until onUnbind clears it, so other code can check whether the service is
 * connected and reach it. Events and interrupts are ignored.
 */
package com.ralbelio.master.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The accessibility service that deep boost asks for; instance is set while it is connected.
 */
public class ForceStopAccessibility extends AccessibilityService {
    public static ForceStopAccessibility instance;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared before unbinding so that callers stop finding a service that has been
        // disconnected.
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
