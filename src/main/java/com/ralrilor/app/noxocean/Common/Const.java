package com.ralrilor.app.noxocean.Common;

/**
 * App-wide constants. Every server address is built from the one setting, the system property
 * "noxocean.server" (default http://localhost:18480): the backend, CAS, pay and update services
 * answer at its root, and the web pages under /web.
 */
public class Const {

    public static class Urls {
        /** The server setting without a trailing slash. */
        public static final String SERVER = System.getProperty("noxocean.server", "http://localhost:18480").replaceAll("/+$", "");

        // Retrofit base URLs: the services use absolute paths, and Retrofit wants a trailing "/".
        public static final String NET_BASE_URL = SERVER + "/";
        public static final String CAS_LOGIN_URL = SERVER + "/";
        public static final String PAY_URL = SERVER + "/";
        public static final String UPDATE_URL = SERVER + "/update/check";

        // Web pages; %s is the app language. The invite and game-square pages get
        // "?accessToken=..." appended, so their language is a path segment.
        public static final String PROTOCOL_URL = SERVER + "/web/protocol?lang=%s";
        public static final String USER_PROTOCOL_URL = SERVER + "/web/user_protocol?lang=%s";
        public static final String INVITE_URL = SERVER + "/web/invite/%s";
        public static final String GAME_SQUARE_URL = SERVER + "/web/game_square/%s";
        public static final String SETTING_URL = SERVER + "/web/setting";
        public static final String REWARD_SEARCH_URL = SERVER + "/web/reward_search";
    }

    public static class extra {
        /** HtmlTextView text: the shell icon followed by the price (%s). */
        public static final String HTML_IMAGE_SHELL = "<img src='drawable://ic_shell'/> %s";
    }
}
