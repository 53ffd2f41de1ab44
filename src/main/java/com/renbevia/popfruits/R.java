package com.renbevia.popfruits;

public final class R {
    public static final class string {
        public static final int admob_appId=0x7f060000;
        public static final int admob_bannerUnitId=0x7f060001;
        public static final int admob_interstitialUnitId=0x7f060002;
        public static final int admob_videoUnitId=0x7f060003;
        public static final int app_name=0x7f060004;
        public static final int common_google_play_services_unknown_issue=0x7f060005;
        public static final int default_web_client_id=0x7f060006;
        public static final int firebase_database_url=0x7f060007;
        public static final int gcm_defaultSenderId=0x7f060008;
        public static final int google_api_key=0x7f060009;
        public static final int google_app_id=0x7f06000a;
        public static final int google_crash_reporting_api_key=0x7f06000b;
        public static final int google_storage_bucket=0x7f06000c;
        public static final int package_name=0x7f06000d;
        public static final int project_id=0x7f06000e;
        public static final int s1=0x7f06000f;
        public static final int s2=0x7f060010;
        public static final int s3=0x7f060011;
        public static final int s4=0x7f060012;
        public static final int s5=0x7f060013;
        public static final int s6=0x7f060014;
        public static final int umeng_key=0x7f060015;
        public static final int unity_appId=0x7f060016;
    }

    public static final class style {
        public static final int Theme_IAPTheme=0x7f070000;
    }

    public static final class styleable {
        public static final int[] AdsAttrs={0x7f010000, 0x7f010001, 0x7f010002};
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
        public static final int[] RecyclerView={0x010100c4, 0x010100f1, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006};
        public static final int RecyclerView_android_descendantFocusability=0x00000001;
        public static final int RecyclerView_android_orientation=0x00000000;
        public static final int RecyclerView_layoutManager=0x00000002;
        public static final int RecyclerView_reverseLayout=0x00000003;
        public static final int RecyclerView_spanCount=0x00000004;
        public static final int RecyclerView_stackFromEnd=0x00000005;
    }

    public static final class mipmap {
        public static final int ic_launcher=0x7f050000;
    }

    public static final class integer {
        public static final int google_play_services_version=0x7f040000;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation=0x7f030000;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f020000;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f020001;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f020002;
    }

    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int layoutManager=0x7f010003;
        public static final int reverseLayout=0x7f010004;
        public static final int spanCount=0x7f010005;
        public static final int stackFromEnd=0x7f010006;
    }
}
