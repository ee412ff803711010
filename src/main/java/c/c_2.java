package c;

import Z1.a_2;

public final class c_2 {
    public static a_2 g;
}
