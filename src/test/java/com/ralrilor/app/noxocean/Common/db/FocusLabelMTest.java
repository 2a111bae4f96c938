package com.ralrilor.app.noxocean.Common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The label search: custom labels by their name, default labels by the name shown, deleted ones never. */
@RunWith(RobolectricTestRunner.class)
public class FocusLabelMTest {
    private static List<String> ids(List<FocusLabel> labels) {
        List<String> ids = new ArrayList<>();
        for (FocusLabel l : labels) ids.add(l.getDataId());
        return ids;
    }

    @Test
    public void searchMatchesShownNamesAndSkipsDeletedLabels() {
        assertTrue(FocusLabelM.getByUseTime(null).size() > 0);
        FocusLabel group = FocusLabelM.createLabel("Study group");
        group.setLabelUseTime(2);
        FocusLabelM.put(group);
        FocusLabel old = FocusLabelM.createLabel("Study old");
        old.setLabelIsDelete(true);
        FocusLabelM.put(old);

        // the default label "1" is shown as "Study"; the newer custom label comes first
        List<String> found = ids(FocusLabelM.getByUseTime("Study"));
        assertEquals(2, found.size());
        assertEquals(group.getDataId(), found.get(0));
        assertEquals("1", found.get(1));
        // "Work" (default "2") is not matched by "Study"
        assertEquals(1, ids(FocusLabelM.getByUseTime("group")).size());
        assertEquals("[2]", ids(FocusLabelM.getByUseTime("Work")).toString());
        // a deleted default label is shown under the fallback label's name, but not found by it
        FocusLabel work = FocusLabelM.getByDataId("2");
        work.setLabelIsDelete(true);
        FocusLabelM.put(work);
        assertEquals(found, ids(FocusLabelM.getByUseTime("Study")));
    }
}
