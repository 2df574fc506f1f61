/*
 * Checks StringUtil.isPhone: an eleven-digit number starting with 13 passes, while ten digits, a
 * second digit of 2, or empty text fail.
 */
package com.renrimex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void phoneLoginAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(StringUtil.isPhone("13812345678"));
        assertFalse(StringUtil.isPhone("1381234567"));
        assertFalse(StringUtil.isPhone("12812345678"));
        assertFalse(StringUtil.isPhone(""));
    }
}
