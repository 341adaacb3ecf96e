package com.umeng.message.push;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int notification_bar_image = 0x7f0a05cd;
        public static final int u_push_notification_banner_image = 0x7f0a09da;
        public static final int u_push_notification_content = 0x7f0a09db;
        public static final int u_push_notification_icon = 0x7f0a09dc;
        public static final int u_push_notification_title = 0x7f0a09dd;
        public static final int u_push_notification_top = 0x7f0a09de;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_bar_image_notification = 0x7f0d0375;
        public static final int upush_notification_banner = 0x7f0d0376;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f12005a;

        private string() {
        }
    }
}
