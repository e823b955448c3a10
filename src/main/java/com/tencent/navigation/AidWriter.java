/*
 * Writes the given aid string to the .aid file in FileUtil's base directory when run.
 */
package com.tencent.navigation;

import com.tencent.navigation.util.FileUtil;

final class AidWriter implements Runnable{
    final String aid; 
    AidWriter(String aid) {
        this.aid = aid;
    }
    @Override
    public final void run() {
        FileUtil.writeFile(FileUtil.getBaseDir() + "/.aid", aid);
    }
}
