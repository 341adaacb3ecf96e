/*
 * A plain stand-in for the JD app-link service's status listener (Kepler SDK), which no registry
 * serves.
 */
package com.kepler.jd.Listener;

/**
 * Told how opening a JD page in the JD app went, with the page's URL. Status 1: started; 3: the JD
 * app is not installed (the caller opens the URL in a browser instead).
 */
public interface OpenAppAction {

    /**
     * The stubbed service calls this once, with status 3.
     */
    void onStatus(int status, String url);
}
