// Stand-in for the location SDK's listener (obfuscated name b): gets a location, or an error
// code with a null location.
package com.tencent.map.geolocation;

public interface b {
    void a(a_2 location, int error);
}
