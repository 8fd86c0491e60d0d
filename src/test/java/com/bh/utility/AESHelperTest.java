/*
 * Checks that AppController's encryption turns text into uppercase hex in 32-digit blocks and that
 * decryption turns it back. A fixed ciphertext must come out the same in every run, so values
 * stored earlier can still be decrypted. Input that is not hex, or was not encrypted under the app
 * key, decrypts to an empty string.
 */
package com.bh.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bh.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESHelperTest {
    /** "Member 2125550101" encrypted once with the app's key; must decrypt in every later run. */
    private static final String STORED = "7F1E55FF71AF35584791CBECB0E0EA4C1EDD1BB607E8752D3FC9CC248906A6A7";

    @Test
    public void encryptsToHexAndDecryptsWithTheSameKeyAcrossRuns() {
        AppController app = AppController.getInstance();
        String hex = app.encryption("Dana Whitfield");
        // Each 32-hex-digit group is one 16-byte block, so the pattern accepts only whole blocks.
        assertTrue(hex, hex.matches("([0-9A-F]{32})+"));
        assertEquals("Dana Whitfield", app.decryption(hex));
        // Matching the constant shows that encryption gives the same output for the same input on
        // every run.
        assertEquals(STORED, app.encryption("Member 2125550101"));
        assertEquals("Member 2125550101", app.decryption(STORED));
    }

    @Test
    public void textNotHexOrNotUnderTheAppKeyDecryptsToEmpty() {
        AppController app = AppController.getInstance();
        // None of the three bad inputs throws; each one yields "".
        assertEquals("", app.decryption("not hex at all"));
        assertEquals("", app.decryption(AESHelper.encrypt("OtherKey", "Member 2125550101")));
        // Plain hex of the text is valid hex but not ciphertext, so it fails like a wrong key.
        assertEquals("", app.decryption(AESHelper.toHex("Member 2125550101")));
    }
}
