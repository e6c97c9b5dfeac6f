package com.vivo.unionsdk.open;

/** Stand-in for vivo's game service constants: where jumpTo goes. */
public class VivoConstants {
    public enum JumpType {
        FORUM
    }
}
