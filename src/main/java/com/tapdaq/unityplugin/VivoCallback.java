/*
 * Receives the result of SplashActivity.ExitGame, which sends only code 1 for a confirmed exit.
 */
package com.tapdaq.unityplugin;

public interface VivoCallback {
    void ExitGame(int code);
}
