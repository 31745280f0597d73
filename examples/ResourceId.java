/*
 * Resolves one static field of a nested class of the generated R class by reflection and prints
 * it, either as an int array or as a decimal id with its hex form.
 */
import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Prints one entry of the resource-id table, read by type and name as engine scripts read it.
 * Run after the build: java -cp target/classes examples/ResourceId.java TYPE NAME
 */
public class ResourceId {
    public static void main(String[] args) throws Exception {
        // The dollar sign forms the nested class's binary name; an unknown type throws
        // ClassNotFoundException.
        Class<?> type = Class.forName("com.mellero.unity.ads.R$" + args[0]);
        Field field = type.getField(args[1]);
        Object value = field.get(null);
        // Array values are printed whole.
        if (value instanceof int[]) {
            System.out.println(args[0] + "/" + args[1] + " = " + Arrays.toString((int[]) value));
        } else {
            int id = (Integer) value;
            System.out.println(args[0] + "/" + args[1] + " = " + id + " (0x" + Integer.toHexString(id) + ")");
        }
    }
}
