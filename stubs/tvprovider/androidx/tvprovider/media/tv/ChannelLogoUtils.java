// Stand-in for androidx.tvprovider (not served): named only for its log tag.
package androidx.tvprovider.media.tv;

/**
 * Unlike the library, offers no logo store or load methods.
 */
public final class ChannelLogoUtils {
    private ChannelLogoUtils() {
    }
}
