package com.vivo.unionsdk.open;

/** Stand-in for vivo's game service: the answer of its exit-confirm dialog. */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
