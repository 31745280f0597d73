/*
 * Checks the generated R class by reflection: which nested resource-type classes exist, that name
 * lookup returns the same values as the compiled constants, and that ids follow the
 * package/type/entry byte layout. The last test checks that a styleable array and its index
 * constants agree.
 */
package com.mellero.unity.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;

public class RTest {
    /**
     * Resolves an id by binary class name and field name, the same lookup ResourceId uses, so a
     * mismatch with the direct constant would show up here.
     */
    private static int byName(String type, String name) throws Exception {
        return Class.forName("com.mellero.unity.ads.R$" + type).getField(name).getInt(null);
    }

    @Test
    public void readsIdsByTypeAndName() throws Exception {
        Set<String> types = new TreeSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            types.add(type.getSimpleName());
        }
        // Exact match, so adding or removing a resource type fails this test.
        assertEquals(new TreeSet<>(Arrays.asList("anim", "attr", "color", "dimen", "drawable", "id",
                "integer", "layout", "mipmap", "string", "style", "styleable", "xml")), types);
        assertEquals(R.string.app_name, byName("string", "app_name"));
        // This splits into package byte 0x7f, type byte 0x07 and entry 0x0000.
        assertEquals(0x7f070000, R.string.app_name);
        assertEquals(0x7f040006, byName("layout", "dialog_protocol"));
        assertEquals(0x7f0c0033, byName("id", "prompt_check_box"));
    }

    @Test
    public void eachTypeHasItsOwnTypeByteAndNoRepeatedId() throws Exception {
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds int arrays and array indexes rather than ids, and getInt on an array
            // field throws IllegalArgumentException.
            if (type == R.styleable.class) {
                continue;
            }
            Set<Integer> ids = new HashSet<>();
            int typeByte = -1;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                // The unsigned shift keeps only the top byte, without sign extension.
                assertEquals(where, 0x7f, id >>> 24);
                // The first field fixes this class's type byte; add returns false if another class
                // already claimed it.
                if (typeByte < 0) {
                    typeByte = (id >>> 16) & 0xff;
                    assertTrue("type byte shared: " + where, typeBytes.add(typeByte));
                }
                // For example, 0x7f0c0033 shifted right by 16 and masked gives 0x0c.
                assertEquals(where, typeByte, (id >>> 16) & 0xff);
                // This only proves uniqueness within one class; distinct type bytes cover
                // uniqueness across classes.
                assertTrue("repeated id: " + where, ids.add(id));
            }
        }
    }

    @Test
    public void huaweiIdAuthButtonIndexesItsAttrs() {
        int[] attrs = R.styleable.HuaweiIdAuthButton;
        // Each index constant must select its own attr id from the array.
        assertEquals(R.attr.hwid_button_theme, attrs[R.styleable.HuaweiIdAuthButton_hwid_button_theme]);
        assertEquals(R.attr.hwid_color_policy, attrs[R.styleable.HuaweiIdAuthButton_hwid_color_policy]);
        assertEquals(R.attr.hwid_corner_radius, attrs[R.styleable.HuaweiIdAuthButton_hwid_corner_radius]);
        // Strictly ascending order, which also rules out repeated attrs.
        for (int i = 1; i < attrs.length; i++) {
            assertTrue("ascending at " + i, attrs[i - 1] < attrs[i]);
        }
    }
}
