package jaldavia.dpsoftware.org;

public final class R {
    public static final class drawable {
        public static final int alert_hdpi=0x7f020000;
        public static final int alert_ldpi=0x7f020001;
        public static final int alert_mdpi=0x7f020002;
        public static final int alert_xhdpi=0x7f020003;
        public static final int check_hdpi=0x7f020004;
        public static final int check_ldpi=0x7f020005;
        public static final int check_mdpi=0x7f020006;
        public static final int check_xhdpi=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int icon_alert=0x7f020009;
        public static final int info_hdpi=0x7f02000a;
        public static final int info_ldpi=0x7f02000b;
        public static final int info_mdpi=0x7f02000c;
        public static final int info_xhdpi=0x7f02000d;
        public static final int logo_hdpi=0x7f02000e;
        public static final int logo_ldpi=0x7f02000f;
        public static final int logo_mdpi=0x7f020010;
        public static final int logo_xhdpi=0x7f020011;
        public static final int logo_xxhdpi=0x7f020012;
        public static final int logorot=0x7f020013;
        public static final int logorot_big=0x7f020014;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int allow=0x7f040000;
        public static final int app_name=0x7f040001;
        public static final int buy_button=0x7f040002;
        public static final int check_license=0x7f040003;
        public static final int hello=0x7f040004;
        public static final int quit_button=0x7f040005;
    }
    public static final class color {
        public static final int grigio=0x7f010000;
    }
}
