package com.selnolix.messaging;

/**
 * Class containing references to Android resources.
 */
public final class R {
    /**
     * Private constructor.
     */
    private R() {
    }

    /**
     * Class containing references to resources from values directory.
     */
    public static final class string {
        /**
         * App name.
         */
        public static int app_name = 2131689500;

        /**
         * Private constructor.
         */
        private string() {
        }
    }
}
