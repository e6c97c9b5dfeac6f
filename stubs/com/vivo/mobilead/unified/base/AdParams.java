package com.vivo.mobilead.unified.base;

/** Stand-in for the vivo ad SDK's unified ad parameters; the stand-in serves every ad position alike. */
public class AdParams {
    public static class Builder {
        public Builder(String posId) {
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
