/*
 * Checks two helpers of the detection code: reading the first delimited token of a file, and
 * folding a Detector's found types and mode into an int mask. The second test also shows that
 * merging takes over the other detector's types and mode, and that STATE_C, once reached, is not
 * left by a later updateMode(true).
 */
package com.jalvetro.dexguard.runtime.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class HookDetectorTest {

    @Test
    public void readsTheFirstTokenOfAFileWithoutFindingHooks() throws Exception {
        File file = File.createTempFile("probe", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "first;second".getBytes());
        Detector detector = new Detector();

        assertEquals("first", HookDetector.readFileContent(file.getPath(), ";", detector));
        // A path that cannot be read gives an empty string and, like the successful read, adds no
        // detection type.
        assertEquals("", HookDetector.readFileContent(file.getPath() + ".missing", ";", detector));
        assertTrue(detector.types.isEmpty());
        assertEquals(0, detector.combineMask(0));
    }

    @Test
    public void maskHasAnyBitModeBitAndOneBitPerType() {
        Detector found = new Detector();
        found.types.add(DetectionType.NATIVE_HOOK);
        found.updateMode(true);
        // Worked value: 0x80000000 | 0x40000000 | 0x10000000 is 0xD0000000 for one NATIVE_HOOK
        // with the mode set.
        assertEquals(0x80000000 | 0x40000000 | 1 << 28, found.combineMask(0));

        Detector target = new Detector();
        target.types.add(DetectionType.HOOK);
        target.merge(found);
        assertEquals(State.STATE_B, target.mode);
        // Adding HOOK's bit 29 to the merged NATIVE_HOOK bit turns 0xD0000000 into 0xF0000000.
        assertEquals(0x80000000 | 0x40000000 | 1 << 29 | 1 << 28, target.combineMask(0));

        target.updateMode(false);
        assertEquals(State.STATE_C, target.mode);
        target.updateMode(true);
        assertEquals(State.STATE_C, target.mode);
    }
}
