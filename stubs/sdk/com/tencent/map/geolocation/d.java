// Stand-in for the location SDK's request builder (obfuscated name d); its options change
// nothing here.
package com.tencent.map.geolocation;

public class d {
    public static d a() {
        return new d();
    }

    public d b() {
        return this;
    }

    public d c() {
        return this;
    }
}
