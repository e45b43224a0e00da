package com.solnorix.host.client;

public final class R {

    public static final class string {
        /**
         * 网络错误
         */
        public final static int err_cannot_connect_server = 2131296284;

        public final static int err_cannot_connect_server_dns_error = 2131296285;

        public final static int err_connect_server_timeout_error = 2131296286;

        public final static int err_internal_error = 2131296287;

        /**
         * 服务器内部错误
         */
        public final static int err_server_internal_error = 2131296288;

        /**
         * 未知错误
         */
        public final static int err_unknown_error = 2131296289;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034112;
    }
}
