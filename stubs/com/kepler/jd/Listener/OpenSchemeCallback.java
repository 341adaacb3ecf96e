/*
 * A plain stand-in for the JD app-link service's scheme callback (Kepler SDK), which no registry
 * serves.
 */
package com.kepler.jd.Listener;

/**
 * Told the app scheme a JD page was opened with.
 */
public interface OpenSchemeCallback {

    /**
     * The stubbed openAppWebViewPage never calls this.
     */
    void callback(String scheme);
}
