package kr.ai.jdo.aptquiz;

public final class R {
    private R() {
    }

    public static final class color {
        public static int bg = 0x7f030002;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_splash_mark = 0x7f05001b;
        public static int ic_stat_notify = 0x7f05001c;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f090000;
        public static int ic_launcher_background = 0x7f090001;
        public static int ic_launcher_foreground = 0x7f090002;
        public static int ic_launcher_round = 0x7f090003;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f0b0001;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f0c0000;

        private style() {
        }
    }
}
