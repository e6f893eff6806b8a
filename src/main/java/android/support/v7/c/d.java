package android.support.v7.c;

public final class d {

    public static final int CardView = 2131361972;
    public static final int CardView_Dark = 2131361973;
    public static final int CardView_Light;

    static {
        CardView_Light = 2131361974;
    }
}
