/*
 * Checks two helpers under Robolectric: Md5Hasher gives different hex digests for two different
 * Chinese texts, and ShellExecutor runs an echo command, reporting exit code 0 and the output
 * without its trailing newline.
 */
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

    @Test
    public void shellRunsTheGivenCommand() {
        ShellExecutor.CommandResult r = ShellExecutor.execute("echo 12345");
        assertEquals(0, r.result);
        assertEquals("12345", r.successMsg);
    }
}
