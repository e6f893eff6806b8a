package android.support.v7.cardview;

public final class R {

    public static final class color {

        public static final int cardview_dark_background = 2131492885;
        public static final int cardview_light_background = 2131492886;
        public static final int cardview_shadow_end_color = 2131492887;
        public static final int cardview_shadow_start_color = 2131492888;
    }

    public static final class style {

        public static final int CardView = 2131361972;
        public static final int CardView_Dark = 2131361973;
        public static final int CardView_Light = 2131361974;
    }
}
