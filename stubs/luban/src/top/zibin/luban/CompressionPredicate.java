// Stand-in for Luban 1.1's CompressionPredicate.
package top.zibin.luban;

/**
 * Returning false leaves the file at the path as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
