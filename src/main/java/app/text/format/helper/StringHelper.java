package app.text.format.helper;

/**
 * Small string-building steps shared by the screens that name output files.
 */
public class StringHelper {

    public static StringBuilder builderOf(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder joinToBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder numberedBuilder(String a, int n, String b) {
        return new StringBuilder().append(a).append(n).append(b);
    }

    public static String appendNumber(String a, int n) {
        return a + n;
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String join(String a, String b) {
        return a + b;
    }

    // Appends the integer quotient, e.g. milliseconds / 1000 gives whole seconds.
    public static String appendQuotient(long a, long b, StringBuilder sb) {
        return sb.append(a / b).toString();
    }
}
