/*
 * Contract with three hooks: configure the auth page, release it, and resume.
 */
package com.jalvorio.androidx.comm;

public interface AuthPageConfig {
    public void configAuthPage();
    public void release();
    public void onResume();
}
