// Stand-in for the sliding menu library's activity type (obfuscated name a_2); a() toggles its menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

public interface a_2 {
    void a();
}
