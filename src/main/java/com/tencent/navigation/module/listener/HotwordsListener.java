package com.tencent.navigation.module.listener;

import java.util.ArrayList;

public interface HotwordsListener {
    /** The Hotword list, or null when the request failed. */
    void onHotwordsLoaded(ArrayList results);
}
