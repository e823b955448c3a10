// Stand-in for the com.tencent.smtt.sdk WebSettings: the renderer draws nothing, so the settings are only taken.
package com.tencent.smtt.sdk;

public class WebSettings {
    /**
     * Each enum holds one constant here, while the library's enums hold several.
     */
    public enum LayoutAlgorithm { NARROW_COLUMNS }

    public enum PluginState { ON_DEMAND }

    public enum RenderPriority { HIGH }

    /**
     * Every setter drops its value, and there are no getters.
     */
    public void setJavaScriptEnabled(boolean b) {}
    public void setAllowFileAccess(boolean b) {}
    public void setLayoutAlgorithm(LayoutAlgorithm l) {}
    public void setSupportZoom(boolean b) {}
    public void setBuiltInZoomControls(boolean b) {}
    public void setUseWideViewPort(boolean b) {}
    public void setSupportMultipleWindows(boolean b) {}
    public void setLoadWithOverviewMode(boolean b) {}
    public void setAppCacheEnabled(boolean b) {}
    public void setDatabaseEnabled(boolean b) {}
    public void setDomStorageEnabled(boolean b) {}
    public void setGeolocationEnabled(boolean b) {}
    public void setAppCacheMaxSize(long size) {}
    public void setAppCachePath(String path) {}
    public void setDatabasePath(String path) {}
    public void setGeolocationDatabasePath(String path) {}
    public void setPluginState(PluginState p) {}
    public void setRenderPriority(RenderPriority p) {}
    public void setDisplayZoomControls(boolean b) {}
}
