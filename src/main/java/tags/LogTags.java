/*
 * A constant holder: DEFAULT is the shared log tag, and the private constructor stops anyone
 * creating an instance.
 */
package tags;

public final class LogTags {
    public static final String DEFAULT = "TaskTracker";

    private LogTags() {
    }
}
