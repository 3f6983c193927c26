// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: emoji are left as the text's own characters, with no emoji images.
package io.rong.imkit.conversation.extension.component.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? "" : input;
    }
}
