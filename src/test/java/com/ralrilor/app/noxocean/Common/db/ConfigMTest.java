/*
 * Writes an int and a boolean setting, closes the ObjectBox store, and opens a new one through the
 * application. It then reads both values back, showing they were persisted and not only held in
 * memory.
 */
package com.ralrilor.app.noxocean.Common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrilor.app.noxocean.ui.MApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings live in the Config entity: they outlast the store they were written to. */
@RunWith(RobolectricTestRunner.class)
public class ConfigMTest {
    @Test
    public void valueKeptAcrossNewStore() {
        ConfigM.put("cur_focus_time", 45);
        ConfigM.put("is_show_tip", true);
        MApp.getContext().getBoxStore().close();
        MApp.getContext().initObjectBox();
        assertEquals(45, ConfigM.getInt("cur_focus_time"));
        assertTrue(ConfigM.getBoolean("is_show_tip"));
    }
}
