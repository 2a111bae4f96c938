package com.gartelin.sharebase;

public final class R {

    public static final class string {

        public static final int androidx_startup = 0x7f120029;

        public static final int app_name = 0x7f12002a;

        public static final int service_impl_key = 0x7f12021b;

    }
}
