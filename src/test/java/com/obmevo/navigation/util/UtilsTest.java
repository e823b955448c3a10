package com.obmevo.navigation.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Helpers: the MD5 of a text and a shell command's result. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void md5TellsChineseTextsApart() {
        assertNotEquals(Md5Hasher.md5Hex("你好"), Md5Hasher.md5Hex("再见"));
    }

    @Test(timeout = 20000)
    public void shellRunsTheGivenCommandAndReadsAllItsOutput() {
        ShellExecutor.CommandResult r = ShellExecutor.execute("seq 30000");
        assertEquals(0, r.result);
        assertTrue(r.successMsg.startsWith("12345") && r.successMsg.endsWith("2999930000"));
    }
}
