package top.zibin.luban;

/**
 * Stand-in for Luban 1.1's CompressionPredicate: false leaves the file at the path as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
