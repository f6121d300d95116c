package util;

/**
 * A rename or delete waiting for the platform's consent; MainActivity finishes it in
 * onActivityResult (1112 rename, 1111 delete).
 */
public final class MediaRenameState {
    public static String oldPath;
    public static String newPath;
    public static String newName;
    public static int videoId;
    public static String deletePath;
}
