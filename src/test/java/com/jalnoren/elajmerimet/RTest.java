/*
 * Reads every static int field of R's nested classes as an id by reflection. It checks that each
 * id's top byte is 0x7f, that each nested class has its own second byte, and that no id value
 * repeats.
 */
package com.jalnoren.elajmerimet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndOneTypeBytePerClassAndNeverRepeat() throws Exception {
        Map<Integer, Class<?>> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                // For id 0x7f020001 the type byte is 0x02. putIfAbsent returns whichever class
                // claimed that byte first.
                Class<?> owner = typeOwners.putIfAbsent((id >> 16) & 0xff, type);
                assertTrue(name + " shares a type byte", owner == null || owner == type);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // typeOwners holds one entry per distinct type byte, so its size must equal the
        // nested-class count.
        assertEquals("one type byte per class", R.class.getDeclaredClasses().length, typeOwners.size());
    }
}
