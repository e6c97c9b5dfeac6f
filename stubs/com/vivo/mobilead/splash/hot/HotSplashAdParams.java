package com.vivo.mobilead.splash.hot;

/** Stand-in for the vivo ad SDK's hot-start splash parameters: it shows the title alone. */
public class HotSplashAdParams {
    String appTitle;

    public static class Builder {
        private final HotSplashAdParams params = new HotSplashAdParams();

        public void setFetchTimeout(int seconds) {
        }

        public void setAppTitle(String appTitle) {
            params.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
        }

        public HotSplashAdParams build() {
            return params;
        }
    }
}
