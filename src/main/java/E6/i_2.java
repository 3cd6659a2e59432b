package E6;

/** The SDK's error log. */
public final class i_2 {
    public static final i_2 e = new i_2();

    public f_2 h() {
        return new f_2();
    }
}
