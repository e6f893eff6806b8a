package android.support.v7.c;

public final class b {

    public static final int cardview_dark_background = 2131492885;
    public static final int cardview_light_background = 2131492886;
    public static final int cardview_shadow_end_color;
    public static final int cardview_shadow_start_color;

    static {
        cardview_shadow_end_color = 2131492887;
        cardview_shadow_start_color = 2131492888;
    }
}
