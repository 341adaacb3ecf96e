/*
 * Stand-in for top.zibin.luban.CompressionPredicate (the Luban library), which no registry serves.
 * Says whether the image at a path is to be compressed; one that is not is handed back as it is.
 */
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
