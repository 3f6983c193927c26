// Stand-in for RongCloud IMLib (io.rong.imlib), not served by any registry: the conversation types.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {
    public enum ConversationType {
        /**
         * Only two types here; IMLib also has chat room, system, customer service and others.
         */
        PRIVATE, GROUP;

        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
